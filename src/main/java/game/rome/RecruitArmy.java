/*
 * Shows an overlay over the game in which the current player spends gold on units for the selected
 * region. Each row shows a unit icon, its cost and its combined count, plus a button that is drawn
 * only when the player's gold covers the cost. Releasing that button deducts the cost and adds one
 * to the region's doNotMove count. The commit tick returns control to the game and clears the
 * selected region. release resets initialized, so the next initialize rebuilds the layout and
 * buttons for whichever region is then selected.
 */
package game.rome;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import game.epiwar.rome.R;
import game.framework.GameContainer;
import game.framework.GameGraphicsFunctions;
import game.framework.GameState;
import game.framework.MouseState;
import game.framework.ResourceLoader;
import game.framework.Screen;
import game.framework.gameui.GraphicsButton;

public class RecruitArmy implements GameState {
	Paint backGroundPaint = new Paint();
	Rect unitUiRect = new Rect();
	int dy = 40;
	Paint textPaint = new Paint();
	private int DIST = 20;

	RecruitArmyButton[] recruitArmyButtons;
	CommitButton commitBtn;
	RomeGame game;
	ResourceLoader rloader;
	int width;
	int height;
	Bitmap uitick;
	Bitmap addButton;
	private int offset;
	private boolean initialized = false;

	public RecruitArmy(RomeGame gm) {
		game = gm;
		rloader = ResourceLoader.getInstance();
		width = gm.width;
		height = gm.height;
		backGroundPaint.setColor(Color.BLACK);
		backGroundPaint.setAlpha(220);

		uitick = rloader.getBitmap(R.drawable.uitick);
		addButton = rloader.getBitmap(R.drawable.uiplus);
		unitUiRect.set(0, 0, gm.width, gm.height);
		commitBtn = new CommitButton(uitick);

	}

	public void initialize(GameContainer gc, int width, int height) {

		if (!initialized) {

			Resources res = gc.getResources();
			DisplayMetrics metrics = res.getDisplayMetrics();
			// Scales from the 160 dpi baseline; at 320 dpi DIST 20 becomes 40, on every open alike.
			DIST = (int) (20 * (metrics.densityDpi / 160f));
			dy = (int) (40 * (metrics.densityDpi / 160f));
			textPaint.setTextSize(30);

			// Halves the gap between the midline and half the row width. For example, with
			// Screen.width 800 and a summed row width of 300, offset is (400 - 150) / 2 = 125.
			offset = (Screen.width / 2 - (addButton.getWidth()    / 2 + sicon
					+ (int) textPaint.measureText("Cost") + DIST
					+ (int) textPaint.measureText("Num.")
					+ spad2) / 2) / 2;

			initialized = true;
			textPaint.setColor(Color.WHITE);

			// Starts at 58, the same row y that draw uses, so each button's bottom meets its row's
			// text baseline.
			int y = 58;
			recruitArmyButtons = new RecruitArmyButton[game.selectedRegion.army.unitSized.length];
			for (int i = 0; i < this.recruitArmyButtons.length; i++) {
				this.recruitArmyButtons[i] = new RecruitArmyButton(addButton,
						offset + sicon
								+ (int) textPaint.measureText("Cost") + DIST
								+ (int) textPaint.measureText("Num.")
								+ spad2, Screen.height / 5 + y
								- addButton.getHeight());

				y += dy;
			}

		}

	}

	public void processMouseState(MouseState ms) {
		if (ms.isActive) {
			for (int i = 0; i < recruitArmyButtons.length; i++) {
				// Rows the player cannot afford are skipped before the hit test. A tap on one
				// falls through to the commit check.
				if (game.players[game.playerIndex].gold < game.selectedRegion.army.units[i].cost) {
					continue;
				}
				if (recruitArmyButtons[i].isPressed(ms)) {

					if (!ms.isDown) {
						// Gold and count change only on release. A press still held down just
						// returns, so commit does not also fire.
						game.players[game.playerIndex].gold -= game.selectedRegion.army.units[i].cost;
						game.selectedRegion.army.doNotMove[i]++;
						ms.isActive = false;
					}
					return;
				}
			}
			commitBtn.isPressed(ms);
		}
	}

	Matrix matrix = new Matrix();

	public void update() {

	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	int sicon = 93;
	int spad2 = 3;

	public void draw(Canvas c) {
		if (game != null)
			game.draw(c);
		c.drawRect(unitUiRect, backGroundPaint);

		c.drawText("Cost", offset + sicon, Screen.height / 5 + spad2
				+ backGroundPaint.getTextSize(), textPaint);
		c.drawText("Num.", offset + sicon + textPaint.measureText("Cost") + DIST,
				Screen.height / 5 + spad2 + backGroundPaint.getTextSize(),
				textPaint);
		// Each row is drawn at Screen.height/5 + y and steps by dy, matching the button positions
		// set in initialize.
		int y = 58;
		Bitmap unitBitmap;
		for (int i = 0; i < game.selectedRegion.army.units.length; i++) {

			unitBitmap = game.selectedRegion.army.units[i].movementBitmaps[0];
			matrix.reset();
			matrix.postScale(40f / 63f, 40f / 63f);
			matrix.postTranslate(offset + (86 - unitBitmap.getWidth()) / 2,Screen.height / 5 + y - unitBitmap
					.getHeight()
					* 40f / 63f);

			c.drawBitmap(unitBitmap, matrix, null);
			c.drawText("" + game.selectedRegion.army.units[i].cost,
					offset + sicon, Screen.height / 5 + y, textPaint);
			c.drawText(""+Math.min(game.selectedRegion.army.unitSized[i]+game.selectedRegion.army.doNotMove[i], 999), offset
					+ sicon + textPaint.measureText("Cost")
					+ DIST, Screen.height / 5 + y, textPaint);
			// The gold test reads the current amount, so a purchase that drops gold below a cost
			// hides that row's button on the next frame.
			if (game.players[game.playerIndex].gold >= game.selectedRegion.army.units[i].cost)
				this.recruitArmyButtons[i].draw(c);

			y += dy;
		}
		// draw commit button
		commitBtn.draw(c);

		// The gold icon's bottom sits at the baseline of the gold text, which is one text height
		// plus two paddings above the screen bottom.
		c.drawBitmap(game.uiGold, spad2,

		Screen.height - spad2 - game.uiUserPaint.getTextSize() - spad2
				- game.uiGold.getHeight(), null);

		String outString = "" + game.players[game.playerIndex].gold;

		c.drawText(outString, spad2 + game.uiGold.getWidth() + spad2, Screen.height
				- spad2 - game.uiUserPaint.getTextSize() - spad2,
				game.uiUserPaint);

	}

	class RecruitArmyButton extends GraphicsButton {

		public RecruitArmyButton(Bitmap bit, int x, int y) {
			icon = bit;
			this.x = x;
			this.y = y;
		}

		/**
		 * Reports a hit during both press and release, and consumes the event only on release.
		 */
		public boolean isPressed(MouseState ms) {
			boolean ret = false;

			if (GameGraphicsFunctions.isHit(ms, x, y, icon.getWidth(), icon
					.getHeight())) {
				ret = true;
				if (!ms.isDown) {
					ms.isActive = false;
				}
			}
			return ret;
		}

	}

	class CommitButton extends GraphicsButton {

		public CommitButton(Bitmap bit) {
			icon = bit;
			x = (game.width - bit.getWidth()) / 2;
			y = Screen.height - spad2 - bit.getHeight();
		}

		public boolean isPressed(MouseState ms) {
			boolean ret = false;

			if (GameGraphicsFunctions.isHit(ms, x, y, icon.getWidth(), icon
					.getHeight())) {
				ret = true;
				if (!ms.isDown) {
					ms.isActive = false;
					// Makes the game the active state again and clears selectedRegion, which this
					// overlay reads on every draw.
					game.container.reuse(game);
					game.selectedRegion = null;

				}
			}
			return ret;
		}

	}

	public void release() {
		// Clearing the flag lets the next initialize recompute DIST, dy and offset and rebuild the
		// buttons for the region then selected.
		initialized = false;
	}

}
