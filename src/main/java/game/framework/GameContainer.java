package game.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's view: runs one frame of the current GameState on each draw and asks for the next.
 */
public class GameContainer extends View {
	/**
	 * The state that is drawn and fed touches; it stays null until the first onSizeChanged.
	 */
	private GameState state;
	private GameState firstState;
	private final MouseState mouseState = new MouseState();

	/**
	 * firstState is initialized once the view has its size.
	 */
	public GameContainer(Context context, GameState firstState){
		super(context);
		this.firstState = firstState;
	}
	/**
	 * Releases the current state if asked, initializes s with the view's size and makes it current.
	 */
	public void setGameState(GameState s, boolean releaseOld){
		if(releaseOld && state != null){
			state.release();
		}
		s.initialize(this, getWidth(), getHeight());
		state = s;
	}
	/**
	 * Makes an already initialized state current again.
	 */
	public void reuse(GameState s){
		state = s;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		// Set before any state initializes or resizes, because states read Screen while drawing.
		Screen.width = w;
		Screen.height = h;
		if(firstState != null){
			GameState s = firstState;
			// Cleared before setGameState, so a later size change resizes the current state
			// instead of initializing the first one again.
			firstState = null;
			setGameState(s, false);
		} else if(state != null){
			state.setSize(w, h);
		}
	}
	@Override
	protected void onDraw(Canvas canvas){
		if(state != null){
			if(mouseState.isActive){
				state.processMouseState(mouseState);
			}
			state.update();
			state.draw(canvas);
		}
		// Asks at once for the next frame, so update and draw run on every frame even without
		// input.
		invalidate();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		mouseState.x = (int)event.getX();
		mouseState.y = (int)event.getY();
		int action = event.getActionMasked();
		// Any action other than up or cancel counts as down, move included.
		mouseState.isDown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		mouseState.isActive = true;
		return true;
	}
}
