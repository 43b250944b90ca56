/*
 * Runs the battle screen where the selected region's army fights the target region's army on two
 * grids drawn over a shared terrain bitmap. initialize builds the scaled bitmaps once and calls
 * initAttack, which clears both boards and starts with the attacker recruiting. Human players
 * place unit types from two rows onto the left (attacker) or right (defender) grid through
 * processMouseState, while update places units for computer players and steps the state machine
 * through fight, animation and fade. draw renders the map underneath, the rows with their
 * remaining counts, and the grids. When a side wins, retreats or both die, placed units go back to
 * their army counts and the container switches to battleResults.
 */
package game.rome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
import game.framework.SoundContainer;
import game.framework.gameui.TextButton;
import game.framework.risk.MapRegion;
import game.framework.risk.Unit;
import game.rome.ai.BattleFieldPlayer;
import game.rome.units.UnitCatapult;
import game.rome.units.UnitCavarly;

import java.util.Random;

public class AttackArmy implements GameState {
	GameContainer container;
	Paint backGroundPaint = new Paint();
	Paint cursorPaint = new Paint();
	Paint selectedCursorPaint = new Paint();
	Paint typePaint = new Paint();
	Paint textPaint = new Paint();
	Paint unitSizePnt = new Paint();
	Rect unitRect;
	Rect unitUiRect = new Rect();
	int dy = 45;
	/**
	 * Governs whether the Fight button is drawn and accepted; update recomputes it each frame from
	 * whether the relevant board holds any unit.
	 */
	boolean canStartNextRound = true;
	BattleFieldPlayer computerPlayer;
	public MapRegion target = null;
	TextButton retreatButton;
	TextButton startFightButton;
	Bitmap cursor;
	Bitmap selectCursor;
	/**
	 * Chosen so that one catapult-wide slot per unit type fills the screen width, e.g. width 800,
	 * 5 types, 80-pixel frame: 800 / (5 * 80) = 2.0.
	 */
	float scaleFactor = 1.0f;
	Matrix attackerMatrix = new Matrix();
	Matrix defenderMatrix = new Matrix();
	Matrix fieldMatrix = new Matrix();
	/**
	 * Index into army.units of the type picked from a row, or -1 when nothing is picked.
	 */
	int selectedRecruitUnit = -1;
	/**
	 * Top of the attacker's unit row, above the terrain; y2 is the defender's row below it.
	 */
	private int y1;
	private int y2;
	/**
	 * Timestamp and step for changing selectedCursorPaint's alpha, used both for the selection
	 * pulse and the death fade.
	 */
	long alphaTimer = 0;
	int alphaIncrease = 20;
	RomePlayer currentPlayer = null;
	FightState fstate = FightState.ATTACKER_RECRUITS;
	Random rand = new Random();
	BattleField battleField;
	/**
	 * Only a human attacker may retreat; initAttack sets this from the attacking region's owner.
	 */
	private boolean canRetreat = true;
	RomeGame romeGame;
	int width;
	int height;
	Typeface font;

	/**
	 * Normal cycle: ATTACKER_RECRUITS, DEFENDER_RECRUITS, FIGHT, FIGHT_ANIMATION, FADE, then back
	 * to ATTACKER_RECRUITS or a results screen.
	 */
	enum FightState {
		ATTACKER_RECRUITS, DEFENDER_RECRUITS, ATTACKER_WON, ATTACKER_LOST, FIGHT, FADE, FIGHT_ANIMATION
	}

	Bitmap terrain;
	BattleResults battleResults;
	ResourceLoader rloader;
	/**
	 * Keeps initialize from rebuilding bitmaps until release clears it.
	 */
	boolean isInitialized = false;
	private SoundContainer soundCont;

	/**
	 * Sets up paints and the results screen; bitmaps that depend on the army size wait for
	 * initialize.
	 */
	public AttackArmy(RomeGame game) {
		romeGame = game;
		rloader = ResourceLoader.getInstance();
		width = game.width;
		height = game.height;
		backGroundPaint.setColor(Color.BLACK);
		// Leaves the map slightly visible through the overlay drawn in draw.
		backGroundPaint.setAlpha(220);
		unitUiRect.set(0, 0, game.width, game.height);
		font = rloader.getFont("algerian.ttf");
		typePaint.setTypeface(font);
		typePaint.setTextSize(25);
		typePaint.setColor(Color.rgb(255, 246, 0));
		typePaint.setStyle(Paint.Style.STROKE);
		terrain = rloader.getBitmap(R.drawable.terrain);
		unitSizePnt.setTextSize(24);
		unitSizePnt.setColor(Color.WHITE);

		battleResults = new BattleResults(game);
	}

	@Override
	public void initialize(GameContainer container, int newWidth, int newHeight) {
		if (isInitialized == false) {
			isInitialized = true;
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(30);
			width = newWidth;
			height = newHeight;
			// Both buttons sit on the bottom screen edge, Retreat right-aligned and Fight at the
			// left.
			retreatButton = new TextButton("retreat", width - 3 - (int) typePaint.measureText("Retreat"),
					(Screen.height - 3), typePaint);
			startFightButton = new TextButton("Fight", 3, (Screen.height - 3), typePaint);

			UnitCatapult catapult = new UnitCatapult();
			scaleFactor = width / (1.0f * romeGame.selectedRegion.army.units.length
					* catapult.movementBitmaps[0].getWidth());
			unitRect = new Rect(0, 0, catapult.movementBitmaps[0].getWidth(), catapult.movementBitmaps[0].getHeight());
			UnitCavarly cavalry = new UnitCavarly();
			terrain = rloader.getBitmap(R.drawable.terrain);
			// Terrain spans all unit slots and is three cavalry heights tall; the unscaled copy is
			// recycled before the scaled one replaces it.
			int nWidth = (int) (romeGame.selectedRegion.army.units.length * catapult.movementBitmaps[0].getWidth() * scaleFactor);
			int nHeight = (int) (cavalry.movementBitmaps[0].getHeight() * 3 * scaleFactor);
			terrain.recycle();
			terrain = rloader.getScaledBitmap(R.drawable.terrain, nWidth, nHeight);

			// One grid cell and one row slot share this size: a catapult frame's width by a
			// cavalry frame's height, both scaled.
			cursor = rloader.getScaledBitmap(R.drawable.cursor, (int) (catapult.movementBitmaps[0].getWidth() * scaleFactor),
					(int) (cavalry.movementBitmaps[0].getHeight() * scaleFactor));
			selectCursor = rloader.getScaledBitmap(R.drawable.cursorbox,
					(int) (catapult.movementBitmaps[0].getWidth() * scaleFactor),
					(int) (cavalry.movementBitmaps[0].getHeight() * scaleFactor));

			battleField = new BattleField();
			battleResults.initialize(container, newWidth, newHeight);
			this.container = container;
			computerPlayer = new BattleFieldPlayer();

			// Needs battleField and computerPlayer, so it must come after they are created.
			initAttack();

			soundCont = SoundContainer.getInstance();
			// With Screen.height 480, terrain height 240, cursor height 80 and text size 24: y1 =
			// 240 - 120 - 80 - 24 = 16 and y2 = 240 + 120 + 48 = 408.
			y1 = (int) (Screen.height / 2 - terrain.getHeight() / 2 - cursor.getHeight() - unitSizePnt.getTextSize());
			y2 = (int) (Screen.height / 2 + terrain.getHeight() / 2 + unitSizePnt.getTextSize()
					+ unitSizePnt.getTextSize());

		}
	}

	/**
	 * Expects target to be set, since a human attacker hands it to the AI as the region to play.
	 */
	public void initAttack() {
		currentPlayer = (RomePlayer) romeGame.selectedRegion.belongsTo;
		if (currentPlayer.isComputer) {

			canRetreat = false;
		} else {
			canRetreat = true;
		}
		canStartNextRound = false;
		// The AI plays the attacker's region when the attacker is a computer, otherwise the
		// defending target.
		if (currentPlayer.isComputer) {
			computerPlayer.playersRegion = romeGame.selectedRegion;

		} else {

			computerPlayer.playersRegion = target;

		}
		selectedRecruitUnit = -1;
		fstate = FightState.ATTACKER_RECRUITS;
		// Both boards are cleared here so a new attack never starts with units left from an
		// earlier one.
		battleField.init();
		battleField.reset();
	}

	/**
	 * Each tap can place a picked unit on the grid, pick a type from a row, and press Retreat or
	 * Fight; all input is ignored while a computer has the turn.
	 */
	@Override
	public void processMouseState(MouseState state) {
		if (currentPlayer.isComputer == false) {

			if (state.isActive && state.isDown) {
				if (selectedRecruitUnit > -1) {
					// Grid origin is the centered terrain's corner; the right board starts half a
					// terrain width further right.
					int xt = (width - terrain.getWidth()) / 2;
					int yt = (height - terrain.getHeight()) / 2;
					Unit[][] units;

					if (romeGame.players[romeGame.playerIndex].isComputer == false) {
						units = battleField.leftBoard;

					} else {
						units = battleField.rightBoard;
						xt += terrain.getWidth() / 2;
					}
					for (int i = 0; i < battleField.leftBoard.length; i++) {
						for (int j = 0; j < battleField.leftBoard[i].length; j++) {

							if ((units[i][j] == null) && GameGraphicsFunctions
									.isHit(state, cursor.getWidth() * i + xt, cursor.getHeight() * j + yt,
											cursor.getWidth(), cursor.getHeight())) {
								units[i][j] = romeGame.selectedRegion.army.units[selectedRecruitUnit];
								// The placed unit's count comes from the attacker's army while the
								// attacker recruits, otherwise from the target's.
								if (fstate == FightState.ATTACKER_RECRUITS)
									romeGame.selectedRegion.army.unitSized[selectedRecruitUnit]--;
								else {
									target.army.unitSized[selectedRecruitUnit]--;
								}
								selectedRecruitUnit = -1;
								canStartNextRound = true;
								break;

							}
						}
					}

				}

				// Marks the tap as handled so later frames do not act on it again.
				state.isActive = false;
				int xm;
				int xwidth = cursor.getWidth();
				// Row slot i starts at x = i * cursor width and its hit box is a square of that
				// width; only types with at least one unit left can be picked.
				for (int i = 0; i < target.army.units.length; i++) {
					xm = i * xwidth;

					if (romeGame.players[romeGame.playerIndex].isComputer == false) {
						if ((romeGame.selectedRegion.army.unitSized[i] >= 1) && GameGraphicsFunctions
								.isHit(state, xm, y1, cursor.getWidth(), cursor.getWidth())) {
							selectedRecruitUnit = i;
						}
					} else {
						if ((target.army.unitSized[i] >= 1) && GameGraphicsFunctions.isHit(state, xm, y2,
								cursor.getWidth(), cursor.getWidth())) {
							selectedRecruitUnit = i;
						}
					}

				}

				// Retreat returns every placed unit to its army, reports the defender's owner as
				// winner, and leaves fstate ready for the next attack.
				if (canRetreat && retreatButton.isPressed(state)) {
					retreat();
					battleField.reset();
					battleResults.winner = (RomePlayer) target.belongsTo;
					container.reuse(battleResults);
					fstate = FightState.ATTACKER_RECRUITS;

				}
				if (canStartNextRound) {
					if (startFightButton.isPressed(state)) {
						// Fight passes recruitment from attacker to defender, then from defender
						// to the fight, switching currentPlayer accordingly.
						if (fstate.equals(FightState.ATTACKER_RECRUITS)) {
							fstate = FightState.DEFENDER_RECRUITS;
							currentPlayer = (RomePlayer) target.belongsTo;
						} else
						/* fstate == FightState.DEFENDER_RECRUITS */
						{

							fstate = FightState.FIGHT;
							currentPlayer = (RomePlayer) romeGame.selectedRegion.belongsTo;
						}
						canStartNextRound = false;
					}
				}

			}
		}
	}

	/**
	 * For every occupied cell, finds the first army slot whose unit matches and adds one to its
	 * count; setting k to the length ends the search after the first match.
	 */
	private void gatherForces() {
		int k;
		for (int i = 0; i < battleField.leftBoard.length; i++) {
			for (int j = 0; j < battleField.leftBoard[i].length; j++) {
				if (battleField.leftBoard[i][j] != null) {
					for (k = 0; k < romeGame.selectedRegion.army.units.length; k++) {
						if (romeGame.selectedRegion.army.units[k].equal(battleField.leftBoard[i][j])) {
							romeGame.selectedRegion.army.unitSized[k]++;
							k = romeGame.selectedRegion.army.units.length;
						}
					}
				}
			}
		}

		for (int i = 0; i < battleField.leftBoard.length; i++) {
			for (int j = 0; j < battleField.leftBoard[i].length; j++) {
				if (battleField.rightBoard[i][j] != null) {
					for (k = 0; k < romeGame.selectedRegion.army.units.length; k++) {
						if (target.army.units[k].equal(battleField.rightBoard[i][j])) {
							target.army.unitSized[k]++;
							k = romeGame.selectedRegion.army.units.length;
						}
					}
				}
			}
		}
	}

	/**
	 * Tallies placed units back into both armies the same way gatherForces does, then marks the
	 * attacker as lost.
	 */
	private void retreat() {
		for (int i = 0; i < battleField.leftBoard.length; i++) {
			for (int j = 0; j < battleField.leftBoard[i].length; j++) {
				if (battleField.leftBoard[i][j] != null) {
					for (int k = 0; k < romeGame.selectedRegion.army.units.length; k++) {
						if (romeGame.selectedRegion.army.units[k].equal(battleField.leftBoard[i][j])) {
							romeGame.selectedRegion.army.unitSized[k]++;
							k = romeGame.selectedRegion.army.units.length;
						}
					}
				}
			}
		}
		for (int i = 0; i < battleField.leftBoard.length; i++) {
			for (int j = 0; j < battleField.leftBoard[i].length; j++) {
				if (battleField.rightBoard[i][j] != null) {
					for (int k = 0; k < romeGame.selectedRegion.army.units.length; k++) {
						if (target.army.units[k].equal(battleField.rightBoard[i][j])) {
							target.army.unitSized[k]++;
							k = romeGame.selectedRegion.army.units.length;
						}
					}
				}
			}
		}
		fstate = FightState.ATTACKER_LOST;// attacker lost
	}

	@Override
	public void update() {

		// Outside the fight animation and fade, the selection highlight pulses. Every 33 ms its
		// alpha moves by alphaIncrease and flips direction once it passes 230 or 0.
		if (fstate != FightState.FADE && fstate != FightState.FIGHT_ANIMATION) {
			if (System.currentTimeMillis() - alphaTimer > 33) {
				alphaTimer = System.currentTimeMillis();
				int alpha = selectedCursorPaint.getAlpha();
				alpha += alphaIncrease;
				if (alpha > 230) {
					alpha = 230;
					alphaIncrease *= -1;
				} else if (alpha < 0) {
					alpha = 0;
					alphaIncrease *= -1;
				}

				selectedCursorPaint.setAlpha(alpha);
			}
		}
		// A computer side fills its whole board in one call and passes the turn within the same
		// frame.
		if (fstate.equals(FightState.ATTACKER_RECRUITS)) {
			if (this.currentPlayer.isComputer) {
				computerPlayer.playersRegion = romeGame.selectedRegion;
				computerPlayer.recruit(battleField.leftBoard, true);
				currentPlayer = (RomePlayer) target.belongsTo;
				fstate = FightState.DEFENDER_RECRUITS;

			}
		} else {
			if (fstate == FightState.DEFENDER_RECRUITS) {
				if (this.currentPlayer.isComputer) {
					computerPlayer.playersRegion = target;
					computerPlayer.recruit(battleField.rightBoard, false);
					fstate = FightState.FIGHT;
					currentPlayer = (RomePlayer) romeGame.selectedRegion.belongsTo;
				}
			} else {
				if (fstate == FightState.ATTACKER_LOST) {

					battleResults.winner = (RomePlayer) target.belongsTo;
					container.reuse(battleResults);
					fstate = FightState.ATTACKER_RECRUITS;
				} else {
					if (fstate == FightState.FIGHT) {// fight and update
					
						// After fight, the paint starts fully opaque and loses 20 alpha per fade
						// step, so hit units fade from 255.
						battleField.fight();
						fstate = FightState.FIGHT_ANIMATION;
						animationCounter = 0;
						alphaTimer = System.currentTimeMillis();
						alphaIncrease = -20;
						selectedCursorPaint.setAlpha(255);
					} else if (fstate == FightState.FIGHT_ANIMATION) {
						try {
							// Sleeping on the update thread paces the animation: six frames of 130
							// ms give about 780 ms before the fade is forced.
							Thread.sleep(130);
							animationCounter++;
							if (animationCounter >= 6) {
								animationCounter = 0;
								fstate = FightState.FADE;
							}
						} catch (InterruptedException e) {
						}
						
						alphaTimer = System.currentTimeMillis();
						// The six-frame cap above wins over the units' attack sequences below.
						boolean capped = fstate == FightState.FADE;
						// Each placed unit advances its attack animation; a finished sequence
						// switches to FADE and zeroes alphaTimer so the first fade step runs at
						// once, but later cells overwrite fstate, so the last occupied cell
						// decides.
						for (int i = 0; i < battleField.leftBoard.length; i++) {
							for (int j = 0; j < battleField.leftBoard.length; j++) {
								if (battleField.leftBoard[i][j] != null) {
									if (battleField.leftBoard[i][j].attackBitmapSequence()) {
										soundCont.playSound(R.raw.romefight);
										fstate = FightState.FADE;
										alphaTimer = 0;
									} else {
										fstate = FightState.FIGHT_ANIMATION;
									}
								}
								if (battleField.rightBoard[i][j] != null) {
									if (battleField.rightBoard[i][j].attackBitmapSequence()) {
										fstate = FightState.FADE;
										alphaTimer = 0;
									} else {
										fstate = FightState.FIGHT_ANIMATION;
									}
								}

							}
						}
						if (capped) {
							fstate = FightState.FADE;
						}

					} else if(fstate == FightState.FADE){
						// From 255 at 20 per 100 ms, alpha reaches zero after 13 steps (255 - 260
						// clamps to 0), about 1.3 s.
						if (selectedCursorPaint.getAlpha() == 0) {
							// remove deaths
							for (int i = 0; i < battleField.leftBoard.length; i++) {
								for (int j = 0; j < battleField.leftBoard.length; j++) {
									if (battleField.leftHit[i][j]) {
										battleField.leftBoard[i][j] = null;

									}
									if (battleField.rightHit[i][j]) {
										battleField.rightBoard[i][j] = null;
									}

								}
							}
							// Both boards empty is a draw; an empty attacker board ends in defeat
							// only when the attacking region has no movable army left, otherwise
							// the attacker recruits again.
							if (battleField.isLeftDead()) {
								if (battleField.isRightDead()) {
									battleResults.winner = null;
									container.reuse(battleResults);
									fstate = FightState.ATTACKER_RECRUITS;
								} else {
									if (romeGame.selectedRegion.getMovableArmyPower() == 0) {

										battleResults.winner = (RomePlayer) target.belongsTo;
										container.reuse(battleResults);

										gatherForces();
										if (!battleResults.winner.isComputer) {
											soundCont.playSound(R.raw.romevictory);
										}
									} else {
										fstate = FightState.ATTACKER_RECRUITS;
										currentPlayer = (RomePlayer) romeGame.selectedRegion.belongsTo;
									}
								}

							} else if (battleField.isRightDead() && target.getMovableArmyPower() == 0) {// attacker wins
								// The attacker takes the region and 10 gold, and surviving units
								// on both boards are returned to their armies.
								battleResults.winner = (RomePlayer) romeGame.selectedRegion.belongsTo;
								container.reuse(battleResults);
								target.moveRegionToPlayer(romeGame.selectedRegion.belongsTo);
								romeGame.selectedRegion.belongsTo.gold += 10;
								gatherForces();
								if (!battleResults.winner.isComputer) {
									soundCont.playSound(R.raw.romevictory);
								}
							} else {
								fstate = FightState.ATTACKER_RECRUITS;
								currentPlayer = (RomePlayer) romeGame.selectedRegion.belongsTo;
							}						
							// Clears the boards' per-round data before the next round or the
							// results screen.
							battleField.init();

						} else if (fstate == FightState.FADE && System.currentTimeMillis() - alphaTimer >= 100) {
							alphaTimer = System.currentTimeMillis();
							int alpha = selectedCursorPaint.getAlpha();
							alpha += alphaIncrease;
							if (alpha < 0) {
								alpha = 0;
							}
							selectedCursorPaint.setAlpha(alpha);
							// Returning here skips the Fight button check below while the fade
							// runs.
							return;
						}
					}
				}
			}
		}
		// With a human attacker the Fight button appears once the left board holds a unit;
		// otherwise the right board is checked.
		if (!romeGame.selectedRegion.belongsTo.isComputer) {

			for (int i = 0; i < battleField.leftBoard.length; i++) {
				for (int j = 0; j < battleField.leftBoard.length; j++) {
					if (battleField.leftBoard[i][j] != null) {
						canStartNextRound = true;
						return;
					}
				}
			}

			canStartNextRound = false;
		} else {
			for (int i = 0; i < battleField.leftBoard.length; i++) {
				for (int j = 0; j < battleField.leftBoard.length; j++) {
					if (battleField.rightBoard[i][j] != null) {
						canStartNextRound = true;
						return;
					}
				}
			}

			canStartNextRound = false;

		}

	}

	private int animationCounter = 0;

	/**
	 * Draw order matters: map, dimming overlay, buttons, prompt, unit rows, battlefield, then
	 * player icons on top.
	 */
	@Override
	public void draw(Canvas canvas) {
		romeGame.draw(canvas);
		canvas.drawRect(unitUiRect, backGroundPaint);
		if (canRetreat) {
			retreatButton.draw(canvas);
		}
		int xwidth;

		if (canStartNextRound) {
			startFightButton.draw(canvas);

		}
		// The prompt shows only while a human side is recruiting and sits just above the Fight
		// button.
		if (fstate.equals(FightState.ATTACKER_RECRUITS) && romeGame.selectedRegion.belongsTo.isComputer == false
				|| (fstate.equals(FightState.DEFENDER_RECRUITS) && target.belongsTo.isComputer == false)) {
			final String att = "Select units";
			int xm = width - (int) typePaint.measureText(att);
			xm /= 2;
			int ym = startFightButton.y - startFightButton.height - 3;

			canvas.drawText(att, xm, ym, typePaint);

		}

		int xm;
		xwidth = cursor.getWidth();
		for (int i = 0; i < target.army.units.length; i++) {
			xm = i * xwidth;
			attackerMatrix.reset();
			defenderMatrix.reset();

			attackerMatrix.postTranslate(xm, y1 + (xwidth - cursor.getHeight()) / 2);
			defenderMatrix.postTranslate(xm, y2 + (xwidth - cursor.getHeight()) / 2);

			// On the human's row the picked slot uses the pulsing paint; the other row stays
			// plain.
			if (selectedRecruitUnit == i) {
				if (!romeGame.selectedRegion.belongsTo.isComputer) {
					canvas.drawBitmap(cursor, attackerMatrix, selectedCursorPaint);
					canvas.drawBitmap(cursor, defenderMatrix, null);
				} else {
					canvas.drawBitmap(cursor, attackerMatrix, null);
					canvas.drawBitmap(cursor, defenderMatrix, selectedCursorPaint);
				}

			} else {
				canvas.drawBitmap(cursor, attackerMatrix, null);
				canvas.drawBitmap(cursor, defenderMatrix, null);
			}

			attackerMatrix.reset();
			defenderMatrix.reset();

			// attacker units face the other way
			attackerMatrix.preScale(-1, 1);
			// Shifting by the bitmap width after mirroring keeps the flipped image at positive x;
			// it is then scaled, centered in the slot and bottom-aligned, e.g. slot 80, bitmap 30
			// at scale 2 gives an offset of (80 - 60) / 2 = 10.
			attackerMatrix.preTranslate(-target.army.units[i].movementBitmaps[0].getWidth(), 0);
			attackerMatrix.postScale(scaleFactor, scaleFactor);
			defenderMatrix.postScale(scaleFactor, scaleFactor);
			int txm = xm;
			xm = (int) (xm + (xwidth - target.army.units[i].movementBitmaps[0].getWidth() * scaleFactor) / 2);
			attackerMatrix.postTranslate(xm,
					y1 + ((cursor.getHeight() - target.army.units[i].movementBitmaps[0].getHeight() * scaleFactor)));
			defenderMatrix.postTranslate(xm,
					y2 + ((cursor.getHeight() - target.army.units[i].movementBitmaps[0].getHeight() * scaleFactor)));
			canvas.drawBitmap(target.army.units[i].movementBitmaps[0], attackerMatrix, typePaint);
			canvas.drawBitmap(target.army.units[i].movementBitmaps[0], defenderMatrix, typePaint);

			// Remaining counts are drawn at each slot's top-left corner for both armies.
			canvas.drawText(romeGame.selectedRegion.army.unitSized[i] + "", txm,
					y1 + (xwidth - cursor.getHeight()) / 2, unitSizePnt);
			canvas.drawText(target.army.unitSized[i] + "", txm, y2 + (xwidth - cursor.getHeight()) / 2,
					unitSizePnt);

		}
		drawBattleField(canvas);
		// The player on turn gets an icon above the attacker row at the left; the target's owner
		// gets one below the defender row at the right.
		canvas.drawBitmap(romeGame.players[romeGame.playerIndex].icon,
				3, y1 - romeGame.players[romeGame.playerIndex].icon.getHeight(), null);
		canvas.drawBitmap(target.belongsTo.icon,
				width - 3 - target.belongsTo.icon.getWidth(),
				y2 + cursor.getHeight() + unitSizePnt.getTextScaleX(), null);

	}

	/**
	 * Draws the centered terrain, the mirrored left board, then the right board from the terrain's
	 * midpoint; hit units use the fading paint so they vanish during FADE.
	 */
	private void drawBattleField(Canvas canvas) {
		fieldMatrix.reset();
		int xt = (width - terrain.getWidth()) / 2;
		int yt = (height - terrain.getHeight()) / 2;
		fieldMatrix.postTranslate(xt, yt);
		canvas.drawBitmap(terrain, fieldMatrix, typePaint);
		for (int i = 0; i < battleField.leftBoard.length; i++) {
			for (int j = 0; j < battleField.leftBoard[i].length; j++) {
				if (battleField.leftBoard[i][j] != null) {
					fieldMatrix.reset();
					fieldMatrix.preScale(-1, 1);
					fieldMatrix.preTranslate(-battleField.leftBoard[i][j].currentBitmap.getWidth(), 0);
					fieldMatrix.postScale(scaleFactor, scaleFactor);
					fieldMatrix.postTranslate(
							cursor.getWidth() * i + xt
									+ (cursor.getWidth()
											- scaleFactor * battleField.leftBoard[i][j].currentBitmap.getWidth()) / 2.0f,
							cursor.getHeight() * j + yt + cursor.getHeight()
									- battleField.leftBoard[i][j].currentBitmap.getHeight() * scaleFactor);
					if (!battleField.leftHit[i][j])
						canvas.drawBitmap(battleField.leftBoard[i][j].currentBitmap, fieldMatrix, null);
					else {
						canvas.drawBitmap(battleField.leftBoard[i][j].currentBitmap, fieldMatrix, selectedCursorPaint);
					}
				} else {
					// While a human has a type picked, empty cells on their own board get a box
					// marking valid drop spots.
					if (selectedRecruitUnit > -1 && (currentPlayer == romeGame.selectedRegion.belongsTo)
							&& !currentPlayer.isComputer) {
						fieldMatrix.reset();
						fieldMatrix.postTranslate(selectCursor.getWidth() * i + xt, selectCursor.getHeight() * j + yt);
						canvas.drawBitmap(selectCursor, fieldMatrix, null);
					}
				}

			}
		}
		xt += terrain.getWidth() / 2;
		for (int i = 0; i < battleField.rightBoard.length; i++) {
			for (int j = 0; j < battleField.rightBoard[i].length; j++) {
				if (battleField.rightBoard[i][j] != null) {
					fieldMatrix.reset();
					fieldMatrix.postScale(scaleFactor, scaleFactor);
					fieldMatrix.postTranslate(
							cursor.getWidth() * i + xt
									+ (cursor.getWidth()
											- scaleFactor * battleField.rightBoard[i][j].currentBitmap.getWidth()) / 2.0f,
							cursor.getHeight() * j + yt + cursor.getHeight()
									- battleField.rightBoard[i][j].currentBitmap.getHeight() * scaleFactor);
					if (!battleField.rightHit[i][j])
						canvas.drawBitmap(battleField.rightBoard[i][j].currentBitmap, fieldMatrix, null);
					else {
						canvas.drawBitmap(battleField.rightBoard[i][j].currentBitmap, fieldMatrix, selectedCursorPaint);
					}
				} else {
					if (selectedRecruitUnit > -1 && (currentPlayer == target.belongsTo) && !currentPlayer.isComputer) {
						fieldMatrix.reset();
						fieldMatrix.postTranslate(selectCursor.getWidth() * i + xt, selectCursor.getHeight() * j + yt);
						canvas.drawBitmap(selectCursor, fieldMatrix, null);
					}
				}
			}
		}
		// Region names go above and below the terrain, centered horizontally.
		canvas.drawText(romeGame.selectedRegion.name,
				(width - unitSizePnt.measureText(romeGame.selectedRegion.name)) / 2.0f, yt - 3, unitSizePnt);
		canvas.drawText(target.name, (width - unitSizePnt.measureText(target.name)) / 2.0f,
				yt + 2 + terrain.getHeight() + unitSizePnt.getTextSize(), unitSizePnt);
	}

	/**
	 * Only stores the new size; bitmaps sized in initialize are not rebuilt here.
	 */
	@Override
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void release() {
		// Lets the next initialize rebuild bitmaps and start a fresh attack through initAttack.
		isInitialized = false;
	}

}
