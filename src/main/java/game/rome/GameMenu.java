/*
 * Pause menu drawn over the game that lets the player save, load or quit through a three-entry
 * radio group and a tick and cross button pair. Picking an entry and pressing the tick saves or
 * loads through RomeGame and SavedData, then shows the outcome in a MessageBox; EXIT releases the
 * game and switches to game.rm. The cross returns straight to the game. Layout is built once in
 * initialize() and rebuilt only after release() clears the initialized flag.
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

import java.io.FileNotFoundException;
import java.io.IOException;

public class GameMenu implements GameState {
	RadioGroup rgOptions;
	int height;
	int width;

	Paint backGroundPaint = new Paint();

	Paint paint = new Paint();

	Rect unitUiRect = new Rect();
	String[] options = new String[] { "SAVE", "LOAD", "EXIT" };
	CommitButton okbtn;
	CancelButton cancelbtn;

	/**
	 * Reads font although it is declared at the bottom: Java runs every field initializer before
	 * this body, and rloader is declared before font so it is set first.
	 */
	public GameMenu(RomeGame game) {
		this.game = game;
		paint.setTypeface(font);
		paint.setColor(Color.rgb(255, 246, 0));
		paint.setTextSize(30);
		backGroundPaint.setColor(Color.BLACK);
		backGroundPaint.setAlpha(220);
		msgBox = new MessageBox(game);
	}

	@Override
	public void initialize(GameContainer container, int width, int height) {

		if (!initialized) {
			initialized = true;
			this.container = container;
			this.width = width;
			this.height = height;
			// The options start one text line plus 10 px below Screen.height / 5, e.g. 96 + 30 +
			// 10 = 136 on a 480 px screen.
			rgOptions = new RadioGroup(options, 0, Screen.height / 5
					+ (int) paint.getTextSize() + 10, this.width, 30, paint);
			// Built after width and height are stored, because the button constructors place
			// themselves from them.
			okbtn = new CommitButton();
			cancelbtn = new CancelButton();
			unitUiRect.set(0, 0, game.width, game.height);
			canLoad = false;
			// LOAD starts flagged false and is set true only when a saved game can be read; a
			// missing file or read error leaves it false.
			rgOptions.setActiveIndex(1, false);

			try {
				if (SavedData.getSaveData(this.container.getContext()) != null) {
					canLoad = true;
					rgOptions.setActiveIndex(1, true);
				}
			} catch (FileNotFoundException e) {
				// no save game since nothing to load
			} catch (IOException e) {
			}

		}
	}

	@Override
	public void processMouseState(MouseState state) {
		if (state.isActive) {
			this.rgOptions.checkPressed(state);
			// isPressed is true only on release inside the tick, so the chosen action runs once
			// per tap.
			if (okbtn.isPressed(state)) {
				int index = this.rgOptions.getIndex();
				// 0: save, 1: load, 2: exit
				switch (index) {
				case 0:
					try {
						game.save();
						container.setGameState(this.msgBox, false);
						state.isActive = true;
						msgBox.setMessage(this.saveOk);
					} catch (Exception e) {
						msgBox.setMessage(this.saveNotOk);
						container.setGameState(this.msgBox, false);
					}
					break;
				case 1:
					try {
						String[] data = SavedData.getSaveData(container.getContext());
						game.load(data);
						msgBox.setMessage(this.loadOk);
						container.setGameState(this.msgBox, false);
					} catch (Exception e) {
						msgBox.setMessage(this.loadNotOk);
						container.setGameState(this.msgBox, false);
					}
					break;
				case 2:
					this.game.release();
					this.container.setGameState(game.rm, true);
					break;
				}

			}

			if (cancelbtn.isPressed(state)) {
				state.isActive = true;
				this.container.reuse(game);
			}
		}
	}

	@Override
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void update() {
		// Polls the save file every frame and only ever switches LOAD on, so a save made from this
		// menu enables LOAD without reopening it.
		String[] data = null;
		try {
			data = SavedData.getSaveData(container.getContext());
		} catch (FileNotFoundException e) {
			// no save game since nothing to load
		} catch (IOException e) {
		}
		if (data != null) {
			rgOptions.setActiveIndex(1, true);
		}
	}

	@Override
	public void draw(Canvas c) {
		game.draw(c);
		c.drawRect(unitUiRect, backGroundPaint);
		this.rgOptions.draw(c);
		okbtn.draw(c);
		cancelbtn.draw(c);
	}

	class CommitButton extends GraphicsButton {
		long time = 0;

		public CommitButton() {

			icon = rloader.getBitmap(R.drawable.uitick);
			// The tick sits 10 px right of centre and the cross 10 px left of it, a 20 px gap,
			// both 100 px above the bottom edge.
			x = width / 2 + 10;
			y = height - icon.getHeight() - 100;
		}

		@Override
		public boolean isPressed(MouseState state) {

			boolean hit = false;
			if (GameGraphicsFunctions.isHit(state, x, y, icon.getWidth(),
					icon.getHeight())) {
				if (state.isDown == false) {
					state.isActive = false;
					hit = true;
				}
			}
			return hit;
		}

	}

	class CancelButton extends GraphicsButton {
		public CancelButton() {
			icon = rloader.getBitmap(R.drawable.uiclose);
			x = width / 2 - icon.getWidth() - 10;
			y = height - icon.getHeight() - 100;
		}

		@Override
		public boolean isPressed(MouseState state) {

			boolean hit = false;
			if (GameGraphicsFunctions.isHit(state, x, y, icon.getWidth(),
					icon.getHeight())) {
				if (state.isDown == false) {
					state.isActive = false;
					hit = true;
				}
			}
			return hit;
		}

	}

	@Override
	public void release() {
		// Forces the next initialize() to rebuild the layout and re-check for a save.
		initialized = false;
	}

	private boolean initialized = false;
	private final ResourceLoader rloader = ResourceLoader.getInstance();
	private final Typeface font = rloader.getFont("algerian.ttf");

	private final RomeGame game;
	GameContainer container;
	private boolean canLoad;
	private MessageBox msgBox;
	/**
	 * Each message is an array because MessageBox draws one line per element.
	 */
	String[] loadOk = new String[] { "Game Loaded" };
	String[] loadNotOk = new String[] { "Unable to load game" };
	String[] saveOk = new String[] { "Game Saved" };
	String[] saveNotOk = new String[] { "Unable to save game" };

}
