/*
 * Resolves one round of a 3 x 3 versus 3 x 3 battle between a left and a right army and reports
 * whether either side is wiped out. Callers fill leftBoard and rightBoard, call fight(), then read
 * isLeftDead() and isRightDead(). fight() calls init(), which clears both hit grids, so a hit only
 * counts for the round just fought. In a round every cell is visited from row 2 down to row 0, and
 * each unit able to strike picks a random enemy column and rolls against the front-most unhit unit
 * there. Left's front row is 2 and right's is 0; if no roll succeeds, kill2Random() marks one
 * whole column per side instead.
 */
package game.rome;

import game.framework.risk.Unit;
import game.rome.units.UnitArcher;
import game.rome.units.UnitBalista;
import game.rome.units.UnitCatapult;
import game.rome.units.UnitGeneral;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class BattleField {
	/**
	 * Set by attackFromRight when it finds no unhit left unit, as attackFromLeft does for
	 * rightIsEmpty; init() clears both.
	 */
	public boolean leftIsEmpty;
	public boolean rightIsEmpty;

	/**
	 * Indexed [row][column], with null for an empty cell; the loops here take every grid to be 3 x
	 * 3.
	 */
	public Unit[][] leftBoard = new Unit[3][3];
	public Unit[][] rightBoard = new Unit[3][3];
	/**
	 * A true cell marks the unit in the same cell of the matching board as killed this round;
	 * empty cells are only marked by nothing.
	 */
	public boolean[][] rightHit = new boolean[3][3];
	public boolean[][] leftHit = new boolean[3][3];
	public boolean isLeftTurn = true;
	/**
	 * randLeft drives left's target choice, both rolls of every left attack and both columns
	 * picked in kill2Random(); randRight serves right's attacks only.
	 */
	Random randLeft = new Random();
	Random randRight = new Random();
	/**
	 * True when the side has a UnitGeneral anywhere on its board, hit or not; each adds one extra
	 * roll step to that side's attack and defence.
	 */
	private boolean containsLeftGeneral = false;
	private boolean containsRightGeneral = false;

	public void fight() {
		init();
		int died = 0;
		// Both sides act inside the same cell visit, so a hit marked earlier in the loop drops
		// that unit from later target lists. The can-attack checks read only the boards, not the
		// hit grids, so a hit unit still strikes and still blocks units behind it.
		for (int i = 2; i >= 0; i--) {
			for (int j = 0; j < leftBoard.length; j++) {
				if (canLeftAttack(i, j)) {
					died += attackFromLeft(i, j);
				}
				if (canRightAttack(i, j)) {
					died += attackFromRight(i, j);
				}
			}
		}
		isLeftTurn = !isLeftTurn;

		// if none got killed, kill 2 at random
		if (died == 0) {
			kill2Random();
		}
	}

	/**
	 * True when every occupied left cell is hit, and also for an empty board; the result holds
	 * only until the next init().
	 */
	public boolean isLeftDead() {
		for (int i = 2; i >= 0; i--) {
			for (int j = 0; j < leftBoard.length; j++) {
				if (leftBoard[i][j] != null) {
					if (!leftHit[i][j]) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean isRightDead() {
		for (int i = 2; i >= 0; i--) {
			for (int j = 0; j < leftBoard.length; j++) {
				if (rightBoard[i][j] != null) {
					if (!rightHit[i][j]) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Clears units only; the hit grids and general flags are reset by the next init().
	 */
	public void reset() {
		for (int i = 0; i < leftBoard.length; i++) {
			for (int j = 0; j < leftBoard[i].length; j++) {
				leftBoard[i][j] = null;
				rightBoard[i][j] = null;
			}
		}
	}

	/**
	 * Catapults, archers and balistas always attack. Other units attack only when no left unit
	 * sits ahead of them, in rows i + 1 to 2 of the same column. At i = 2 the loop does not run, so
	 * the answer is always true.
	 */
	private boolean canLeftAttack(int i, int j) {
		if (leftBoard[i][j] != null) {
			if ((leftBoard[i][j] instanceof UnitCatapult) || (leftBoard[i][j] instanceof UnitArcher) || (leftBoard[i][j] instanceof UnitBalista)) {
				return true;
			} else {
				for (int l = i + 1; l < leftBoard.length; l++) {
					if (leftBoard[l][j] != null) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns 1 when the chosen target is hit and 0 otherwise, including when right has no unhit
	 * unit left.
	 */
	private int attackFromLeft(int i, int j) {
		ArrayList<Integer> avail = new ArrayList<Integer>(3);
		// Collects each right column holding at least one unhit unit; the break adds a column
		// once, so every such column has an equal chance below.
		for (int k = 0; k < rightBoard.length; k++) {
			for (int l = 0; l < rightBoard.length; l++) {
				if (rightBoard[l][k] != null) {
					if (!rightHit[l][k]) {
						avail.add(k);
						break;
					}
				}
			}
		}

		// left won
		if (avail.isEmpty()) {
			rightIsEmpty = true;
			return 0;
		}
		int died = 0;
		int attackTo = randLeft.nextInt(avail.size());
		attackTo = avail.get(attackTo);

		for (int l = 0; l < rightBoard.length; l++) {
			if (rightBoard[l][attackTo] != null) {
				if (!rightHit[l][attackTo]) {
					int attack = 0;
					int n = 0;
					// Each step adds the larger of a fresh roll in 0..511 and the running total,
					// so after the first step the total at least doubles. Attack 2 with rolls 100
					// then 50 gives 100, then 100 + max(50, 100) = 200.
					for (n = 0; n < leftBoard[i][j].attack; n++) {
						attack += Math.max(randLeft.nextInt(512), attack);
					}
					if (containsLeftGeneral) {
						attack += Math
								.max(randLeft.nextInt(512), attack);
					}

					int defence = 0;
					for (n = 0; n < rightBoard[l][attackTo].defence; n++) {
						defence += Math.max(randLeft.nextInt(512),
								defence);
					}
					if (containsRightGeneral) {
						defence += Math.max(randLeft.nextInt(512), defence);
					}
					// Ties go to the defender.
					if (attack > defence) {
						// got killed
						rightHit[l][attackTo] = true;
						died++;
					}
					break;
				}
			}
		}
		return died;
	}

	private boolean canRightAttack(int i, int j) {
		if (rightBoard[i][j] != null) {
			if ((rightBoard[i][j] instanceof UnitCatapult) || (rightBoard[i][j] instanceof UnitArcher) || (rightBoard[i][j] instanceof UnitBalista)) {
				return true;
			} else {
				// Right's front row is 0, so a right unit that is not a catapult, archer or
				// balista is blocked by any unit in rows i - 1 down to 0; at i = 0 it can always
				// attack.
				for (int l = i - 1; l >= 0; l--) {
					if (rightBoard[l][j] != null) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Mirrors attackFromLeft with rows scanned from 2 down, because left's front row is 2;
	 * randRight supplies the column choice and every roll.
	 */
	private int attackFromRight(int i, int j) {
		ArrayList<Integer> avail = new ArrayList<Integer>(3);
		for (int k = 0; k < leftBoard.length; k++) {
			for (int l = leftBoard.length - 1; l >= 0; l--) {
				if (leftBoard[l][k] != null) {
					if (!leftHit[l][k]) {
						avail.add(k);
						break;
					}
				}
			}
		}

		// right won
		if (avail.isEmpty()) {
			leftIsEmpty = true;
			return 0;
		}
		int died = 0;
		int attackTo = randRight.nextInt(avail.size());
		attackTo = avail.get(attackTo);

		for (int l = leftBoard.length - 1; l >= 0; l--) {
			if (leftBoard[l][attackTo] != null) {
				if (!leftHit[l][attackTo]) {
					int attack = 0;
					int n = 0;
					for (n = 0; n < rightBoard[i][j].attack; n++) {
						attack += Math.max(randRight.nextInt(512),
								attack);
					}
					if (containsRightGeneral) {
						attack += Math.max(randRight.nextInt(512),
								attack);
					}

					int defence = 0;
					for (n = 0; n < leftBoard[l][attackTo].defence; n++) {
						defence += Math.max(randRight.nextInt(512),
								defence);
					}
					if (containsLeftGeneral) {
						defence += Math.max(randRight.nextInt(512),
								defence);
					}
					if (attack > defence) {

						// got killed
						leftHit[l][attackTo] = true;
						died++;
					}
					break;
				}
			}
		}
		return died;
	}

	/**
	 * Must run before any attack: it clears both hit grids and empty flags and recomputes the
	 * general flags from the current boards.
	 */
	public void init() {
		leftIsEmpty = false;
		rightIsEmpty = false;
		containsLeftGeneral = false;
		containsRightGeneral = false;

		for (int i = 0; i < rightHit.length; i++) {
			for (int j = 0; j < rightHit.length; j++) {
				rightHit[i][j] = false;
				leftHit[i][j] = false;
				if (leftBoard[i][j] != null) {
					if (leftBoard[i][j] instanceof UnitGeneral) {
						containsLeftGeneral = true;
					}

				}
				if (rightBoard[i][j] != null) {
					if (rightBoard[i][j] instanceof UnitGeneral) {
						containsRightGeneral = true;
					}
				}

			}
		}

	}

	/**
	 * Picks one occupied cell per side at random and marks every unit in that cell's column hit,
	 * whether already hit or not. Columns with more units are likelier: with 2 units in column 0
	 * and 1 in column 2, column 0 is chosen 2 times in 3.
	 */
	private void kill2Random() {
		LinkedList<android.util.Pair<Integer, Integer>> leftAv = new LinkedList<android.util.Pair<Integer, Integer>>();
		LinkedList<android.util.Pair<Integer, Integer>> rightAv = new LinkedList<android.util.Pair<Integer, Integer>>();

		for (int i = 0; i < rightHit.length; i++) {
			for (int j = 0; j < rightHit.length; j++) {
				if (leftBoard[i][j] != null) {
					leftAv.add(new android.util.Pair<Integer, Integer>(i, j));
				}
				if (rightBoard[i][j] != null) {
					rightAv.add(new android.util.Pair<Integer, Integer>(i, j));
				}
			}
		}

		// kill the units in a random occupied column on left
		if (!leftAv.isEmpty()) {
			int pos = randLeft.nextInt(leftAv.size());
			android.util.Pair<Integer, Integer> ppos = leftAv.get(pos);
			int y = ppos.second;

			for (int i = leftBoard.length - 1; i >= 0; i--) {
				if (leftBoard[i][y] != null) {
					leftHit[i][y] = true;
				}
			}
		}
		// kill the units in a random occupied column on right
		if (!rightAv.isEmpty()) {
			int pos = randLeft.nextInt(rightAv.size());
			android.util.Pair<Integer, Integer> ppos = rightAv.get(pos);
			int y = ppos.second;

			for (int i = 0; i < rightBoard.length; i++) {
				if (rightBoard[i][y] != null) {
					rightHit[i][y] = true;
				}
			}
		}
	}
}
