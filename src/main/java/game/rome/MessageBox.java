/*
 * Modal overlay that draws the game dimmed, centres the lines of a message on screen and waits for
 * the tick button. Callers must call setMessage() and the container must call initialize() before
 * the first draw, since draw reads msg and the screen width taken there. The tick returns to the
 * game, or switches to goTo when that is set.
 */
package game.rome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import game.epiwar.rome.R;
import game.framework.GameContainer;
import game.framework.GameGraphicsFunctions;
import game.framework.GameState;
import game.framework.MouseState;
import game.framework.ResourceLoader;
import game.framework.Screen;
import game.framework.gameui.GraphicsButton;

public class MessageBox implements GameState {

	CommitButton commitBtn;
	int height;
	int width;

	Paint backGroundPaint = new Paint();
	/**
	 * Stays set across uses until a caller changes it; null sends the tick back to the game.
	 */
	public GameState goTo = null;
	Paint paint = new Paint();
	Rect unitUiRect = new Rect();
	private final Typeface font;
	private GameContainer container;
	private final ResourceLoader rloader;
	private final RomeGame game;
	private int swidth;
	private int sheight;
	private String[] msg;

	public MessageBox(RomeGame parent) {
		this.game = parent;
		backGroundPaint.setColor(Color.BLACK);
		backGroundPaint.setAlpha(220);
		unitUiRect.set(0, 0, game.width, game.height);
		rloader = ResourceLoader.getInstance();
		font = rloader.getFont("algerian.ttf");
		paint.setTypeface(font);
		paint.setTextSize(25);
		paint.setColor(Color.rgb(255, 246, 0));
		commitBtn = new CommitButton(rloader.getCacheBitmap(R.drawable.uitick));

	}

	@Override
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;

	}

	public void setMessage(String[] msg) {
		this.msg = msg;

	}

	@Override
	public void initialize(GameContainer container, int width, int height) {
		this.container = container;
		this.swidth = container.getWidth();
		this.sheight = container.getHeight();
	}

	@Override
	public void processMouseState(MouseState state) {
		if (commitBtn.isPressed(state)) {
			state.isActive = false;
		}
		// isActive always ends true here, so the false set on a hit does not outlast this call.
		state.isActive = true;
	}

	@Override
	public void update() {

	}

	@Override
	public void draw(Canvas c) {
		game.draw(c);
		c.drawRect(unitUiRect, backGroundPaint);
		// Centres the block vertically, and each line adds one text size before drawing: one line
		// at size 25 on a 480 px screen gives y = (480 - 25) / 2 = 227 and a baseline of 252.
		int y = (int) ((Screen.height - msg.length * paint.getTextSize()) / 2);

		for (int i = 0; i < msg.length; i++) {
			int x = (int) (this.swidth - paint.measureText(msg[i])) / 2;
			y += paint.getTextSize();
			c.drawText(msg[i], x, y, paint);
		}

		commitBtn.draw(c);
	}

	@Override
	public void release() {
	}

	class CommitButton extends GraphicsButton {
		public CommitButton(Bitmap bit) {
			icon = bit;
			x = (MessageBox.this.game.width - bit.getWidth()) / 2;
			y = MessageBox.this.game.height - 3 - bit.getHeight();
		}

		@Override
		public boolean isPressed(MouseState state) {
			boolean hit = false;
			if (GameGraphicsFunctions.isHit(state, x, y, icon.getWidth(),
					icon.getHeight())) {
				if (!state.isDown) {
					state.isActive = false;
					if (goTo == null) {
						MessageBox.this.game.container.reuse(MessageBox.this.game);
					} else {
						container.setGameState(goTo, true);
					}
				}
				hit = true;
			}
			return hit;
		}
	}
}
