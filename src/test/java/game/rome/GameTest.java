/*
 * Plays real games through a Play helper's taps and frames, then checks model fields and screen
 * pixels. Most coordinates are fixed screen points of overlay rows and buttons. Regions are picked
 * with regionAndNeighbour or by scanning ownership, because the round-robin deal fixes who starts
 * with what.
 */
package game.rome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import game.epiwar.rome.R;
import game.framework.risk.MapRegion;
import game.framework.risk.Unit;
import game.rome.units.UnitLegionnaire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The game as Constantius, who plays first: the map, recruit, move, attack, the computers'
 * turns, the game menu, loading from the main menu and the end of the game, by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Screen points of the overlays' OK button and the y of the row that acts on unit type 0.
	 */
	static final int OK_X = 400, OK_Y = 445, ROW_L_Y = 134;

	/** The first region of owner's with a neighbour that is (or is not) owner's too. */
	static MapRegion[] regionAndNeighbour(RomeGame game, RomePlayer owner, boolean ownNeighbour) {
		// Walks the regions in list order, so the deal always gives the same pair; the test fails
		// when no region fits.
		for (MapRegion r : game.regionGraph.regions) {
			for (MapRegion n : game.regionGraph.connections.get(r.name)) {
				if (r.belongsTo == owner && (n.belongsTo == owner) == ownNeighbour) {
					return new MapRegion[] { r, n };
				}
			}
		}
		throw new AssertionError("no such region");
	}

	int pixelOf(Play play, RomeGame game, MapRegion r) {
		// A point 3 px inside the region's left edge at half its height, mapped through viewMatrix
		// to the screen pixel whose tint is sampled.
		float[] pt = { r.x + 3, r.y + r.bitmap.getHeight() / 2f };
		game.viewMatrix.mapPoints(pt);
		return play.screen.getPixel((int) pt[0], (int) pt[1]);
	}

	@Test
	public void mapTintsRegionsByOwnerAndSelectsOwnRegions() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		// With 43 regions dealt round-robin, region i belongs to leader i for the first four.
		assertEquals(43, game.regionGraph.regions.size());
		for (int i = 0; i < 4; i++) {
			MapRegion r = game.regionGraph.regions.get(i);
			assertSame(game.players[i], r.belongsTo);
			// The 0xF0F0F0 mask drops alpha and the low four bits of each colour, so small
			// blending differences still match.
			assertEquals(game.players[i].color & 0xF0F0F0, pixelOf(play, game, r) & 0xF0F0F0);
		}
		MapRegion own = game.regionGraph.regions.get(0);
		play.tap(game, own);
		assertSame(own, game.selectedRegion);
		for (MapRegion n : game.regionGraph.connections.get(own.name)) {
			assertTrue(n.canTransport);
		}
		assertEquals(Color.YELLOW & 0xF0F0F0, pixelOf(play, game, own) & 0xF0F0F0);
		// A tap away from own regions clears the selection, and tapping region 1, which is
		// Maximian's, does not select it.
		play.tap(713, 60);
		assertNull(game.selectedRegion);
		play.tap(game, game.regionGraph.regions.get(1));
		assertNull(game.selectedRegion);
	}

	@Test
	public void recruitBuysAUnitWithGold() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		MapRegion region = game.regionGraph.regions.get(0);
		int gold = game.players[0].gold;
		play.tap(game, region);
		play.tap(game.recruitButton);
		play.state(RecruitArmy.class);
		play.tap(420, ROW_L_Y);
		// One unit of type 0 costs 4 gold and waits in doNotMove until the turn ends.
		assertEquals(gold - 4, game.players[0].gold);
		assertEquals(1, region.army.doNotMove[0]);
		play.tap(OK_X, OK_Y);
		assertSame(game, play.state());

		// opened again after a release on a 320 dpi screen, the rows keep their spacing
		play.activity.getResources().getDisplayMetrics().densityDpi = 320;
		play.tap(game, region);
		for (int n = 0; n < 2; n++) {
			game.recruitArmy.release();
			play.tap(game.recruitButton);
			assertEquals(80, play.state(RecruitArmy.class).dy);
			// reuse returns to the map without initializing it again.
			play.view.reuse(game);
		}
	}

	@Test
	public void moveShiftsUnitsBetweenNeighbouringOwnRegions() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		MapRegion[] pair = regionAndNeighbour(game, game.players[0], true);
		play.tap(game, pair[0]);
		play.tap(game, pair[1]);
		assertSame(pair[1], play.state(MoveArmy.class).target);
		// One unit moves to the target and then back; each move lands in doNotMove on the
		// receiving side, which shows both regions start with a single unit of type 0.
		play.tap(537, ROW_L_Y);
		assertEquals(0, pair[0].army.unitSized[0]);
		assertEquals(1, pair[1].army.doNotMove[0]);
		play.tap(487, ROW_L_Y);
		assertEquals(0, pair[1].army.unitSized[0]);
		assertEquals(1, pair[0].army.doNotMove[0]);
		play.tap(OK_X, OK_Y);
		assertSame(game, play.state());
		assertNull(game.selectedRegion);
	}

	@Test
	public void attackWinsTheRegionWithItsGoldAndSounds() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		RomePlayer me = game.players[0];
		MapRegion[] pair = regionAndNeighbour(game, me, false);
		MapRegion target = pair[1];
		RomePlayer owner = (RomePlayer) target.belongsTo;
		// Nine units of type 2 give the attacker enough strength to win.
		pair[0].army.unitSized[2] = 9;
		play.tap(game, pair[0]);
		play.tap(game, target);
		AttackArmy attack = play.state(AttackArmy.class);
		int gold = me.gold;
		// A two-minute limit makes a stuck battle fail instead of hanging the test.
		long end = System.currentTimeMillis() + 120000;
		while (play.state() == attack) {
			assertTrue("the battle did not end", System.currentTimeMillis() < end);
			// In each recruit phase, fill the empty cells of front column 2 with cavalry while the
			// region still has some, then press the point (30, 465) to go on.
			if (attack.fstate == AttackArmy.FightState.ATTACKER_RECRUITS) {
				for (int j = 0; j < 3; j++) {
					if (attack.battleField.leftBoard[2][j] == null && pair[0].army.unitSized[2] > 0) {
						// the cavalry icon in the attacker's row, then the front column's cell j
						play.tap(2 * 133 + 66, 100);
						play.tap(333, 170 + 70 * j);
					}
				}
				play.tap(30, 465);
			}
			play.frames(50);
		}
		BattleResults results = play.state(BattleResults.class);
		assertSame(me, results.winner);
		assertSame(me, target.belongsTo);
		assertTrue(me.controlledRegions.contains(target));
		assertFalse(owner.controlledRegions.contains(target));
		// Winning the region adds 10 gold to the attacker's total.
		assertEquals(gold + 10, me.gold);
		assertTrue(shadowOf(Play.soundPool()).wasResourcePlayed(R.raw.romefight));
		assertTrue(shadowOf(Play.soundPool()).wasResourcePlayed(R.raw.romevictory));
		play.tap(OK_X, OK_Y);
		assertSame(game, play.state());
	}

	@Test
	public void aComputerBattleFillsEachBoardFromItsOwnRegion() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		game.players[0].isComputer = true;
		MapRegion[] pair = regionAndNeighbour(game, game.players[0], false);
		// Attacker: three units of type 2; defender: two units of type 0, which show up as
		// legionnaires.
		pair[0].army.unitSized = new int[] { 0, 0, 3, 0, 0, 0 };
		pair[1].army.unitSized = new int[] { 2, 0, 0, 0, 0, 0 };
		// the battle as RomeGame opens it for a computer's ATTACK move
		game.selectedRegion = pair[0];
		game.attackArmy.release();
		game.attackArmy.target = pair[1];
		play.view.setGameState(game.attackArmy, false);
		// Two frames carry the computer battle past its recruit phase, and every unit leaves both
		// regions for the boards.
		play.frame();
		play.frame();
		assertEquals(AttackArmy.FightState.FIGHT, game.attackArmy.fstate);
		assertEquals(0, pair[0].army.unitSized[2]);
		assertEquals(0, pair[1].army.unitSized[0]);
		int legionnaires = 0;
		for (Unit[] column : game.attackArmy.battleField.rightBoard) {
			for (Unit u : column) {
				legionnaires += u instanceof UnitLegionnaire ? 1 : 0;
			}
		}
		assertEquals(2, legionnaires);
	}

	@Test
	public void computersPlayAndHandTheTurnBackWithIncomeAndFreedUnits() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		RomePlayer me = game.players[0];
		// a strong region of Maximian's that borders only on Constantius's regions attacks one
		MapRegion strong = null;
		for (MapRegion r : game.players[1].controlledRegions) {
			boolean onlyMine = true;
			for (MapRegion n : game.regionGraph.connections.get(r.name)) {
				// onlyMine stays true only when every neighbour is Constantius's; the last such
				// region found is kept.
				onlyMine &= n.belongsTo == me;
			}
			if (onlyMine) {
				strong = r;
			}
		}
		strong.army.unitSized[2] = 9;
		MapRegion bought = null;
		for (MapRegion r : me.controlledRegions) {
			// bought is one of Constantius's regions that strong does not border, so the
			// computer's attack cannot take it.
			if (!game.regionGraph.connections.get(strong.name).contains(r)) {
				bought = r;
			}
		}
		play.tap(game, bought);
		play.tap(game.recruitButton);
		play.tap(420, ROW_L_Y);
		play.tap(OK_X, OK_Y);
		int gold = me.gold;

		play.tap(game.endTurnButton);
		assertTrue(play.untilHumanTurn(game) > 0);
		assertEquals(0, game.playerIndex);
		// After three computer turns play is back at index 0, and Constantius has collected 5 gold
		// for each region he owns.
		assertEquals(gold + 5 * me.controlledRegions.size(), me.gold);
		for (int i = 1; i < 4; i++) {
			// Each computer leader spends down to below 4 gold, the price of one unit.
			assertTrue(game.players[i].gold < 4);
		}
		// The recruited unit and the starting one are both movable once the turn has passed.
		assertEquals(2, bought.army.unitSized[0]);
		for (MapRegion r : game.regionGraph.regions) {
			for (int n : r.army.doNotMove) {
				assertEquals(0, n);
			}
		}
	}

	@Test
	public void gameMenuSavesLoadsAndCancels() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		MapRegion region = game.regionGraph.regions.get(1);
		int gold = game.players[0].gold;
		play.tap(game.menuButton);
		// In the game menu, y 121 saves, 151 loads and 181 exits; (440, 350) confirms and (358,
		// 348) cancels.
		play.tap(400, 121);
		play.tap(440, 350);
		play.state(MessageBox.class);
		play.tap(OK_X, OK_Y);
		assertSame(game, play.state());

		game.players[0].gold = 999;
		region.moveRegionToPlayer(game.players[0]);
		region.army.unitSized[0] = 7;
		play.tap(game.menuButton);
		play.tap(400, 151);
		play.tap(440, 350);
		play.state(MessageBox.class);
		// The load restores what was saved just before: gold, ownership, unit counts and computer
		// flags.
		assertEquals(gold, game.players[0].gold);
		assertSame(game.players[1], region.belongsTo);
		assertFalse(game.players[0].controlledRegions.contains(region));
		assertEquals(1, region.army.unitSized[0]);
		assertTrue(game.players[1].isComputer);
		play.tap(OK_X, OK_Y);
		assertSame(game, play.state());

		play.tap(game.menuButton);
		play.tap(358, 348);
		assertSame(game, play.state());

		// a save that cannot be written says so
		File save = new File(play.activity.getFilesDir(), "save.txt");
		// A directory in place of save.txt makes the write fail.
		assertTrue(save.delete() && save.mkdir());
		play.tap(game.menuButton);
		play.tap(400, 121);
		play.tap(440, 350);
		// The message box shows the game menu's saveNotOk message.
		assertSame(game.gameMenu.saveNotOk, Play.field(play.state(MessageBox.class), MessageBox.class, "msg"));
	}

	@Test
	public void exitThenLoadFromTheMainMenu() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		game.players[0].gold = 123;
		play.tap(game.menuButton);
		play.tap(400, 121);
		play.tap(440, 350);
		play.tap(OK_X, OK_Y);
		play.tap(game.menuButton);
		play.tap(400, 181);
		play.tap(440, 350);
		RomeMenu menu = play.state(RomeMenu.class);
		assertSame(game.rm, menu);

		// On the main menu, one right arrow from new game reaches load game.
		play.tap(MenuTest.RIGHT_ARROW_X, MenuTest.MENU_Y);
		assertSame(menu.loadGame, menu.selection);
		play.tap(MenuTest.ENTRY_X, MenuTest.MENU_Y);
		RomeGame loaded = play.state(RomeGame.class);
		// Loading builds a new RomeGame from the saved lines.
		assertNotSame(game, loaded);
		assertEquals(123, loaded.players[0].gold);
		assertFalse(loaded.players[0].isComputer);
		assertTrue(loaded.players[3].isComputer);
	}

	@Test
	public void owningEveryRegionWinsAndLeadsBackToTheMenu() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		RomePlayer me = game.players[0];
		MapRegion[] pair = regionAndNeighbour(game, me, false);
		for (MapRegion r : game.regionGraph.regions) {
			if (r != pair[1]) {
				r.moveRegionToPlayer(me);
			}
		}
		// The one region left is emptied, so it falls without a battle, completes all 43 and
		// brings up the win box.
		java.util.Arrays.fill(pair[1].army.unitSized, 0);
		play.tap(game, pair[0]);
		play.tap(game, pair[1]);
		assertSame(me, pair[1].belongsTo);
		assertSame(game.rm, play.state(MessageBox.class).goTo);
		play.tap(OK_X, OK_Y);
		assertSame(game.rm, play.state());
	}

	@Test
	public void ownedRegionsAllLostEndsTheGameAtTheHumansTurn() throws Exception {
		Play play = new Play();
		RomeGame game = play.newGame(0);
		for (MapRegion r : game.regionGraph.regions) {
			// With every region given to Maximian, Constantius loses at the start of his next
			// turn, after the computer leaders have played.
			r.moveRegionToPlayer(game.players[1]);
		}
		play.tap(game.endTurnButton);
		long end = System.currentTimeMillis() + 10000;
		while (!(play.state() instanceof MessageBox) && System.currentTimeMillis() < end) {
			play.frame();
		}
		assertEquals(0, game.playerIndex);
		assertSame(game.rm, play.state(MessageBox.class).goTo);
		play.tap(OK_X, OK_Y);
		assertSame(game.rm, play.state());
	}
}
