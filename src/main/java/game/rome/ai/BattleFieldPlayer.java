/*
 * Lays out the computer's troops for a battle. recruit fills the empty cells of a 3x3 board from
 * the unit counts of playersRegion, one line of three cells at a time, starting at index 2 when
 * isLeft and at 0 otherwise. Each line has its own order of preferred unit types. putUnit takes
 * one unit of a type out of the region's army for each filled cell.
 */
package game.rome.ai;

import game.framework.risk.MapRegion;
import game.framework.risk.Unit;
import game.rome.BattleField;
import game.rome.units.UnitArcher;
import game.rome.units.UnitBalista;
import game.rome.units.UnitCatapult;
import game.rome.units.UnitCavarly;
import game.rome.units.UnitGeneral;
import game.rome.units.UnitLegionnaire;

public class BattleFieldPlayer {

	public BattleField battleField;
	public MapRegion playersRegion=null;

	/**
	 * Requires playersRegion to be set and armyBoard to be at least 3x3; occupied cells are left
	 * as they are.
	 */
	public void recruit(Unit[][] armyBoard,boolean isLeft)
	{
		int i=0,inc=1,max=3;
		if(isLeft)
		{
			i=2;inc=-1;max=-1;
		}
		int count=0;
		boolean generalExist=false;
		while(i!=max)
		{
			for(int t=0;t<3;t++)
				if(armyBoard[i][t]==null)
				{
					// The first line filled prefers cavalry, then legionnaires, then siege and
					// archers, and takes the general only when nothing else is left.
					if(count==0)
					{
						if(!putUnit(UnitCavarly.class,armyBoard,i,t)&&
								!putUnit(UnitLegionnaire.class,armyBoard,i,t)&&
								!putUnit(UnitCatapult.class,armyBoard,i,t)&&
								!putUnit(UnitBalista.class,armyBoard,i,t)&&
								!putUnit(UnitArcher.class,armyBoard,i,t)&&
								putUnit(UnitGeneral.class,armyBoard,i,t))
							generalExist=true;
					}
					else if (count==1) 
					{
						// The second line prefers catapults, ballistas and archers before melee
						// units.
						if(!putUnit(UnitCatapult.class,armyBoard,i,t)&&
								!putUnit(UnitBalista.class,armyBoard,i,t)&&
								!putUnit(UnitArcher.class,armyBoard,i,t)&&
								!putUnit(UnitCavarly.class,armyBoard,i,t)&&
								!putUnit(UnitLegionnaire.class,armyBoard,i,t)&&
								putUnit(UnitGeneral.class,armyBoard,i,t))
							generalExist=true;
					}
					else
					{
						// Later lines place the general first if none was placed yet, then siege
						// and archers, legionnaires last; a cell stays null when the army has
						// nothing left.
						if(!generalExist&&putUnit(UnitGeneral.class,armyBoard,i,t))
							generalExist=true;
						else if(!putUnit(UnitCatapult.class,armyBoard,i,t)&&
								!putUnit(UnitBalista.class,armyBoard,i,t)&&
								!putUnit(UnitArcher.class,armyBoard,i,t)&&
								!putUnit(UnitCavarly.class,armyBoard,i,t)&&
								putUnit(UnitLegionnaire.class,armyBoard,i,t))
							;
					}
						
				}
			i+=inc;
			count++;
		}
	}

	/**
	 * Finds the first army slot of exactly that class with a positive count, decrements it and
	 * stores that slot's unit object in the cell, so several cells can share one object. Class
	 * names are compared, so subclasses do not match.
	 */
	private boolean putUnit(Class unitClass,Unit[][] board,int row,int column)
	{
		boolean found=false;
		String className=unitClass.getName();
		for (int i=0;i<playersRegion.army.units.length;i++)
		{
			if(playersRegion.army.units[i].getClass().getName().equals(className) && playersRegion.army.unitSized[i]>0)
			{
				playersRegion.army.unitSized[i]--;
				board[row][column]=playersRegion.army.units[i];
				found=true;
				break;
			}
		}
		return found;
	}
	
	
}
