/*
 * Runs the map screen of the game. initialize deals the regions to four leaders and starts the
 * first turn. processMouseState turns each released tap of a human leader into a menu, end of
 * turn, recruit, move or attack. update makes one MapPlayer move each frame for a computer leader.
 * Selecting a region sets canTransport on its neighbours, and that flag decides whether the next
 * tap on a region moves, attacks or reselects. The overlay states get this game in their
 * constructors and are shown through the container; save and load write and read the same line
 * layout.
 */
package game.rome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.epiwar.rome.R;
import game.framework.GameContainer;
import game.framework.GameState;
import game.framework.MouseState;
import game.framework.ResourceLoader;
import game.framework.Screen;
import game.framework.gameui.TextButton;
import game.framework.risk.MapRegion;
import game.framework.risk.RegionGraph;
import game.rome.ai.MapPlayer;
import game.rome.ai.RomeMapMove;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The map: the regions in their owners' colours, the turns of the four leaders and the overlays
 * that recruit, move and attack.
 */
public class RomeGame implements GameState {
	public RomeMenu rm;
	public int width, height;
	public GameContainer container;
	public RegionGraph regionGraph;
	public RomePlayer[] players;
	public int playerIndex;
	public MapRegion selectedRegion;
	public Bitmap uiGold;
	public Paint uiUserPaint = new Paint();

	private boolean initialized = false;
	private Bitmap map;
	final Matrix viewMatrix = new Matrix();
	private final Matrix inverse = new Matrix();
	private final Paint regionPaint = new Paint();
	private final Paint markPaint = new Paint();
	private final LightingColorFilter selectedFilter = new LightingColorFilter(0, Color.YELLOW);
	TextButton recruitButton, endTurnButton, menuButton;
	RecruitArmy recruitArmy;
	MoveArmy moveArmy;
	AttackArmy attackArmy;
	GameMenu gameMenu;
	MapPlayer mapPlayer;
	/**
	 * Padding in pixels between the screen edges and the text, buttons and gold icon.
	 */
	private int spad = 3;

	public RomeGame(RomeMenu rm) {
		this.rm = rm;
	}

	/**
	 * Deals the regions round-robin and starts the first leader's turn; later calls do nothing
	 * until release().
	 */
	public void initialize(GameContainer container, int width, int height) {
		// setGameState initializes every state it is handed, so a second call keeps the running
		// game instead of dealing again; release clears the guard.
		if (initialized) {
			return;
		}
		initialized = true;
		this.container = container;
		this.width = width;
		this.height = height;
		ResourceLoader rloader = ResourceLoader.getInstance();
		map = rloader.getBitmap(R.drawable.map);
		uiGold = rloader.getBitmap(R.drawable.uigold);
		Typeface font = rloader.getFont("algerian.ttf");
		uiUserPaint.setTypeface(font);
		uiUserPaint.setTextSize(25);
		uiUserPaint.setColor(Color.rgb(255, 246, 0));
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(3);
		markPaint.setColor(Color.WHITE);
		// setSize must come after map and uiUserPaint are ready: it scales by the map bitmap's
		// size and measures button text with this font.
		setSize(width, height);

		regionGraph = MapLoader.getRegionGraph();
		players = new RomePlayer[] {
				new RomePlayer("Constantius", rloader.getBitmap(R.drawable.flagconstantius), false, Color.rgb(224, 64, 64)),
				new RomePlayer("Maximian", rloader.getBitmap(R.drawable.flagmaximian), false, Color.rgb(64, 112, 224)),
				new RomePlayer("Galerius", rloader.getBitmap(R.drawable.flaggalerius), false, Color.rgb(64, 192, 64)),
				new RomePlayer("Diocletian", rloader.getBitmap(R.drawable.flagdiocletian), false, Color.rgb(176, 80, 208)) };
		// Round-robin deal: region 0 goes to Constantius, region 1 to Maximian, region 4 back to
		// Constantius; with 43 regions the first three leaders get 11 each and Diocletian gets 10.
		for (int i = 0; i < regionGraph.regions.size(); i++) {
			regionGraph.regions.get(i).moveRegionToPlayer(players[i % players.length]);
		}

		recruitArmy = new RecruitArmy(this);
		moveArmy = new MoveArmy(this);
		attackArmy = new AttackArmy(this);
		gameMenu = new GameMenu(this);
		mapPlayer = new MapPlayer(this);
		playerIndex = 0;
		startTurn();
	}

	/**
	 * computers needs at least players.length entries; entry i sets the flag of leader i.
	 */
	public void setComputerUsers(boolean[] computers) {
		for (int i = 0; i < players.length; i++) {
			players[i].isComputer = computers[i];
		}
	}

	/**
	 * Fits the map to the screen and lays the buttons along its bottom and top right.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		// Example: an 800x480 view and a 1000x800 map give scale min(0.8, 0.6) = 0.6, so the map
		// is drawn 600x480 and shifted (800 - 600) / 2 = 100 px right and 0 down.
		float scale = Math.min(width / (float) map.getWidth(), height / (float) map.getHeight());
		viewMatrix.reset();
		viewMatrix.postScale(scale, scale);
		viewMatrix.postTranslate((width - map.getWidth() * scale) / 2, (height - map.getHeight() * scale) / 2);
		// inverse takes touch points from the screen back to map coordinates for regionAt.
		viewMatrix.invert(inverse);
		// End turn is right-aligned at the bottom, Recruit sits 20 px to its left, and Menu is
		// right-aligned at the top, one text size below the padding.
		endTurnButton = new TextButton("End turn", width - spad - (int) uiUserPaint.measureText("End turn"), height - spad, uiUserPaint);
		recruitButton = new TextButton("Recruit", endTurnButton.x - 20 - (int) uiUserPaint.measureText("Recruit"), height - spad, uiUserPaint);
		menuButton = new TextButton("Menu", width - spad - (int) uiUserPaint.measureText("Menu"), spad + (int) uiUserPaint.getTextSize(), uiUserPaint);
	}

	/**
	 * Acts on the release of a touch, and only in a human leader's turn.
	 */
	public void processMouseState(MouseState state) {
		// Only the release of a touch counts: a finger still down or an already consumed touch is
		// ignored, and so is every tap during a computer's turn.
		if (players[playerIndex].isComputer || !state.isActive || state.isDown) {
			return;
		}
		// Buttons are checked before the map, so a tap on a button never reaches a region under
		// it. Recruit only counts while a region is selected, which is also the only time it is
		// drawn.
		if (menuButton.isPressed(state)) {
			container.setGameState(gameMenu, false);
		} else if (endTurnButton.isPressed(state)) {
			endTurn();
		} else if (selectedRegion != null && recruitButton.isPressed(state)) {
			container.setGameState(recruitArmy, false);
		} else {
			MapRegion region = regionAt(state.x, state.y);
			// A marked neighbour of the selection either opens the move overlay (own region) or is
			// attacked (anyone else's). An unmarked own region becomes the new selection, and
			// anything else clears it.
			if (region != null && selectedRegion != null && region.canTransport) {
				if (region.belongsTo == players[playerIndex]) {
					moveArmy.target = region;
					container.setGameState(moveArmy, false);
				} else {
					attack(region);
				}
			} else if (region != null && region.belongsTo == players[playerIndex]) {
				select(region);
			} else {
				deactivateSelectedRegion();
			}
		}
		// Consumes the touch so the same release is not handled again on the next frame.
		state.isActive = false;
	}

	/**
	 * The topmost region whose bitmap has a visible pixel under the screen point.
	 */
	private MapRegion regionAt(int x, int y) {
		float[] pt = { x, y };
		inverse.mapPoints(pt);
		// The list is walked from its end because draw paints later regions over earlier ones, so
		// the last hit is the one on top.
		for (int i = regionGraph.regions.size() - 1; i >= 0; i--) {
			MapRegion r = regionGraph.regions.get(i);
			// Coordinates relative to the region bitmap's top-left corner. A transparent pixel
			// inside the box falls through to the regions below it.
			int px = (int) (pt[0] - r.x);
			int py = (int) (pt[1] - r.y);
			if (px >= 0 && py >= 0 && px < r.bitmap.getWidth() && py < r.bitmap.getHeight()
					&& Color.alpha(r.bitmap.getPixel(px, py)) != 0) {
				return r;
			}
		}
		return null;
	}

	private void select(MapRegion region) {
		// Clearing first removes the marks of the previous selection, so only the new region's
		// neighbours stay marked.
		deactivateSelectedRegion();
		selectedRegion = region;
		region.isSelected = true;
		for (MapRegion n : regionGraph.connections.get(region.name)) {
			n.canTransport = true;
		}
	}

	public void deactivateSelectedRegion() {
		for (MapRegion r : regionGraph.regions) {
			r.isSelected = false;
			r.canTransport = false;
		}
		selectedRegion = null;
	}

	/**
	 * selectedRegion attacks target; a target with no movable units falls to the attacker at once.
	 */
	private void attack(MapRegion target) {
		RomePlayer attacker = (RomePlayer) selectedRegion.belongsTo;
		// An empty target needs no battle: it changes hands at once, pays the attacker 10 gold and
		// may end the game.
		if (target.getNumOfMovableUnits() == 0) {
			target.moveRegionToPlayer(attacker);
			attacker.gold += 10;
			checkWinner(attacker);
			return;
		}
		attackArmy.release();
		attackArmy.target = target;
		container.setGameState(attackArmy, false);
	}

	/**
	 * Units bought or moved this turn may move again, then the next leader's turn starts.
	 */
	private void endTurn() {
		// Units bought or moved this turn wait in doNotMove. Here they rejoin unitSized in every
		// region, whoever owns it. For example, 1 movable and 1 newly recruited unit become 2
		// movable units.
		for (MapRegion r : regionGraph.regions) {
			for (int i = 0; i < r.army.unitSized.length; i++) {
				r.army.unitSized[i] += r.army.doNotMove[i];
				r.army.doNotMove[i] = 0;
			}
		}
		deactivateSelectedRegion();
		// After the last leader, play wraps back to index 0.
		playerIndex = (playerIndex + 1) % players.length;
		startTurn();
	}

	private void startTurn() {
		RomePlayer p = players[playerIndex];
		// Income: the gold of each region is added to its owner's total at the start of that
		// owner's turn.
		for (MapRegion r : p.controlledRegions) {
			p.gold += r.gold;
		}
		// Only a human leader without regions ends the game here; a computer leader in that
		// position still takes its turn.
		if (!p.isComputer && p.controlledRegions.isEmpty()) {
			showEnd(new String[] { p.name, "has lost the empire" });
		}
	}

	public void checkWinner(RomePlayer p) {
		// The check only compares counts: the leader wins when its controlled list is as long as
		// the region list.
		if (p.controlledRegions.size() == regionGraph.regions.size()) {
			showEnd(new String[] { p.name, "rules every region", "and wins the game" });
		}
	}

	private void showEnd(String[] msg) {
		MessageBox box = new MessageBox(this);
		box.setMessage(msg);
		// Dismissing the box leads back to the main menu, not to this game.
		box.goTo = rm;
		container.setGameState(box, false);
	}

	/**
	 * A computer leader's turn: one move of the MapPlayer a frame while the map is shown.
	 */
	public void update() {
		// Human turns are driven by processMouseState instead.
		if (!players[playerIndex].isComputer) {
			return;
		}
		RomeMapMove move = mapPlayer.getNextMove();
		if (move.moveType == RomeMapMove.MoveType.ATTACK) {
			// The attacker becomes the selection because attack reads the attacking leader from
			// selectedRegion. Move types other than ATTACK and END_TURN do nothing here.
			selectedRegion = move.attacker;
			attack(move.defender);
		} else if (move.moveType == RomeMapMove.MoveType.END_TURN) {
			endTurn();
		}
	}

	public void draw(Canvas c) {
		c.drawColor(Color.BLACK);
		c.drawBitmap(map, viewMatrix, null);
		for (MapRegion r : regionGraph.regions) {
			RomePlayer owner = (RomePlayer) r.belongsTo;
			// The selected region is drawn with the yellow filter in place of its owner's colour.
			r.draw(c, regionPaint, viewMatrix, r == selectedRegion ? selectedFilter : owner.filter);
			r.drawFlags(c, regionPaint, viewMatrix);
		}
		if (selectedRegion != null) {
			for (MapRegion r : regionGraph.regions) {
				if (r.canTransport) {
					// Circles the centre of each marked neighbour, using a radius of 0.6 times the
					// width of the region's bitmap.
					float[] pt = { r.x + r.bitmap.getWidth() / 2f, r.y + r.bitmap.getHeight() / 2f };
					viewMatrix.mapPoints(pt);
					c.drawCircle(pt[0], pt[1], r.bitmap.getWidth() * 0.6f, markPaint);
				}
			}
		}
		RomePlayer p = players[playerIndex];
		// Bottom-left panel, stacked upward: the leader's name on a baseline spad above the bottom
		// edge, the gold amount a text size plus padding higher, and the gold icon above that.
		c.drawBitmap(uiGold, spad, Screen.height - spad - uiUserPaint.getTextSize() - spad - uiGold.getHeight(), null);
		c.drawText("" + p.gold, spad + uiGold.getWidth() + spad, Screen.height - spad - uiUserPaint.getTextSize() - spad, uiUserPaint);
		c.drawText(p.name, spad, Screen.height - spad, uiUserPaint);
		menuButton.draw(c);
		// During a computer's turn only the menu button is shown, so a human cannot end the turn
		// or recruit for it.
		if (!p.isComputer) {
			endTurnButton.draw(c);
			if (selectedRegion != null) {
				recruitButton.draw(c);
			}
		}
	}

	/**
	 * Lines: whose turn; per leader its gold and computer flag; per region, in list order, its
	 * owner and the movable and fixed count of each unit type.
	 */
	public void save() throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		// With 4 leaders and 43 regions this makes 48 lines: the turn index, then lines such as
		// "25 false", then one line per region. A region of leader 1 holding one movable unit of
		// the first type reads "1 1 0 0 0 ...", which is 13 numbers for six unit types.
		lines.add("" + playerIndex);
		for (RomePlayer p : players) {
			lines.add(p.gold + " " + p.isComputer);
		}
		for (MapRegion r : regionGraph.regions) {
			StringBuilder line = new StringBuilder();
			// The owner is written as its index in players, found by object identity, so it
			// depends on the fixed order of the players array.
			for (int i = 0; i < players.length; i++) {
				if (players[i] == r.belongsTo) {
					line.append(i);
				}
			}
			for (int i = 0; i < r.army.unitSized.length; i++) {
				line.append(" ").append(r.army.unitSized[i]).append(" ").append(r.army.doNotMove[i]);
			}
			lines.add(line.toString());
		}
		SavedData.WriteSaveData(container.getContext(), lines.toArray(new String[lines.size()]));
	}

	/**
	 * Expects save's layout with the same number of leaders and regions in the same order. A
	 * shorter array or a token that is not a number makes it throw before all lines are applied.
	 */
	public void load(String[] data) {
		playerIndex = Integer.parseInt(data[0].trim());
		for (int i = 0; i < players.length; i++) {
			String[] v = data[1 + i].trim().split(" ");
			players[i].gold = Integer.parseInt(v[0]);
			players[i].isComputer = Boolean.parseBoolean(v[1]);
		}
		for (int k = 0; k < regionGraph.regions.size(); k++) {
			MapRegion r = regionGraph.regions.get(k);
			String[] v = data[1 + players.length + k].trim().split(" ");
			// moveRegionToPlayer is used rather than a plain assignment, so the leaders'
			// controlled lists follow the new owner, as the load test checks.
			r.moveRegionToPlayer(players[Integer.parseInt(v[0])]);
			for (int i = 0; i < r.army.unitSized.length; i++) {
				r.army.unitSized[i] = Integer.parseInt(v[1 + 2 * i]);
				r.army.doNotMove[i] = Integer.parseInt(v[2 + 2 * i]);
			}
		}
		// Drops any selection and neighbour marks made before the load.
		deactivateSelectedRegion();
	}

	public void release() {
		// Only clears the guard, so the next initialize deals a fresh map.
		initialized = false;
	}
}
