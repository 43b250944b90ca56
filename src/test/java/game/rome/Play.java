package game.rome;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import game.epiwar.rome.RomeActivity;
import game.framework.GameContainer;
import game.framework.GameState;
import game.framework.SoundContainer;
import game.framework.gameui.TextButton;
import game.framework.risk.MapRegion;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * Plays the game as a player does: the launcher activity on the 800x480 screen of
 * robolectric.properties, frames drawn on a bitmap and taps sent to the GameContainer.
 */
class Play {
	final RomeActivity activity;
	final GameContainer view;
	final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);

	Play() {
		// Every media data source gets a 1000 ms duration and no preparation delay, so the shadow
		// player can prepare the game's music instead of reporting an error.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(RomeActivity.class).setup().get();
		// The GameContainer must be the first child of the content view; any other layout makes
		// this cast fail.
		view = (GameContainer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// One frame draws the first state before any tap arrives.
		frame();
	}

	void frame() {
		view.draw(canvas);
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A press and a release at (x, y), each followed by a frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	void tap(TextButton b) {
		// The button's y is taken as its bottom edge, so the centre lies half a height above it.
		tap(b.x + b.width / 2, b.y - b.height / 2);
	}

	/** Taps the middle of a region on the map. */
	void tap(RomeGame game, MapRegion r) {
		float[] pt = { r.x + r.bitmap.getWidth() / 2f, r.y + r.bitmap.getHeight() / 2f };
		// The region's centre is in map coordinates; the view matrix turns it into screen pixels,
		// so zoom and pan are allowed for.
		game.viewMatrix.mapPoints(pt);
		tap(pt[0], pt[1]);
	}

	/** Frames in real time, for the timed animations of the battle. */
	void frames(long millis) throws InterruptedException {
		// This uses the wall clock because the battle animations run in real time; a frame every
		// 20 ms gives about 50 a second.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			frame();
			Thread.sleep(20);
		}
	}

	GameState state() throws Exception {
		return (GameState) field(view, GameContainer.class, "state");
	}

	<T> T state(Class<T> type) throws Exception {
		GameState s = state();
		assertTrue("current state " + s, type.isInstance(s));
		return type.cast(s);
	}

	/** From the main menu: New Game, the leader's option, the tick. */
	RomeGame newGame(int leader) throws Exception {
		tap(400, 240);
		// Leader options are 30 px apart from y 142, so leader 2 is tapped at y 202.
		tap(400, 142 + 30 * leader);
		tap(440, 350);
		return game();
	}

	/** The game under the current state, which may be a computer's battle already. */
	RomeGame game() throws Exception {
		GameState s = state();
		// A computer may already have started a battle before the human's first turn.
		if (s instanceof AttackArmy) {
			return ((AttackArmy) s).romeGame;
		}
		if (s instanceof BattleResults) {
			return ((BattleResults) s).game;
		}
		return state(RomeGame.class);
	}

	/**
	 * Runs the computers' turns until a human's turn on the map: places the human's defence when a
	 * computer attacks it and closes the battle results. Returns the rounds the human defended.
	 */
	int untilHumanTurn(RomeGame game) throws Exception {
		int defended = 0;
		// This is a two-minute wall-clock cap, so a turn that never returns fails rather than
		// hanging.
		long end = System.currentTimeMillis() + 120000;
		while (System.currentTimeMillis() < end) {
			GameState s = state();
			// The state is compared by identity: only the map itself, with a human to move, ends
			// the wait.
			if (s == game && !game.players[game.playerIndex].isComputer) {
				return defended;
			}
			if (s instanceof AttackArmy && ((AttackArmy) s).fstate == AttackArmy.FightState.DEFENDER_RECRUITS
					&& !((AttackArmy) s).target.belongsTo.isComputer) {
				int[] stock = ((AttackArmy) s).target.army.unitSized;
				for (int i = 0; i < stock.length; i++) {
					if (stock[i] > 0) {
						// its icon in the defender's row, then the right board's front column
						tap(i * 133 + 66, 430);
						tap(466, 170);
						break;
					}
				}
				// This ends the placement, and each such round is counted as defended.
				tap(30, 465);
				defended++;
			} else if (s instanceof BattleResults) {
				tap(400, 445);
			}
			// Drawing a frame lets the game advance its state between polls.
			frame();
			Thread.sleep(10);
		}
		throw new AssertionError("the turn did not come back to a human");
	}

	static SoundPool soundPool() throws Exception {
		return (SoundPool) field(SoundContainer.getInstance(), SoundContainer.class, "soundPool");
	}

	/**
	 * getDeclaredField sees only fields declared by that class, not inherited ones, so the
	 * declaring class is passed in.
	 */
	static Object field(Object o, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
