/*
 * Shows a battle's outcome as an overlay over the game: a title, then either the winner's name and
 * icon or the word Draw, and a tick button at the bottom that hands control back to the game.
 * Callers set winner, or leave it null for a draw, before showing it. While a human player is the
 * winner, update() passes that player to game.checkWinner on every frame.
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

public class BattleResults implements GameState {
	public RomePlayer loser;
	public RomePlayer winner;
	public RomeGame game;
	CommitButton commitBtn;
	int height;
	int width;

	Paint backGroundPaint = new Paint();

	Paint paint = new Paint();

	Rect unitUiRect = new Rect();
	private final Typeface font;
	GameContainer container;
	private final ResourceLoader rloader;

	public BattleResults(RomeGame game) {
		this.game = game;
		backGroundPaint.setColor(Color.BLACK);
		// Alpha 220 of 255 keeps the game faintly visible behind the overlay.
		backGroundPaint.setAlpha(220);
		unitUiRect.set(0, 0, game.width, game.height);
		rloader = ResourceLoader.getInstance();
		font = rloader.getFont("algerian.ttf");
		paint.setTypeface(font);
		paint.setTextSize(25);
		paint.setColor(Color.rgb(255, 246, 0));
		// The button is placed from game.width and Screen.height, so later width changes from
		// setSize or initialize do not move it.
		commitBtn = new CommitButton(rloader.getCacheBitmap(R.drawable.uitick));

	}

	@Override
	public void initialize(GameContainer container, int width, int height) {
		this.width = width;
		this.container = container;
	}

	@Override
	public void processMouseState(MouseState state) {
		if (commitBtn.isPressed(state)) {
			state.isActive = false;
		}
	}

	@Override
	public void update() {

		if (winner != null) {
			if (!winner.isComputer) {
				game.checkWinner(winner);

			}
		}
	}

	@Override
	public void draw(Canvas c) {
		game.draw(c);
		c.drawRect(unitUiRect, backGroundPaint);
		float x = paint.measureText("Battle Results");
		// Lines stack one text size apart below Screen.height / 4: at size 25 the title baseline
		// sits 25 px down, Winner at 50, the name at 75 and the icon top at 103.
		c.drawText("Battle Results", (width - x) / 2, Screen.height / 4 + paint.getTextSize(), paint);

		if (winner != null) {
			x = paint.measureText("Winner");
			c.drawText("Winner", (width - x) / 2, Screen.height / 4 + paint.getTextSize() * 2,
					paint);

			paint.setColor(Color.WHITE);
			x = paint.measureText(winner.name);
			c.drawText(winner.name, (width - x) / 2, Screen.height / 4 + paint.getTextSize() * 3,
					paint);

			// Restores yellow, because the same paint draws the title on the next frame.
			paint.setColor(Color.rgb(255, 246, 0));
			// The icon sits below the winner's name, 4 lines + 3 pixels under Screen.height / 4.
			c.drawBitmap(winner.icon, (width - winner.icon.getWidth()) / 2, Screen.height / 4 + 4 * paint.getTextSize() + 3, paint);
		} else {
			x = paint.measureText("Draw");
			c.drawText("Draw", (width - x) / 2, Screen.height / 4 + paint.getTextSize() * 2,
					paint);
		}

		commitBtn.draw(c);
	}

	@Override
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;

	}

	@Override
	public void release() {
	}

	class CommitButton extends GraphicsButton {
		public CommitButton(Bitmap bit) {
			icon = bit;
			x = (game.width - bit.getWidth()) / 2;
			y = Screen.height - 3 - bit.getHeight();
		}

		@Override
		public boolean isPressed(MouseState state) {
			boolean hit = false;
			// Reports a hit on both press and release inside the icon, but only the release leaves
			// this screen by handing the game back to the container.
			if (GameGraphicsFunctions.isHit(state, x, y, icon.getWidth(), icon.getHeight())) {
				if (!state.isDown) {
					state.isActive = false;
					game.container.reuse(game);
				}
				hit = true;
			}
			return hit;
		}
	}

}
