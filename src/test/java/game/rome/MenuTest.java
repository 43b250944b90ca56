/*
 * Checks the main menu through the same Play helper: the starting entry and music, arrow cycling,
 * the Help and About intents, and the new-game dialog. Going left, the entries run new game, help,
 * about, load game and back to new game; going right runs the other way.
 */
package game.rome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import game.epiwar.rome.About;
import game.epiwar.rome.R;
import game.framework.SoundContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu, its arrows, Help, About and the new-game dialog, by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Screen x of the left arrow, the right arrow and the entry, all on the row at y 240.
	 */
	static final int LEFT_ARROW_X = 225, RIGHT_ARROW_X = 575, ENTRY_X = 400, MENU_Y = 240;

	@Test
	public void startShowsTheMenuAndPlaysTheMusic() throws Exception {
		Play play = new Play();
		RomeMenu menu = play.state(RomeMenu.class);
		assertSame(menu.newGame, menu.selection);
		// the gold entry bar, not the dark background, under the middle of the screen
		assertTrue(Color.green(play.screen.getPixel(300, 230)) > 100);
		// Reads the private music field to check that the looping track started with the menu.
		MediaPlayer music = (MediaPlayer) Play.field(SoundContainer.getInstance(), SoundContainer.class, "music");
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
	}

	@Test
	public void arrowsCycleTheEntriesAndLoadIsDimmedWithoutASave() throws Exception {
		Play play = new Play();
		RomeMenu menu = play.state(RomeMenu.class);
		play.tap(LEFT_ARROW_X, MENU_Y);
		assertSame(menu.help, menu.selection);
		play.tap(LEFT_ARROW_X, MENU_Y);
		assertSame(menu.about, menu.selection);
		play.tap(LEFT_ARROW_X, MENU_Y);
		assertSame(menu.loadGame, menu.selection);
		// Without saved data the load entry is drawn darker, and tapping it leaves the menu in
		// place.
		assertNull(menu.savedData);
		assertTrue(Color.green(play.screen.getPixel(300, 230)) < 90);
		play.tap(ENTRY_X, MENU_Y);
		assertSame(menu, play.state());
		play.tap(LEFT_ARROW_X, MENU_Y);
		assertSame(menu.newGame, menu.selection);
		play.tap(RIGHT_ARROW_X, MENU_Y);
		assertSame(menu.loadGame, menu.selection);
		play.tap(RIGHT_ARROW_X, MENU_Y);
		assertSame(menu.about, menu.selection);
	}

	@Test
	public void helpOpensTheHelpPageInABrowser() throws Exception {
		Play play = new Play();
		play.tap(LEFT_ARROW_X, MENU_Y);
		play.tap(ENTRY_X, MENU_Y);
		Intent intent = shadowOf(play.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Help starts a view intent with an http address, which opens it in a browser.
		assertEquals("http", intent.getData().getScheme());
	}

	@Test
	public void aboutOpensTheAboutActivityWithItsText() throws Exception {
		Play play = new Play();
		play.tap(LEFT_ARROW_X, MENU_Y);
		play.tap(LEFT_ARROW_X, MENU_Y);
		play.tap(ENTRY_X, MENU_Y);
		Intent intent = shadowOf(play.activity).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		// Builds About from the started intent and reads the TextView that its layout puts first
		// in the content view.
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}

	@Test
	public void newGameDialogCancelsAndStartsTheChosenLeader() throws Exception {
		Play play = new Play();
		RomeMenu menu = play.state(RomeMenu.class);
		play.tap(ENTRY_X, MENU_Y);
		play.state(NewGameMenu.class);
		// (358, 348) cancels this dialog, the same point that cancels the game menu.
		play.tap(358, 348);
		assertSame(menu, play.state());

		// newGame(2) picks Galerius, so only leader 2 is human.
		RomeGame game = play.newGame(2);
		assertSame(menu, game.rm);
		String[] names = { "Constantius", "Maximian", "Galerius", "Diocletian" };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], game.players[i].name);
			assertEquals(i != 2, game.players[i].isComputer);
		}
	}
}
