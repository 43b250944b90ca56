/*
 * Drives a computer player on the campaign map as a small state machine, returning one move per
 * getNextMove call. In ATTACK it keeps returning attacks from an owned region on a weaker
 * neighbor, picked at random with odds that grow with the power margin, until none is picked; then
 * it returns a recruit move and switches to RECRUIT. RECRUIT spends gold on threatened regions,
 * then on border regions, pulls units from inner regions toward the borders and moves on to
 * END_TURN, after which it starts over at ATTACK. The same RomeMapMove object is reused for every
 * call, and bought or moved units are counted in doNotMove rather than unitSized.
 */
package game.rome.ai;

import game.framework.Pair;
import game.framework.risk.MapRegion;
import game.rome.RomeGame;
import game.rome.RomePlayer;
import game.rome.units.UnitArcher;
import game.rome.units.UnitBalista;
import game.rome.units.UnitCatapult;
import game.rome.units.UnitCavarly;
import game.rome.units.UnitGeneral;
import game.rome.units.UnitLegionnaire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MapPlayer {
	
	enum MapPlayerState{RECRUIT,ATTACK,END_TURN};
	RomePlayer player;
	MapPlayerState state;
	/**
	 * Number of attacks made this turn; reset when the turn ends.
	 */
	int attack=0;
	RomeMapMove move=new RomeMapMove();
	/**
	 * These instances serve only to read unit costs and class identities.
	 */
	UnitLegionnaire unitLegionnaire=new UnitLegionnaire();
	UnitArcher unitArcher=new UnitArcher();
	UnitCavarly unitCavarly=new UnitCavarly();
	UnitBalista unitBalista=new UnitBalista();
	UnitCatapult unitCatapult=new UnitCatapult();
	UnitGeneral unitGeneral=new UnitGeneral();
	Random rand=new Random();
	
	RomeGame game;
	public MapPlayer(RomeGame game) 
	{
		this.game=game;
		state=MapPlayerState.ATTACK;
		// minCost is the cheapest of the six unit costs; recruiting stops once gold or the budget
		// falls below it.
		minCost=unitArcher.cost;
		minCost=Math.min(minCost, unitLegionnaire.cost);
		minCost=Math.min(minCost, unitCavarly.cost);
		minCost=Math.min(minCost, unitCatapult.cost);
		minCost=Math.min(minCost, unitBalista.cost);
		minCost=Math.min(minCost, unitGeneral.cost);
	}
	public RomeMapMove getNextMove() {
		player=game.players[game.playerIndex];
		if(state.equals(MapPlayerState.END_TURN))
		{
			attack=0;
			move.moveType=RomeMapMove.MoveType.END_TURN;
			state=MapPlayerState.ATTACK;
			
		}
		else if(state.equals(MapPlayerState.RECRUIT))
		{
			// Regions are handled from the largest threat surplus down, each with a budget one
			// above that surplus; e.g. enemy neighbors of power 50 against own power 40 give a
			// budget of 11.
			Map<MapRegion, Integer> sortedRegionsInDanger =sortByValue(getRegionsInDanger(player));
			Iterator<MapRegion> iterator=sortedRegionsInDanger.keySet().iterator();
			MapRegion region;
			while(iterator.hasNext())
			{
				region=iterator.next();
				int v=sortedRegionsInDanger.get(region);
				if(player.gold<minCost)
					break;
				recruit(region,v+1);
			}
			Map<MapRegion, Integer> sortedRegionsInBorders = sortByValue(getRegionsInBorders(player));
			iterator=sortedRegionsInBorders.keySet().iterator();
			while(iterator.hasNext())
			{
				region=iterator.next();
				int v=sortedRegionsInBorders.get(region);
				if(player.gold<minCost)
					break;
				// Each border region gets the remaining gold divided by the number of border
				// regions, but at least minCost; as earlier regions spend, later shares shrink.
				recruit(region,Math.max(minCost, player.gold/sortedRegionsInBorders.size()));
			}
			
			moveArmiesToRegionInBorders(sortedRegionsInBorders);
			move.moveType=RomeMapMove.MoveType.RECRUIT;
			state=MapPlayerState.END_TURN;
		}
		else if (state.equals(MapPlayerState.ATTACK)) 
		{
			// A null target ends the attack phase.
			Pair<MapRegion, MapRegion> attackFromTo=getNextTarget();
			if(attackFromTo==null)
			{
				move.moveType=RomeMapMove.MoveType.RECRUIT;
				state=MapPlayerState.RECRUIT;
			}
			else
			{
				move.moveType=RomeMapMove.MoveType.ATTACK;
				move.attacker=attackFromTo.getFirst();
				move.defender=attackFromTo.getSecond();
				attack++;
			}
		}
		
		return move;
	}
	private Pair<MapRegion, MapRegion> getNextTarget() {
		for (MapRegion region : game.regionGraph.regions) {
			// The first match wins, so the order of regionGraph.regions decides which front is
			// tried first.
			if(region.belongsTo!=player)
			{
				ArrayList<MapRegion> neighs=game.regionGraph.connections.get(region.name);
				for (MapRegion n : neighs) 
				{
					if(n.belongsTo==player)
					{
						if(n.getArmyPower()>=region.getArmyPower())
						{
							// the stronger the own army, the likelier the attack
							double diff=n.getArmyPower()*1./region.getArmyPower() -1;
							// prop is the attack chance in percent, reaching 100 at a 30% margin:
							// 130 against 100 gives diff 0.3 and always attacks, 115 against 100
							// gives 50, and equal power gives 0, attacking only when nextInt
							// returns 0. A defender of power 0 makes the double division infinite
							// (cast to Integer.MAX_VALUE, always attack), or NaN when both are 0
							// (cast to 0).
							int prop=(int)(diff*100/0.3);
							if(prop>=rand.nextInt(100))
								return new Pair<MapRegion, MapRegion>(n, region);
						}
					}
				}
			}
		}
		return null;
	}
	private int minCost;
	private void recruit(MapRegion region, int v) 
	{
		// A general is bought first when the region has none; its cost also comes off the budget
		// v, which can end the loop before anything else is bought.
		if(getUnitSize(region,unitGeneral.getClass())==0 && player.gold>=unitGeneral.cost)
		{
			player.gold-=unitGeneral.cost;
			v-=unitGeneral.cost;
			addUnit(region,unitGeneral.getClass());
		}
		
		int archerSize=getUnitSize(region,unitArcher.getClass());
		int legSize=getUnitSize(region,unitLegionnaire.getClass());
		int cavSize=getUnitSize(region,unitCavarly.getClass());
		int catSize=getUnitSize(region,unitCatapult.getClass());
		int balistaSize=getUnitSize(region,unitBalista.getClass());
		while(v>=minCost && player.gold>=minCost)
		{
			// Keeps melee (legionnaires plus cavalry) at 3 or more and no fewer than archers and
			// siege combined, buying cavalry, else legionnaires, else archers; otherwise it buys
			// catapults, else ballistas, else archers, whichever is first affordable.
			if(legSize+cavSize<3 || legSize+cavSize<archerSize+catSize+balistaSize )
			{
				if(player.gold>=unitCavarly.cost)
				{
					addUnit(region,unitCavarly.getClass());
					player.gold-=unitCavarly.cost;
					v-=unitCavarly.cost;
					cavSize++;
				}
				else if(player.gold>=unitLegionnaire.cost)
				{
					addUnit(region,unitLegionnaire.getClass());
					player.gold-=unitLegionnaire.cost;
					v-=unitLegionnaire.cost;
					legSize++;
				}
				else if(player.gold>=unitArcher.cost)
				{
					addUnit(region,unitArcher.getClass());
					player.gold-=unitArcher.cost;
					v-=unitArcher.cost;
					archerSize++;
				}
			}
			else
			{
				if(player.gold>=unitCatapult.cost)
				{
					addUnit(region,unitCatapult.getClass());
					player.gold-=unitCatapult.cost;
					v-=unitCatapult.cost;
					catSize++;
				}
				else if (player.gold>=unitBalista.cost) {
					addUnit(region,unitBalista.getClass());
					player.gold-=unitBalista.cost;
					v-=unitBalista.cost;
					balistaSize++;
				}
				else if (player.gold>=unitArcher.cost) {
					addUnit(region,unitArcher.getClass());
					player.gold-=unitArcher.cost;
					v-=unitArcher.cost;
					archerSize++;
				}
			}
		}
		
	}
	private void moveArmiesToRegionInBorders(
			Map<MapRegion, Integer> regionsInBorders) {
		// For each border region, every owned neighbor that is not itself a border region sends
		// units; k counts how many border regions that neighbor touches, so its units are split
		// among them.
		for (MapRegion region : regionsInBorders.keySet()) {
			ArrayList<MapRegion> neighs=game.regionGraph.connections.get(region.name);
			for (MapRegion nei : neighs) {
				if(nei.belongsTo == player && !regionsInBorders.keySet().contains(nei))
				{
					ArrayList<MapRegion> tempNeighs=game.regionGraph.connections.get(nei.name);
					int k=0;
					for(MapRegion t:tempNeighs)
						if(regionsInBorders.keySet().contains(t))
							k++;
					transferArmies(nei,region,k);
				}
			}
		}
	}
	private void transferArmies(MapRegion from,MapRegion to,int factor)
	{
		// At least one unit moves; e.g. 6 movable units and a factor of 3 give 2.
		int numToTransfer=Math.max(1, from.getNumOfMovableUnits()/factor);
		while(numToTransfer>0 && from.getNumOfMovableUnits()>0)
		{
			// Takes one unit from each non-empty slot per pass, highest index first, so units are
			// drawn across types; each lands in the target's doNotMove count at the same slot
			// index.
			for(int i=from.army.units.length-1;i>=0;i--)
			{
				if(from.army.unitSized[i]>0)
				{
					to.army.doNotMove[i]++;
					from.army.unitSized[i]--;
					numToTransfer--;
					if(numToTransfer<=0)
						break;
				}
			}
		}
	}
	/**
	 * Increments every slot whose class matches, not just the first.
	 */
	void addUnit(MapRegion region, Class unitClass) {
		for (int i=0; i<region.army.units.length;i++) {
			if(region.army.units[i].getClass().getName().equals(unitClass.getName()))
				region.army.doNotMove[i]++;
		}
	}
	/**
	 * Adds movable and doNotMove units of the first matching slot; 0 when the army has no such
	 * slot.
	 */
	int getUnitSize(MapRegion region, Class unitClass) {
		for (int i=0; i<region.army.units.length;i++) {
			if(region.army.units[i].getClass().getName().equals(unitClass.getName()))
				return region.army.unitSized[i]+region.army.doNotMove[i];
		}
		return 0;
	}
	private HashMap<MapRegion, Integer> getRegionsInDanger(RomePlayer player) {
		HashMap<MapRegion, Integer> regionsInDanger=new HashMap<MapRegion, Integer>();
		for (MapRegion region : game.regionGraph.regions) 
		{
			if(region.belongsTo.equals(player))
			{
				int power=region.getArmyPower();
				ArrayList<MapRegion> neighs=game.regionGraph.connections.get(region.name);
				int threat=0;
				for (MapRegion n : neighs) 
				{
					if(!n.belongsTo.equals(player))
						threat+=n.getArmyPower();
				}
				// A region is in danger when its enemy neighbors' summed power is at least its
				// own; the value is the surplus, 0 for a tie.
				if(threat-power>=0)
					regionsInDanger.put(region, threat-power);
			}
		}
		return regionsInDanger;
	}
	private Map getRegionsInBorders(RomePlayer player) {
		HashMap<MapRegion, Integer> regionsInBorders=new HashMap<MapRegion, Integer>();
		for (MapRegion region : game.regionGraph.regions) 
		{
			if(region.belongsTo.equals(player))
			{
				ArrayList<MapRegion> neighs=game.regionGraph.connections.get(region.name);
				int threat=0;
				for (MapRegion n : neighs) 
				{
					if(!n.belongsTo.equals(player))
						threat+=1;
				}
				// The value is the number of enemy neighbors.
				if(threat>0)
					regionsInBorders.put(region, threat);
			}
		}
		return regionsInBorders;
	}
	
	@SuppressWarnings("unchecked")
	static Map sortByValue(Map map) {
		 List list = new LinkedList(map.entrySet());
	     Collections.sort(list, new Comparator() {
	          public int compare(Object o1, Object o2) {
	               // Negating compareTo sorts values in descending order; Collections.sort is
	               // stable, so ties keep the source map's iteration order, and the LinkedHashMap
	               // keeps the sorted order.
	               return ((Comparable) ((Map.Entry) (o1)).getValue()).compareTo(((Map.Entry) (o2)).getValue())*-1;
	          }
	     });
	    Map result = new LinkedHashMap();
	    for (Iterator it = list.iterator(); it.hasNext();) {
	        Map.Entry entry = (Map.Entry)it.next();
	        result.put(entry.getKey(), entry.getValue());
	    }
	    return result;
	} 
}
