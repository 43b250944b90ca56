/*
 * Counts per unit type, where index i of all three arrays refers to the same type; units entries
 * start null.
 */
package game.framework.risk;

public class Army {
	public Unit[] units;
	public int[] unitSized;
	public int[] doNotMove;
	public Army(int numOfDifferentUnits){
		units = new Unit[numOfDifferentUnits];
		unitSized = new int[numOfDifferentUnits];
		doNotMove = new int[numOfDifferentUnits];
		for(int i = 0; i < doNotMove.length; i++){
			unitSized[i] = 0;
			doNotMove[i] = 0;
		}
	}
}
