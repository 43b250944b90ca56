/*
 * Shows a translucent overlay over the running game in which units of each type are shifted one at
 * a time between the selected region and the target region. The constructor loads the bitmaps and
 * builds the commit button. The first initialize call sizes the layout to the screen density and
 * builds one pair of arrow buttons per unit type. processMouseState and draw both index those
 * arrays and read target, so both must be ready before input or drawing starts. Each draw repaints
 * the game underneath, then the From/To columns of combined counts, then the arrows and the commit
 * tick.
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
import game.framework.risk.MapRegion;

public class MoveArmy implements GameState {
	Paint backGroundPaint = new Paint();
	Rect unitUiRect = new Rect();
	/**
	 * Row spacing; initialize scales it once by densityDpi/160.
	 */
	int dy = 40;
	Paint textPaint = new Paint();
	int DIST = 15;

	GetArmyButton[] destinationArmyBtns;
	SendArmyButton[] homeArmyBtns;
	CommitButton commitBtn;
	RomeGame game;
	ResourceLoader rloader;
	int width;
	int height;
	Bitmap uitick;
	Bitmap moveToButton;
	Bitmap moveFromButton;
	private int offset;
	private boolean initialized = false;
	MapRegion target;

	public MoveArmy(RomeGame gm) {
		game = gm;
		rloader = ResourceLoader.getInstance();
		width = gm.width;
		height = gm.height;
		backGroundPaint.setColor(Color.BLACK);
		backGroundPaint.setAlpha(220);

		uitick = rloader.getBitmap(R.drawable.uitick);
		moveToButton = rloader.getBitmap(R.drawable.uimovearrowright);
		moveFromButton = rloader.getBitmap(R.drawable.uimovearrowleft);
		unitUiRect.set(0, 0, gm.width, gm.height);
		commitBtn = new CommitButton(uitick);
	}

	/**
	 * The initialized guard keeps the density scaling from compounding. At 240 dpi DIST 15 becomes
	 * 22, because the compound assignment truncates 22.5 to int, and dy 40 becomes 60.
	 */
	public void initialize(GameContainer gc, int width, int height) {
		if (!initialized) {
			initialized = true;
			textPaint.setColor(Color.WHITE);

			textPaint.setTextSize(24);
			int y = 58;
			homeArmyBtns = new SendArmyButton[game.selectedRegion.army.unitSized.length];
			destinationArmyBtns = new GetArmyButton[game.selectedRegion.army.unitSized.length];
			Resources res = gc.getResources();
			DisplayMetrics metrics = res.getDisplayMetrics();
			DIST *= (metrics.densityDpi / 160f);
			dy *= (metrics.densityDpi / 160f);
			// Centers the row width, made of two arrows, the icon column, two "From"-wide count
			// columns, DIST and the paddings, on the screen's midline.
			offset = (Screen.width / 2 - (moveToButton.getWidth()
					+ sicon + (int) textPaint.measureText("From") + DIST
					+ (int) textPaint.measureText("From")
					+ spad1 + moveToButton.getWidth() + spad2) / 2);
			// Button y is Screen.height/5 + 58 + row*dy minus the arrow height, so each arrow's
			// bottom sits on the text baseline that draw uses for that row.
			for (int i = 0; i < homeArmyBtns.length; i++) {
				this.homeArmyBtns[i] = new SendArmyButton(moveFromButton,
						offset
								+ (sicon + (int) textPaint
																		.measureText("From")
																+ DIST
																+ (int) textPaint
																.measureText("From")
																+ spad2), Screen.height / 5 + y
								- moveToButton.getHeight());
				this.destinationArmyBtns[i] = new GetArmyButton(
						moveToButton,
						offset
								+ (sicon + (int) textPaint
																		.measureText("From")
																+ DIST
																+ (int) textPaint
																.measureText("From")
																+ spad1
																+ moveToButton
																		.getWidth() + spad2), Screen.height / 5 + y
								- moveFromButton.getHeight());

				y += dy;
			}
		}
	}

	/**
	 * Only the release of a press moves a unit. A press that is still down on an arrow returns
	 * early as well, so the commit button never sees it.
	 */
	public void processMouseState(MouseState ms) {
		if (ms.isActive) {

			for (int i = 0; i < homeArmyBtns.length; i++) {
				if (homeArmyBtns[i].isPressed(ms)) {
					if (!ms.isDown) {
						ms.isActive = false;
						// A moved unit lands in the receiving side's doNotMove and not in
						// unitSized. The arrows only draw from unitSized, so a unit cannot be sent
						// straight back.
						if (target.army.unitSized[i] > 0) {
							target.army.unitSized[i]--;
							game.selectedRegion.army.doNotMove[i]++;
						}
					}

					return;
				} else if (this.destinationArmyBtns[i].isPressed(ms)) {
					if (!ms.isDown) {
						if (game.selectedRegion.army.unitSized[i] > 0) {
							game.selectedRegion.army.unitSized[i]--;
							target.army.doNotMove[i]++;
						}
						ms.isActive = false;
					}
					return;
				}
			}
			commitBtn.isPressed(ms);
		}
	}

	public void update() {

	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Layout widths shared by initialize, draw and CommitButton. sicon is the gap from offset to
	 * the first count column.
	 */
	int sicon = 93;
	int spad1 = 10;
	int spad2 = 3;

	public void draw(Canvas c) {
		game.draw(c);
		c.drawRect(unitUiRect, backGroundPaint);

		c.drawText("From", offset + sicon, Screen.height / 5
				+ spad2 + backGroundPaint.getTextSize(), textPaint);
		c.drawText("To", offset + sicon + textPaint.measureText("From")
				+ DIST, Screen.height / 5 + spad2
				+ backGroundPaint.getTextSize(), textPaint);
		// 55 + spad2 gives 58, the same starting row y as initialize, so the counts line up with
		// the arrows.
		int y = 55 + Screen.height / 5 + spad2;
		Bitmap unitBitmap;
		for (int i = 0; i < game.selectedRegion.army.units.length; i++) {

			unitBitmap = game.selectedRegion.army.units[i].movementBitmaps[0];
			matrix.reset();
			// Scales the unit bitmap by 40/63, so a 63-pixel-high image is drawn 40 pixels high
			// with its bottom on y. The x position centers the unscaled width in an 86-pixel
			// column.
			matrix.postScale(40f / 63f, 40f / 63f);
			matrix.postTranslate(offset + (86 - unitBitmap.getWidth()) / 2, y - unitBitmap
					.getHeight()
					* 40f / 63f);

			c.drawBitmap(unitBitmap, matrix, null);
			// Shows unitSized plus doNotMove, capped at 999 so the text cannot run into the next
			// column.
			c.drawText("" + Math.min(game.selectedRegion.army.unitSized[i] + game.selectedRegion.army.doNotMove[i], 999),
					offset + sicon , y, textPaint);
			c.drawText("" + Math.min((target.army.unitSized[i] + target.army.doNotMove[i]), 999), offset + (sicon
					+ textPaint.measureText("From") + DIST), y, textPaint);
			// An arrow is hidden when its source side has no movable units. processMouseState
			// checks the same count again.
			if (target.army.unitSized[i]>0)this.homeArmyBtns[i].draw(c);
			if (game.selectedRegion.army.unitSized[i]>0)this.destinationArmyBtns[i].draw(c);

			y += dy;
		}

		// draw commit button
		commitBtn.draw(c);

	}
	Matrix matrix = new Matrix();
	class SendArmyButton extends GraphicsButton {

		public SendArmyButton(Bitmap bit, int x, int y) {
			icon = bit;
			this.x = x;
			this.y = y;
		}

		/**
		 * Reports a hit whether the press is down or released, and consumes the event only on
		 * release.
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
	class GetArmyButton extends GraphicsButton {

		public GetArmyButton(Bitmap bit, int x, int y) {
			icon = bit;
			this.x = x;
			this.y = y;
		}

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

		/**
		 * Placed once at construction, centered horizontally and flush with the bottom edge.
		 */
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
					// On release, hands control back to the game state and deactivates the
					// selected region.
					game.container.reuse(game);
					game.deactivateSelectedRegion();
				}
			}
			return ret;
		}

	}

	public void release() {
	}

}
