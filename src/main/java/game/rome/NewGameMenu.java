/*
 * Presents a leader-choice dialog over the main menu and starts a game or returns to the menu.
 * initialize lays out a radio group of the four leader names and two buttons. Each active mouse
 * event goes to all three controls and is then consumed. The tick button builds a RomeGame in
 * which every unchosen leader is computer-controlled and switches to it. Cancel switches back to
 * the menu state.
 */
package game.rome;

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
import game.framework.gameui.RadioGroup;

public class NewGameMenu implements GameState {

	private GameContainer container;
	private int width;
	private int height;
	RomeMenu romeMenu;
	private Rect rect;
	CancelButton cancelButton;
	NewGameButton newGameButton;
	private Paint paint;
	Typeface font;

	RadioGroup rgOptions;

	String[] options = { "Constantius", "Maximian", "Galerius", "Diocletian" };
	private final ResourceLoader rLoader;
	private boolean firstDraw;

	public NewGameMenu(RomeMenu mgm) {
		romeMenu = mgm;
		firstDraw = true;
		rLoader = ResourceLoader.getInstance();
		// Built before initialize has set width and height, so it is placed with both still 0.
		// initialize replaces it.
		cancelButton = new CancelButton();
	}

	public void initialize(GameContainer gc, int width, int height) {
		this.width = width;
		this.height = height;
		this.container = gc;
		// The dim panel covers the middle three fifths of the screen height.
		rect = new Rect(0, Screen.height / 5, width, Screen.height * 4 / 5);
		paint = new Paint();
		font = ResourceLoader.getInstance()
				.getFont("algerian.ttf");
		paint.setTypeface(font);
		// The radio group sits below the panel top, offset by four times the paint's text size at
		// this point.
		rgOptions = new RadioGroup(options, 0, Screen.height / 5 + 10
				+ (int) paint.getTextSize() * 4, width, 30, paint);

		cancelButton = new CancelButton();
		newGameButton = new NewGameButton();
	}

	public void processMouseState(MouseState ms) {
		if (ms.isActive) {
			rgOptions.checkPressed(ms);

			cancelButton.isPressed(ms);
			newGameButton.isPressed(ms);
			// The event is consumed whether or not any control was hit, so nothing beneath this
			// dialog receives input.
			ms.isActive = false;
		}
	}

	public void update() {

	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void draw(Canvas c) {
		if (firstDraw) {
			firstDraw = false;
		}
		paint.setColor(Color.BLACK);
		romeMenu.draw(c);
		// The alpha is set after setColor, because setColor(Color.BLACK) would reset it to opaque.
		paint.setAlpha(150);
		c.drawRect(rect, paint);
		paint.setAlpha(255);
		paint.setColor(Color.argb(255, 255, 255, 0));
		paint.setTextSize(30);
		Rect tmpR = new Rect();
		// The measured bounds center the title horizontally within width.
		paint.getTextBounds("Choose your leader", 0, "Choose your leader"
				.length(), tmpR);
		c.drawText("Choose your leader", (width - tmpR.width()) / 2, rect.top
				+ 25, paint);
		paint.setTextSize(25);
		paint.setColor(Color.rgb(255, 246, 0));
		rgOptions.draw(c);
		cancelButton.draw(c);
		newGameButton.draw(c);
	}

	public void release() {
		cancelButton.release();
		this.newGameButton.release();
	}

	class NewGameButton extends GraphicsButton {
		long t = 0;

		public NewGameButton() {
			icon = rLoader.getBitmap(R.drawable.uitick);
			x = width / 2 + 10;
			y = height - icon.getHeight() - 100;

		}

		public boolean isPressed(MouseState ms) {
			boolean ret = false;

			if (GameGraphicsFunctions.isHit(ms, x, y, icon.getWidth(), icon
					.getHeight())) {
				ret = true;
				if (!ms.isDown) {
					ms.isActive = false;
				}
				RomeGame newGame = new RomeGame(romeMenu);
				// every leader except the chosen one is played by the computer
				boolean[] comps = new boolean[options.length];
				// If index 2 is chosen, comps becomes {true, true, false, true}.
				for (int i = 0; i < comps.length; i++) {
					if (rgOptions.getIndex() == i) {
						comps[i] = false;
					} else {
						comps[i] = true;
					}

				}
				// The new game is initialized with this menu's container and size before it
				// becomes the active state.
				newGame.initialize(container, width, height);

				container.setGameState(newGame, true);

				newGame.setComputerUsers(comps);
			}
			return ret;
		}

	}

	class CancelButton extends GraphicsButton {

		public CancelButton() {
			icon = rLoader.getBitmap(R.drawable.uiclose);
			x = width / 2 - icon.getWidth() - 10;
			y = height - icon.getHeight() - 100;

		}

		public boolean isPressed(MouseState ms) {
			boolean ret = false;

			if (GameGraphicsFunctions.isHit(ms, x, y, icon.getWidth(), icon
					.getHeight())) {
				ret = true;
				if (!ms.isDown) {
					ms.isActive = false;
				}

				container.setGameState(romeMenu, true);

			}
			return ret;
		}

	}
}
