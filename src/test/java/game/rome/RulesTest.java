/*
 * Checks the game's rules on its objects directly, without the screen. Battle boards are filled by
 * hand and fought, and the computer's recruiting and map moves run on a four-computer game with no
 * activity. The loaded map graph, the option list and the save file are exercised as well. Each
 * test builds its own objects; ResourceLoader is initialized before every test, and private fields
 * are read through Play.field.
 */
package game.rome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.framework.MouseState;
import game.framework.ResourceLoader;
import game.framework.gameui.RadioGroup;
import game.framework.risk.MapRegion;
import game.framework.risk.RegionGraph;
import game.framework.risk.Unit;
import game.rome.ai.BattleFieldPlayer;
import game.rome.ai.MapPlayer;
import game.rome.ai.RomeMapMove;
import game.rome.units.UnitArcher;
import game.rome.units.UnitBalista;
import game.rome.units.UnitCatapult;
import game.rome.units.UnitCavarly;
import game.rome.units.UnitGeneral;
import game.rome.units.UnitLegionnaire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

/**
 * The rules the game rests on: the battle board, the computer's battle and map play, the map's
 * graph, the option list and the save file.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void loader() {
		// Runs before each test, so every test starts with the loader bound to the Robolectric
		// application.
		ResourceLoader.initialize(context);
	}

	/**
	 * Whether u, in row 1 of its side's column 0, kills the enemy's unit there, which has no
	 * attack or defence; blocked puts an own unit without attack ahead of u. A round with no kill
	 * hits the column of u.
	 */
	boolean attacks(Unit u, boolean left, boolean blocked) {
		BattleField f = new BattleField();
		Unit[][] own = left ? f.leftBoard : f.rightBoard;
		own[1][0] = u;
		if (blocked) {
			// For the left side row 2 is the front and for the right side row 0 is, so the blocker
			// stands between u and the enemy.
			own[left ? 2 : 0][0] = new Unit();
		}
		(left ? f.rightBoard : f.leftBoard)[1][0] = new Unit();
		f.fight();
		// An unhit cell for u means a kill happened, because a round with no kill hits u's column.
		return !(left ? f.leftHit : f.rightHit)[1][0];
	}

	@Test
	public void rangedUnitsAlwaysAttackAndMeleeOnlyWithNoOwnUnitAhead() {
		// Both sides are checked because the two boards face each other mirrored, with the front
		// row at opposite ends.
		for (boolean left : new boolean[] { true, false }) {
			// Archers and catapults kill even with a blocker ahead, while legionnaires and cavalry
			// kill only when the way ahead is clear.
			assertTrue(attacks(new UnitArcher(), left, true));
			assertTrue(attacks(new UnitCatapult(), left, true));
			assertTrue(attacks(new UnitLegionnaire(), left, false));
			assertFalse(attacks(new UnitLegionnaire(), left, true));
			assertTrue(attacks(new UnitCavarly(), left, false));
			assertFalse(attacks(new UnitCavarly(), left, true));
		}
	}

	@Test
	public void aRoundWithNoKillHitsOneOccupiedColumnASide() {
		BattleField f = new BattleField();
		// units without attack: nobody kills
		Unit idle = new Unit();
		// One idle instance fills several cells; left uses columns 0 and 1, right uses columns 0
		// and 1, so each side has two columns the hit could fall on.
		f.leftBoard[0][0] = f.leftBoard[0][1] = f.leftBoard[1][1] = idle;
		f.rightBoard[1][0] = f.rightBoard[2][0] = f.rightBoard[2][1] = idle;
		f.fight();
		assertOneColumnHit(f.leftBoard, f.leftHit);
		assertOneColumnHit(f.rightBoard, f.rightHit);
	}

	/**
	 * Passes only if every hit cell holds a unit, all hits share one column, at least one cell is
	 * hit, and in that column exactly the occupied cells are hit. For example, hits at (0,1) and
	 * (1,1) with (2,1) empty pass.
	 */
	void assertOneColumnHit(Unit[][] board, boolean[][] hit) {
		int column = -1;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (hit[i][j]) {
					assertNotNull(board[i][j]);
					assertTrue(column == -1 || column == j);
					column = j;
				}
			}
		}
		assertNotEquals(-1, column);
		for (int i = 0; i < 3; i++) {
			assertEquals(board[i][column] != null, hit[i][column]);
		}
	}

	@Test
	public void aSideIsDeadWhenEmptyOrAllItsUnitsAreHit() {
		BattleField f = new BattleField();
		// An empty board already counts as dead, and one archer keeps a side alive until its hit
		// flag is set.
		assertTrue(f.isLeftDead());
		assertTrue(f.isRightDead());
		f.leftBoard[2][1] = new UnitArcher();
		f.rightBoard[0][2] = new UnitArcher();
		assertFalse(f.isLeftDead());
		assertFalse(f.isRightDead());
		f.leftHit[2][1] = true;
		f.rightHit[0][2] = true;
		assertTrue(f.isLeftDead());
		assertTrue(f.isRightDead());
	}

	@Test
	public void initFindsTheGeneralsAndClearsTheHits() throws Exception {
		BattleField f = new BattleField();
		f.leftBoard[0][0] = new UnitGeneral();
		f.leftHit[1][1] = true;
		// The general flags are private, so they are read by reflection.
		f.init();
		assertEquals(true, Play.field(f, BattleField.class, "containsLeftGeneral"));
		assertEquals(false, Play.field(f, BattleField.class, "containsRightGeneral"));
		assertFalse(f.leftHit[1][1]);
		f.leftBoard[0][0] = null;
		// The second init gives false after the general is removed, so init recomputes the flag
		// instead of only setting it.
		f.init();
		assertEquals(false, Play.field(f, BattleField.class, "containsLeftGeneral"));
	}

	/**
	 * Index order is fixed: 0 legionnaire, 1 archer, 2 cavalry, 3 catapult, 4 ballista, 5 general.
	 * The tests' count(p, type) uses the same indices.
	 */
	static MapRegion region(int legionnaires, int archers, int cavalry, int catapults, int ballistas, int generals) {
		MapRegion r = new MapRegion(6);
		r.army.units = new Unit[] { new UnitLegionnaire(), new UnitArcher(), new UnitCavarly(), new UnitCatapult(),
				new UnitBalista(), new UnitGeneral() };
		r.army.unitSized = new int[] { legionnaires, archers, cavalry, catapults, ballistas, generals };
		return r;
	}

	@Test
	public void battleFieldPlayerFillsFromTheColumnNearestTheEnemyWithOneGeneral() {
		for (boolean left : new boolean[] { true, false }) {
			BattleFieldPlayer player = new BattleFieldPlayer();
			player.playersRegion = region(1, 2, 3, 1, 0, 2);
			Unit[][] board = new Unit[3][3];
			player.recruit(board, left);
			// The eight units of region(1, 2, 3, 1, 0, 2) are expected as three cavalry in front,
			// a catapult and two archers in the middle, and a general and a legionnaire at the
			// back. Only one of the two generals is placed, leaving one in stock.
			Unit[] front = board[left ? 2 : 0], second = board[1], back = board[left ? 0 : 2];
			for (Unit u : front) {
				assertTrue(u instanceof UnitCavarly);
			}
			assertTrue(second[0] instanceof UnitCatapult);
			assertTrue(second[1] instanceof UnitArcher && second[2] instanceof UnitArcher);
			assertTrue(back[0] instanceof UnitGeneral);
			assertTrue(back[1] instanceof UnitLegionnaire);
			assertEquals(null, back[2]);
			assertEquals(1, player.playersRegion.army.unitSized[5]);
		}
	}

	/** A game of four computer leaders, without the screen, for the MapPlayer. */
	static RomeGame mapGame() {
		RomeGame game = new RomeGame(null);
		game.regionGraph = MapLoader.getRegionGraph();
		game.players = new RomePlayer[4];
		for (int i = 0; i < 4; i++) {
			game.players[i] = new RomePlayer("p" + i, null, true, 0);
		}
		for (int i = 0; i < game.regionGraph.regions.size(); i++) {
			// Regions are dealt round-robin, so of the 43 regions players 0 to 2 get 11 each and
			// player 3 gets 10.
			game.regionGraph.regions.get(i).moveRegionToPlayer(game.players[i % 4]);
			if (i % 4 != 0) {
				// every enemy region is stronger than player 0's
				game.regionGraph.regions.get(i).army.unitSized[0] = 10;
			}
		}
		return game;
	}

	int count(RomePlayer p, int type) {
		int n = 0;
		for (MapRegion r : p.controlledRegions) {
			// Units in doNotMove are added in too, so units recruited this turn are counted
			// wherever they are held.
			n += r.army.unitSized[type] + r.army.doNotMove[type];
		}
		return n;
	}

	@Test
	public void mapPlayerBuysAGeneralFirstAndStopsWhenGoldRunsOut() {
		RomeGame game = mapGame();
		RomePlayer p = game.players[0];
		MapPlayer player = new MapPlayer(game);
		p.gold = 20;
		// Two recruits leave one general and take the gold from 20 to 3, then the turn ends.
		assertEquals(RomeMapMove.MoveType.RECRUIT, player.getNextMove().moveType);
		assertEquals(RomeMapMove.MoveType.RECRUIT, player.getNextMove().moveType);
		assertEquals(1, count(p, 5));
		assertEquals(3, p.gold);
		assertEquals(RomeMapMove.MoveType.END_TURN, player.getNextMove().moveType);

		// with a general in place: cavalry until three melee units stand, then a catapult, until
		// less than four gold is left
		game = mapGame();
		p = game.players[0];
		for (MapRegion r : p.controlledRegions) {
			r.army.unitSized[5] = 1;
		}
		player = new MapPlayer(game);
		p.gold = 20;
		player.getNextMove();
		player.getNextMove();
		// Each of player 0's regions already had a general, so their count is unchanged. Then 2
		// cavalry and 1 catapult are bought, spending 18 of the 20 gold.
		assertEquals(p.controlledRegions.size(), count(p, 5));
		assertEquals(2, count(p, 2));
		assertEquals(1, count(p, 3));
		assertEquals(2, p.gold);
	}

	@Test
	public void mapPlayerNeverAttacksFromAWeakerRegion() {
		RomeGame game = mapGame();
		for (int n = 0; n < 100; n++) {
			// While every neighbour is stronger, each fresh MapPlayer recruits instead of
			// attacking.
			assertEquals(RomeMapMove.MoveType.RECRUIT, new MapPlayer(game).getNextMove().moveType);
		}
		MapRegion target = game.regionGraph.connections.get(game.players[0].controlledRegions.get(0).name).get(0);
		// Emptying the first neighbour of player 0's first region makes it the one weak target.
		// The attack may start from any of player 0's regions next to it.
		java.util.Arrays.fill(target.army.unitSized, 0);
		RomeMapMove move = new MapPlayer(game).getNextMove();
		assertEquals(RomeMapMove.MoveType.ATTACK, move.moveType);
		assertSame(target, move.defender);
		assertSame(game.players[0], move.attacker.belongsTo);
		assertTrue(game.regionGraph.connections.get(target.name).contains(move.attacker));
	}

	@Test
	public void mapLoaderLinksEveryRegionBothWays() {
		RegionGraph graph = MapLoader.getRegionGraph();
		// The loaded map has 43 regions, each found by its name and with at least one neighbour.
		// Every link is listed from both ends and points into the region list.
		assertEquals(43, graph.regions.size());
		for (MapRegion r : graph.regions) {
			assertSame(r, graph.regionIndex.get(r.name));
			assertFalse(graph.connections.get(r.name).isEmpty());
			for (MapRegion n : graph.connections.get(r.name)) {
				assertTrue(r.name, graph.regions.contains(n));
				assertTrue(r.name + " " + n.name, graph.connections.get(n.name).contains(r));
			}
		}
	}

	@Test
	public void radioGroupSkipsInactiveOptionsAndDrawsInItsArea() {
		Paint paint = new Paint();
		paint.setTextSize(20);
		RadioGroup group = new RadioGroup(new String[] { "SAVE", "LOAD", "EXIT" }, 0, 100, 400, 30, paint);
		group.setActiveIndex(1, false);
		MouseState m = new MouseState();
		m.x = 200;
		m.y = 125;
		group.checkPressed(m);
		// y 125 lies in the first 30-pixel row. y 155 lies in the second row, which selects option
		// 2 because option 1 is inactive.
		assertEquals(0, group.getIndex());
		m.y = 155;
		group.checkPressed(m);
		assertEquals(2, group.getIndex());

		// a group in the right half of the screen draws its options there, over its hit boxes
		group.x = 400;
		Bitmap screen = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
		group.draw(new Canvas(screen));
		for (int x = 0; x < 800; x++) {
			for (int y = 0; y < 200; y++) {
				// The bitmap starts fully transparent, so any drawing left of x 400 would fail
				// here.
				assertTrue(x >= 400 || Color.alpha(screen.getPixel(x, y)) == 0);
			}
		}
	}

	@Test
	public void savedDataWritesAndReadsBackLines() throws Exception {
		try {
			SavedData.getSaveData(context);
			// An AssertionError is not a FileNotFoundException, so it leaves the try and fails the
			// test if a save already exists.
			throw new AssertionError("no save yet");
		} catch (FileNotFoundException e) {
		}
		String[] lines = { "1", "55 true", "0 1 0 1 0" };
		SavedData.WriteSaveData(context, lines);
		// The written lines must come back unchanged and in the same order.
		assertArrayEquals(lines, SavedData.getSaveData(context));
	}
}
