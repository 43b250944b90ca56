/*
 * One map move: its type and, for attacks, the attacking and defending regions.
 */
package game.rome.ai;

import game.framework.risk.MapRegion;

public class RomeMapMove {
	public enum MoveType{END_TURN,RECRUIT,MOVE,ATTACK};
	public MapRegion attacker;
	public MapRegion defender;
	public MoveType moveType = MoveType.END_TURN;
}
