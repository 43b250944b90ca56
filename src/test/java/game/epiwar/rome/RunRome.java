/*
 * Builds the launcher activity and takes its GameContainer as the first child of the content view.
 * It then redraws that view into one offscreen bitmap, so each saved PNG holds the latest frame. A
 * tap is sent as a down event, one frame, then an up event, because the container acts only on the
 * release.
 */
package game.epiwar.rome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The start: launches the game as a player would, runs it in real time and saves what the screen
 * shows to target/rome-N.png, once at the start and once after each tap of -Dtaps="x,y x,y".
 */
@RunWith(RobolectricTestRunner.class)
public class RunRome {
	@Test
	public void run() throws Exception {
		// Gives every media source a duration of 1000 ms so the menu's MediaPlayer can be created
		// and played under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		RomeActivity activity = Robolectric.buildActivity(RomeActivity.class).setup().get();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		frames(view, canvas, 2000);
		save(screen, 0);
		String taps = System.getProperty("taps", "").trim();
		int n = 1;
		// Taps are separated by whitespace and x from y by a comma; an empty property gives no
		// taps.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			touch(view, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			frames(view, canvas, 0);
			touch(view, MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			frames(view, canvas, 2000);
			save(screen, n++);
		}
	}

	private static void frames(View view, Canvas canvas, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// The do-while draws at least once even when millis is 0, at about 30 frames a second for
		// the time given.
		do {
			view.draw(canvas);
			Thread.sleep(33);
		} while (System.currentTimeMillis() < end);
	}

	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Each event has metastate 0 and uses the current uptime for both its down time and its
		// event time.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static void save(Bitmap screen, int n) throws Exception {
		try (FileOutputStream out = new FileOutputStream("target/rome-" + n + ".png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
