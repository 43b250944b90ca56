/*
 * A player's identity, flag icon, gold and owned regions. moveRegionToPlayer keeps
 * controlledRegions up to date.
 */
package game.framework.risk;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class StrategyPlayer {
	public String name;
	public boolean isComputer;
	public Bitmap icon;
	public int gold;
	public ArrayList<MapRegion> controlledRegions = new ArrayList<MapRegion>(43);
}
