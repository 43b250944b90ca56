/*
 * Map data: a list of regions, a String-keyed lookup and String-keyed lists of neighbouring
 * regions.
 */
package game.framework.risk;

import java.util.ArrayList;
import java.util.HashMap;

public class RegionGraph {
	public ArrayList<MapRegion> regions = new ArrayList<MapRegion>();
	public HashMap<String, MapRegion> regionIndex = new HashMap<String, MapRegion>();
	public HashMap<String, ArrayList<MapRegion>> connections = new HashMap<String, ArrayList<MapRegion>>();
}
