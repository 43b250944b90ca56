package game.framework;

import android.graphics.Canvas;

/**
 * One screen of the game. The GameContainer hands it the touches, updates and draws it once a
 * frame while it is the current state.
 */
public interface GameState {
	/**
	 * Called every time setGameState makes this state current, not just the first time.
	 */
	public void initialize(GameContainer container, int width, int height);
	public void processMouseState(MouseState state);
	public void update();
	public void draw(Canvas c);
	public void setSize(int width, int height);
	public void release();
}
