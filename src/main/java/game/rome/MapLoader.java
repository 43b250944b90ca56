/*
 * Builds the whole campaign map as a RegionGraph of 43 named regions and the borders between them,
 * in one static call. The first phase creates each MapRegion with the same six-slot army, a name,
 * a position and a bitmap from the shared ResourceLoader. It then registers the region three ways:
 * in the region list, in the name index, and with an empty neighbour list. The second phase fills
 * those neighbour lists by name, looking each neighbour up in the index, so it depends on every
 * region having been registered first. Every border is entered from both ends, so the adjacency
 * reads the same in either direction.
 */
package game.rome;

import game.epiwar.rome.R;
import game.framework.ResourceLoader;
import game.framework.risk.MapRegion;
import game.framework.risk.RegionGraph;
import game.rome.units.UnitArcher;
import game.rome.units.UnitBalista;
import game.rome.units.UnitCatapult;
import game.rome.units.UnitCavarly;
import game.rome.units.UnitGeneral;
import game.rome.units.UnitLegionnaire;

import java.util.ArrayList;

/**
 * Holds no state of its own; it only hosts the static factory below, so callers never need an
 * instance of it.
 */
public class MapLoader {

	/**
	 * Builds a fresh graph on every call and caches nothing, so two calls give two independent
	 * maps with separate region and unit objects. The body runs in two strict phases: first all 43
	 * regions are created and keyed by name, then borders are wired by string lookups. To add a
	 * region, add a block in the first phase. Then add its border lines in the second phase, both
	 * on the new region and on each neighbour, so the borders stay two-way.
	 */
	public static RegionGraph getRegionGraph() {
		// One loader instance is fetched here and reused for all 43 bitmap lookups below rather
		// than fetched per region.
		ResourceLoader resourceLoader = ResourceLoader.getInstance();
		RegionGraph regionGraph = new RegionGraph();
		// Serves as the handle for whichever region is being built. Each block reassigns it to a
		// new MapRegion before touching any field, so no field values carry over from one region
		// to the next.
		MapRegion temp;

		// The 6 matches the six unit slots filled at indices 0 through 5 just below. Phrygia is
		// the first region added, and in the second phase it gets four neighbours: Bythynia,
		// Thracia, Cilicia and Pamphylia.
		temp = new MapRegion(6);
		// Only slots 0 and 1 are given a value, 1 each; slots 2 to 5 keep whatever MapRegion
		// starts them with. Every region below repeats exactly this pattern, so all regions start
		// with identical army figures.
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		// Slot order is the same in every region: 0 UnitLegionnaire, 1 UnitArcher, 2 UnitCavarly,
		// 3 UnitCatapult, 4 UnitBalista, 5 UnitGeneral. Each region constructs its own unit
		// objects, so changing one region's units cannot reach into another region.
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		// The name is the key for both regionIndex and connections. The border strings in the
		// second phase must therefore match it exactly, capitals and spaces included, and two
		// regions given the same name would collide on both keys.
		temp.name = "Phrygia";
		// Across this map x runs from 41 (Lucitania) to 674 (Galatia) and y from 1 (Britannia) to
		// 457 (Middle Egypt); Phrygia sits at 472, 254.
		temp.x = 472;
		temp.y = 254;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionphrygia);
		// These three registrations belong together. The list makes the region enumerable, and the
		// index lets phase two find it by name. The empty ArrayList must exist before any border
		// is added, because phase two calls add directly on whatever connections.get returns for
		// this name.
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Britannia has the smallest y of all the regions, 1. Later it borders Armorica, Belgica
		// and Germania Inferior, and each of those three lists Britannia back.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Britannia";
		temp.x = 140;
		temp.y = 1;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionbritannia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Epirus ends up with four neighbours: Macedonia, Euboea, Laconia and Campania. It is the
		// only link from Campania to any of the other three.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Epirus";
		temp.x = 386;
		temp.y = 258;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionepirus);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Gallaecia is one of six regions with just two neighbours, here Tarraconencis and
		// Lucitania. The other five are Tripolitania, Numidia occidentis, Middle Egypt, Mauretania
		// and Parthicum.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Gallaecia";
		temp.x = 63;
		temp.y = 178;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regiongallaecia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Tripolitania borders only Zeugitana Carthage and Cyrenaica, so it sits between those two
		// along the southern row, at y 410.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Tripolitania";
		temp.x = 298;
		temp.y = 410;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regiontripolitania);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Cyprus, at 552, 341, borders Judaea, Pamphylia and Arachos; each of the three lists
		// Cyprus in return.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Cyprus";
		temp.x = 552;
		temp.y = 341;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncyprus);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Campania borders Cicilia, Rome and Epirus. Cicilia here is a different key from Cilicia,
		// which is added last.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Campania";
		temp.x = 334;
		temp.y = 266;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncampania);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// This spelling, Bythynia, is the exact key used when Phrygia, Cappadocia, Arachos and
		// Cilicia list this region as a neighbour. Renaming it means changing all those lookups as
		// well.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Bythynia";
		temp.x = 521;
		temp.y = 231;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionbythynia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// The name contains a space, and that exact string is used in the four lists that point
		// back here: Tripolitania, Numidia occidentis, Sardinia and Cicilia. Its own neighbours
		// are the same four.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Zeugitana Carthage";
		temp.x = 203;
		temp.y = 324;
		temp.bitmap = resourceLoader
				.getBitmap(R.drawable.regionzeugitanacarthage);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Rome borders five regions: Noricum, Corsica, Sardinia, Campania and Illyricum. Each of
		// the five lists Rome back.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Rome";
		temp.x = 287;
		temp.y = 231;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionrome);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Armorica borders Britannia, Belgica and Central Gaul, and those three form its whole
		// neighbour list.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Armorica";
		temp.x = 137;
		temp.y = 102;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionarmorica);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Arachos ends up with the most neighbours, eight: Cyprus, Judaea, Pamphylia, Parthicum,
		// Galatia, Cappadocia, Cilicia and Bythynia.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Arachos";
		temp.x = 588;
		temp.y = 247;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionarachos);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Lucitania has the smallest x of any region, 41. It borders Gallaecia, Tarraconencis,
		// Edetanus and Baetica.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Lucitania";
		temp.x = 41;
		temp.y = 204;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionlucitania);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Belgica borders five regions: Britannia, Armorica, Germania Inferior, Raetia and Central
		// Gaul.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Belgica";
		temp.x = 189;
		temp.y = 82;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionbelgica);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Macedonia borders five regions: Epirus, Euboea, Thracia, Dardania and Illyricum. Among
		// the regions it is the one most connected to its neighbours' own neighbours.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Macedonia";
		temp.x = 377;
		temp.y = 239;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionmacedonia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Cappadocia, Galatia and Arachos all list one another, so the three form a closed
		// triangle of borders.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Cappadocia";
		temp.x = 621;
		temp.y = 187;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncappadocia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Cicilia and Cilicia (the last block) are two separate regions with separate keys.
		// Cicilia, at 302, 318, borders Campania, Zeugitana Carthage and Sardinia, while Cilicia
		// borders Pamphylia, Arachos, Bythynia and Phrygia. Any lookup must use the spelling of
		// the intended one.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Cicilia";
		temp.x = 302;
		temp.y = 318;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncicilia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Edetanus borders Tarraconencis, Lucitania and Baetica, all of them also placed with
		// small x values between 41 and 106.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Edetanus";
		temp.x = 106;
		temp.y = 241;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionedetanus);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// The name has a space and a capital I, and Raetia, Belgica and Britannia look it up by
		// that exact string.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Germania Inferior";
		temp.x = 236;
		temp.y = 57;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regiongermaniainferior);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Thracia borders Dardania, Macedonia and Phrygia. Through Phrygia it connects to the
		// eastern group of regions.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Thracia";
		temp.x = 430;
		temp.y = 209;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionthracia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Parthicum has only two neighbours, Galatia and Arachos, both also further east with x
		// above 580.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Parthicum";
		temp.x = 644;
		temp.y = 275;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionparthicum);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Cyrenaica, at 389, 410, borders Tripolitania, Crete and Alexandria.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Cyrenaica";
		temp.x = 389;
		temp.y = 410;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncyrenaica);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Crete borders Alexandria, Laconia and Cyrenaica, and each lists Crete in turn.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Crete";
		temp.x = 427;
		temp.y = 357;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncrete);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Middle Egypt has the largest y, 457. It borders only Alexandria and Gaza, which also
		// border each other.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Middle Egypt";
		temp.x = 494;
		temp.y = 457;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionmiddleegypt);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Corsica borders Sardinia, Rome, Noricum and Raetia; all four list Corsica back.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Corsica";
		temp.x = 260;
		temp.y = 235;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncorsica);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Dardania borders Thracia, Macedonia and Illyricum, and all three border Macedonia as
		// well.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Dardania";
		temp.x = 386;
		temp.y = 146;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regiondardania);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Baetica borders Lucitania, Edetanus and Mauretania. Mauretania connects only to Baetica
		// and Numidia occidentis.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Baetica";
		temp.x = 61;
		temp.y = 255;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionbaetica);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Illyricum borders Dardania, Macedonia, Rome and Noricum.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Illyricum";
		temp.x = 335;
		temp.y = 166;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionillyricum);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Mauretania has just two neighbours, Baetica and Numidia occidentis.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Mauretania";
		temp.x = 46;
		temp.y = 313;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionmauretania);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Galatia has the largest x of any region, 674. It borders Cappadocia, Arachos and
		// Parthicum.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Galatia";
		temp.x = 674;
		temp.y = 242;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regiongalatia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Alexandria borders Cyrenaica, Crete, Gaza and Middle Egypt.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Alexandria";
		temp.x = 490;
		temp.y = 415;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionalexandria);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Sardinia borders five regions: Raetia, Rome, Zeugitana Carthage, Cicilia and Corsica.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Sardinia";
		temp.x = 257;
		temp.y = 266;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionsardinia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Raetia has six neighbours, the second most after Arachos: Central Gaul, Noricum,
		// Corsica, Sardinia, Germania Inferior and Belgica.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Raetia";
		temp.x = 212;
		temp.y = 127;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionraetia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// The name has a space, and Raetia, Armorica, Belgica and Tarraconencis look it up under
		// this exact string.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Central Gaul";
		temp.x = 153;
		temp.y = 149;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncentralgaul);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Laconia borders Crete, Euboea and Epirus.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Laconia";
		temp.x = 411;
		temp.y = 323;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionlaconia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Judaea borders Gaza, Cyprus and Arachos.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Judaea";
		temp.x = 592;
		temp.y = 359;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionjudaea);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Pamphylia borders Cyprus, Arachos, Cilicia and Phrygia. Cilicia and Phrygia also border
		// each other.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Pamphylia";
		temp.x = 514;
		temp.y = 303;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionpamphylia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// The lowercase o in occidentis is part of the key, so Zeugitana Carthage and Mauretania
		// must look the name up with that exact casing.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Numidia occidentis";
		temp.x = 131;
		temp.y = 325;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionnumidiaoccidentis);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Tarraconencis borders Gallaecia, Central Gaul, Lucitania and Edetanus. Central Gaul is
		// its only link toward the northern regions.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Tarraconencis";
		temp.x = 102;
		temp.y = 195;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regiontarraconencis);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Noricum borders Illyricum, Raetia, Corsica and Rome.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Noricum";
		temp.x = 250;
		temp.y = 152;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regionnoricum);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Euboea borders Laconia, Macedonia and Epirus, which also list one another.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Euboea";
		temp.x = 410;
		temp.y = 285;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioneuboea);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Gaza borders Alexandria, Middle Egypt and Judaea.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Gaza";
		temp.x = 566;
		temp.y = 393;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regiongaza);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Cilicia is the last region added. After this block all 43 names are present in
		// regionIndex and all have an empty list in connections, which phase two relies on.
		temp = new MapRegion(6);
		temp.army.unitSized[0] = 1;
		temp.army.unitSized[1] = 1;
		temp.army.units[0] = new UnitLegionnaire();
		temp.army.units[1] = new UnitArcher();
		temp.army.units[2] = new UnitCavarly();
		temp.army.units[3] = new UnitCatapult();
		temp.army.units[4] = new UnitBalista();
		temp.army.units[5] = new UnitGeneral();
		temp.name = "Cilicia";
		temp.x = 523;
		temp.y = 258;
		temp.bitmap = resourceLoader.getBitmap(R.drawable.regioncilicia);
		regionGraph.regions.add(temp);
		regionGraph.regionIndex.put(temp.name, temp);
		regionGraph.connections.put(temp.name, new ArrayList<MapRegion>());

		// Phase two starts here. Each statement takes the source region's list from connections
		// and appends the MapRegion that regionIndex holds under the neighbour's name. Both names
		// must match phase one exactly. Neighbours appear in the order of these lines, and adding
		// the same neighbour twice would leave a duplicate entry in the ArrayList.
		regionGraph.connections.get("Phrygia").add(
				regionGraph.regionIndex.get("Bythynia"));
		regionGraph.connections.get("Phrygia").add(
				regionGraph.regionIndex.get("Thracia"));
		regionGraph.connections.get("Phrygia").add(
				regionGraph.regionIndex.get("Cilicia"));
		regionGraph.connections.get("Phrygia").add(
				regionGraph.regionIndex.get("Pamphylia"));

		// Each border is written twice, once from each side: this Tripolitania entry for Zeugitana
		// Carthage has its partner in the Zeugitana Carthage group below.
		regionGraph.connections.get("Tripolitania").add(
				regionGraph.regionIndex.get("Zeugitana Carthage"));
		regionGraph.connections.get("Tripolitania").add(
				regionGraph.regionIndex.get("Cyrenaica"));

		// Numidia occidentis links the far west through Mauretania to Zeugitana Carthage, and both
		// of those list it back further down.
		regionGraph.connections.get("Numidia occidentis").add(
				regionGraph.regionIndex.get("Mauretania"));
		regionGraph.connections.get("Numidia occidentis").add(
				regionGraph.regionIndex.get("Zeugitana Carthage"));

		// Galatia's three neighbours are listed here. Cappadocia and Arachos each add Galatia in
		// their own groups, and Parthicum adds it on a line that wraps differently but does the
		// same thing.
		regionGraph.connections.get("Galatia").add(
				regionGraph.regionIndex.get("Cappadocia"));
		regionGraph.connections.get("Galatia").add(
				regionGraph.regionIndex.get("Arachos"));
		regionGraph.connections.get("Galatia").add(
				regionGraph.regionIndex.get("Parthicum"));

		// Edetanus lists three neighbours. Tarraconencis, Lucitania and Baetica each name Edetanus
		// in their own groups.
		regionGraph.connections.get("Edetanus").add(
				regionGraph.regionIndex.get("Tarraconencis"));
		regionGraph.connections.get("Edetanus").add(
				regionGraph.regionIndex.get("Lucitania"));
		regionGraph.connections.get("Edetanus").add(
				regionGraph.regionIndex.get("Baetica"));

		// Gaza's list holds Alexandria, Middle Egypt and Judaea, and each of those includes Gaza
		// in return.
		regionGraph.connections.get("Gaza").add(
				regionGraph.regionIndex.get("Alexandria"));
		regionGraph.connections.get("Gaza").add(
				regionGraph.regionIndex.get("Middle Egypt"));
		regionGraph.connections.get("Gaza").add(
				regionGraph.regionIndex.get("Judaea"));

		// Raetia gets six neighbours in a row here; each of the six adds Raetia back in its own
		// group further down.
		regionGraph.connections.get("Raetia").add(
				regionGraph.regionIndex.get("Central Gaul"));
		regionGraph.connections.get("Raetia").add(
				regionGraph.regionIndex.get("Noricum"));
		regionGraph.connections.get("Raetia").add(
				regionGraph.regionIndex.get("Corsica"));
		regionGraph.connections.get("Raetia").add(
				regionGraph.regionIndex.get("Sardinia"));
		regionGraph.connections.get("Raetia").add(
				regionGraph.regionIndex.get("Germania Inferior"));
		regionGraph.connections.get("Raetia").add(
				regionGraph.regionIndex.get("Belgica"));

		// Armorica's three neighbours are added here, and Britannia, Belgica and Central Gaul each
		// list Armorica in their own groups.
		regionGraph.connections.get("Armorica").add(
				regionGraph.regionIndex.get("Britannia"));
		regionGraph.connections.get("Armorica").add(
				regionGraph.regionIndex.get("Belgica"));
		regionGraph.connections.get("Armorica").add(
				regionGraph.regionIndex.get("Central Gaul"));

		// Laconia's neighbours Crete, Euboea and Epirus each list Laconia as well.
		regionGraph.connections.get("Laconia").add(
				regionGraph.regionIndex.get("Crete"));
		regionGraph.connections.get("Laconia").add(
				regionGraph.regionIndex.get("Euboea"));
		regionGraph.connections.get("Laconia").add(
				regionGraph.regionIndex.get("Epirus"));

		// Cappadocia adds Bythynia, Arachos and Galatia, and Bythynia's own group near the end
		// adds Cappadocia back.
		regionGraph.connections.get("Cappadocia").add(
				regionGraph.regionIndex.get("Bythynia"));
		regionGraph.connections.get("Cappadocia").add(
				regionGraph.regionIndex.get("Arachos"));
		regionGraph.connections.get("Cappadocia").add(
				regionGraph.regionIndex.get("Galatia"));

		// Middle Egypt's two neighbours, Alexandria and Gaza, also border each other, so the three
		// form a triangle.
		regionGraph.connections.get("Middle Egypt").add(
				regionGraph.regionIndex.get("Alexandria"));
		regionGraph.connections.get("Middle Egypt").add(
				regionGraph.regionIndex.get("Gaza"));

		// Baetica's entry for Mauretania is the only route from the Iberian group listed here to
		// Numidia occidentis. Mauretania names Baetica back.
		regionGraph.connections.get("Baetica").add(
				regionGraph.regionIndex.get("Lucitania"));
		regionGraph.connections.get("Baetica").add(
				regionGraph.regionIndex.get("Edetanus"));
		regionGraph.connections.get("Baetica").add(
				regionGraph.regionIndex.get("Mauretania"));

		// This group uses Cicilia, not Cilicia, matching the region at 302, 318; Cicilia's own
		// group near the end adds Campania back.
		regionGraph.connections.get("Campania").add(
				regionGraph.regionIndex.get("Cicilia"));
		regionGraph.connections.get("Campania").add(
				regionGraph.regionIndex.get("Rome"));
		regionGraph.connections.get("Campania").add(
				regionGraph.regionIndex.get("Epirus"));

		// Judaea adds Gaza, Cyprus and Arachos; all three name Judaea in their own groups.
		regionGraph.connections.get("Judaea").add(
				regionGraph.regionIndex.get("Gaza"));
		regionGraph.connections.get("Judaea").add(
				regionGraph.regionIndex.get("Cyprus"));
		regionGraph.connections.get("Judaea").add(
				regionGraph.regionIndex.get("Arachos"));

		// These eight lines give Arachos the longest neighbour list. All eight target regions add
		// Arachos in their own groups, so removing a border here also means removing its partner
		// line there.
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Cyprus"));
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Judaea"));
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Pamphylia"));
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Parthicum"));
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Galatia"));
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Cappadocia"));
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Cilicia"));
		regionGraph.connections.get("Arachos").add(
				regionGraph.regionIndex.get("Bythynia"));

		// Zeugitana Carthage's four neighbours include Cicilia and Sardinia, which also border
		// each other.
		regionGraph.connections.get("Zeugitana Carthage").add(
				regionGraph.regionIndex.get("Numidia occidentis"));
		regionGraph.connections.get("Zeugitana Carthage").add(
				regionGraph.regionIndex.get("Sardinia"));
		regionGraph.connections.get("Zeugitana Carthage").add(
				regionGraph.regionIndex.get("Tripolitania"));
		regionGraph.connections.get("Zeugitana Carthage").add(
				regionGraph.regionIndex.get("Cicilia"));

		// Macedonia adds five neighbours. Epirus, Euboea, Thracia, Dardania and Illyricum each
		// list Macedonia back.
		regionGraph.connections.get("Macedonia").add(
				regionGraph.regionIndex.get("Epirus"));
		regionGraph.connections.get("Macedonia").add(
				regionGraph.regionIndex.get("Euboea"));
		regionGraph.connections.get("Macedonia").add(
				regionGraph.regionIndex.get("Thracia"));
		regionGraph.connections.get("Macedonia").add(
				regionGraph.regionIndex.get("Dardania"));
		regionGraph.connections.get("Macedonia").add(
				regionGraph.regionIndex.get("Illyricum"));

		// Alexandria adds Cyrenaica, Crete, Gaza and Middle Egypt; each of the four names
		// Alexandria in its own group.
		regionGraph.connections.get("Alexandria").add(
				regionGraph.regionIndex.get("Cyrenaica"));
		regionGraph.connections.get("Alexandria").add(
				regionGraph.regionIndex.get("Crete"));
		regionGraph.connections.get("Alexandria").add(
				regionGraph.regionIndex.get("Gaza"));
		regionGraph.connections.get("Alexandria").add(
				regionGraph.regionIndex.get("Middle Egypt"));

		// Epirus completes the partner lines for Macedonia, Euboea, Laconia and Campania, which
		// all added Epirus earlier.
		regionGraph.connections.get("Epirus").add(
				regionGraph.regionIndex.get("Macedonia"));
		regionGraph.connections.get("Epirus").add(
				regionGraph.regionIndex.get("Euboea"));
		regionGraph.connections.get("Epirus").add(
				regionGraph.regionIndex.get("Laconia"));
		regionGraph.connections.get("Epirus").add(
				regionGraph.regionIndex.get("Campania"));

		// Rome's five entries match five partner lines, found in the Noricum, Corsica, Sardinia,
		// Campania and Illyricum groups.
		regionGraph.connections.get("Rome").add(
				regionGraph.regionIndex.get("Noricum"));
		regionGraph.connections.get("Rome").add(
				regionGraph.regionIndex.get("Corsica"));
		regionGraph.connections.get("Rome").add(
				regionGraph.regionIndex.get("Sardinia"));
		regionGraph.connections.get("Rome").add(
				regionGraph.regionIndex.get("Campania"));
		regionGraph.connections.get("Rome").add(
				regionGraph.regionIndex.get("Illyricum"));

		// Illyricum adds Dardania, Macedonia, Rome and Noricum. The Rome and Noricum entries
		// complete the partner lines of those groups.
		regionGraph.connections.get("Illyricum").add(
				regionGraph.regionIndex.get("Dardania"));
		regionGraph.connections.get("Illyricum").add(
				regionGraph.regionIndex.get("Macedonia"));
		regionGraph.connections.get("Illyricum").add(
				regionGraph.regionIndex.get("Rome"));
		regionGraph.connections.get("Illyricum").add(
				regionGraph.regionIndex.get("Noricum"));

		// Cyprus adds Judaea, Pamphylia and Arachos, completing the two-way borders those three
		// began.
		regionGraph.connections.get("Cyprus").add(
				regionGraph.regionIndex.get("Judaea"));
		regionGraph.connections.get("Cyprus").add(
				regionGraph.regionIndex.get("Pamphylia"));
		regionGraph.connections.get("Cyprus").add(
				regionGraph.regionIndex.get("Arachos"));

		// Belgica adds five neighbours, the partners of entries already made from Britannia,
		// Armorica, Germania Inferior, Raetia and Central Gaul.
		regionGraph.connections.get("Belgica").add(
				regionGraph.regionIndex.get("Britannia"));
		regionGraph.connections.get("Belgica").add(
				regionGraph.regionIndex.get("Armorica"));
		regionGraph.connections.get("Belgica").add(
				regionGraph.regionIndex.get("Germania Inferior"));
		regionGraph.connections.get("Belgica").add(
				regionGraph.regionIndex.get("Raetia"));
		regionGraph.connections.get("Belgica").add(
				regionGraph.regionIndex.get("Central Gaul"));

		// Euboea adds Laconia, Macedonia and Epirus, the partners of earlier entries in those
		// three groups.
		regionGraph.connections.get("Euboea").add(
				regionGraph.regionIndex.get("Laconia"));
		regionGraph.connections.get("Euboea").add(
				regionGraph.regionIndex.get("Macedonia"));
		regionGraph.connections.get("Euboea").add(
				regionGraph.regionIndex.get("Epirus"));

		// Central Gaul adds Armorica, Belgica, Raetia and Tarraconencis. The Tarraconencis entry
		// is the one that joins the Iberian regions to the rest.
		regionGraph.connections.get("Central Gaul").add(
				regionGraph.regionIndex.get("Armorica"));
		regionGraph.connections.get("Central Gaul").add(
				regionGraph.regionIndex.get("Belgica"));
		regionGraph.connections.get("Central Gaul").add(
				regionGraph.regionIndex.get("Raetia"));
		regionGraph.connections.get("Central Gaul").add(
				regionGraph.regionIndex.get("Tarraconencis"));

		// Pamphylia adds Cyprus, Arachos, Cilicia and Phrygia, matching the entries each of those
		// makes for Pamphylia.
		regionGraph.connections.get("Pamphylia").add(
				regionGraph.regionIndex.get("Cyprus"));
		regionGraph.connections.get("Pamphylia").add(
				regionGraph.regionIndex.get("Arachos"));
		regionGraph.connections.get("Pamphylia").add(
				regionGraph.regionIndex.get("Cilicia"));
		regionGraph.connections.get("Pamphylia").add(
				regionGraph.regionIndex.get("Phrygia"));

		// Sardinia adds five neighbours. The Cicilia entry here is the region at 302, 318, not
		// Cilicia.
		regionGraph.connections.get("Sardinia").add(
				regionGraph.regionIndex.get("Raetia"));
		regionGraph.connections.get("Sardinia").add(
				regionGraph.regionIndex.get("Rome"));
		regionGraph.connections.get("Sardinia").add(
				regionGraph.regionIndex.get("Zeugitana Carthage"));
		regionGraph.connections.get("Sardinia").add(
				regionGraph.regionIndex.get("Cicilia"));
		regionGraph.connections.get("Sardinia").add(
				regionGraph.regionIndex.get("Corsica"));

		// Noricum adds Illyricum, Raetia, Corsica and Rome, completing the borders those groups
		// began.
		regionGraph.connections.get("Noricum").add(
				regionGraph.regionIndex.get("Illyricum"));
		regionGraph.connections.get("Noricum").add(
				regionGraph.regionIndex.get("Raetia"));
		regionGraph.connections.get("Noricum").add(
				regionGraph.regionIndex.get("Corsica"));
		regionGraph.connections.get("Noricum").add(
				regionGraph.regionIndex.get("Rome"));

		// Mauretania adds its only two neighbours, Baetica and Numidia occidentis.
		regionGraph.connections.get("Mauretania").add(
				regionGraph.regionIndex.get("Baetica"));
		regionGraph.connections.get("Mauretania").add(
				regionGraph.regionIndex.get("Numidia occidentis"));

		// This call wraps its line differently but, like the others, appends Galatia to
		// Parthicum's list.
		regionGraph.connections.get("Parthicum")
				.add(regionGraph.regionIndex.get("Galatia"));
		regionGraph.connections.get("Parthicum").add(
				regionGraph.regionIndex.get("Arachos"));

		// Lucitania adds Gallaecia, Tarraconencis, Edetanus and Baetica. This is the longest list
		// among the regions with x below 110.
		regionGraph.connections.get("Lucitania").add(
				regionGraph.regionIndex.get("Gallaecia"));
		regionGraph.connections.get("Lucitania").add(
				regionGraph.regionIndex.get("Tarraconencis"));
		regionGraph.connections.get("Lucitania").add(
				regionGraph.regionIndex.get("Edetanus"));
		regionGraph.connections.get("Lucitania").add(
				regionGraph.regionIndex.get("Baetica"));

		// Britannia adds Armorica, Belgica and Germania Inferior, the partners of entries those
		// three made earlier.
		regionGraph.connections.get("Britannia").add(
				regionGraph.regionIndex.get("Armorica"));
		regionGraph.connections.get("Britannia").add(
				regionGraph.regionIndex.get("Belgica"));
		regionGraph.connections.get("Britannia").add(
				regionGraph.regionIndex.get("Germania Inferior"));

		// Cilicia's group names Pamphylia, Arachos, Bythynia and Phrygia; this key is the last
		// region added, not Cicilia.
		regionGraph.connections.get("Cilicia").add(
				regionGraph.regionIndex.get("Pamphylia"));
		regionGraph.connections.get("Cilicia").add(
				regionGraph.regionIndex.get("Arachos"));
		regionGraph.connections.get("Cilicia").add(
				regionGraph.regionIndex.get("Bythynia"));
		regionGraph.connections.get("Cilicia").add(
				regionGraph.regionIndex.get("Phrygia"));

		// Cicilia's group names Campania, Zeugitana Carthage and Sardinia, completing the three
		// borders those groups opened.
		regionGraph.connections.get("Cicilia").add(
				regionGraph.regionIndex.get("Campania"));
		regionGraph.connections.get("Cicilia").add(
				regionGraph.regionIndex.get("Zeugitana Carthage"));
		regionGraph.connections.get("Cicilia").add(
				regionGraph.regionIndex.get("Sardinia"));

		// Germania Inferior adds Belgica, Raetia and Britannia.
		regionGraph.connections.get("Germania Inferior").add(
				regionGraph.regionIndex.get("Belgica"));
		regionGraph.connections.get("Germania Inferior").add(
				regionGraph.regionIndex.get("Raetia"));
		regionGraph.connections.get("Germania Inferior").add(
				regionGraph.regionIndex.get("Britannia"));

		// Gallaecia adds its only two neighbours, Tarraconencis and Lucitania, both of which list
		// Gallaecia.
		regionGraph.connections.get("Gallaecia").add(
				regionGraph.regionIndex.get("Tarraconencis"));
		regionGraph.connections.get("Gallaecia").add(
				regionGraph.regionIndex.get("Lucitania"));

		// Crete adds Alexandria, Laconia and Cyrenaica, partners of the entries each of those made
		// for Crete.
		regionGraph.connections.get("Crete").add(
				regionGraph.regionIndex.get("Alexandria"));
		regionGraph.connections.get("Crete").add(
				regionGraph.regionIndex.get("Laconia"));
		regionGraph.connections.get("Crete").add(
				regionGraph.regionIndex.get("Cyrenaica"));

		// Corsica adds Sardinia, Rome, Noricum and Raetia.
		regionGraph.connections.get("Corsica").add(
				regionGraph.regionIndex.get("Sardinia"));
		regionGraph.connections.get("Corsica").add(
				regionGraph.regionIndex.get("Rome"));
		regionGraph.connections.get("Corsica").add(
				regionGraph.regionIndex.get("Noricum"));
		regionGraph.connections.get("Corsica").add(
				regionGraph.regionIndex.get("Raetia"));

		// Tarraconencis adds Gallaecia, Central Gaul, Lucitania and Edetanus. The Central Gaul
		// line here pairs with the one in Central Gaul's group.
		regionGraph.connections.get("Tarraconencis").add(
				regionGraph.regionIndex.get("Gallaecia"));
		regionGraph.connections.get("Tarraconencis").add(
				regionGraph.regionIndex.get("Central Gaul"));
		regionGraph.connections.get("Tarraconencis").add(
				regionGraph.regionIndex.get("Lucitania"));
		regionGraph.connections.get("Tarraconencis").add(
				regionGraph.regionIndex.get("Edetanus"));

		// Thracia adds Dardania, Macedonia and Phrygia, pairing with the Thracia entries made in
		// those three groups.
		regionGraph.connections.get("Thracia").add(
				regionGraph.regionIndex.get("Dardania"));
		regionGraph.connections.get("Thracia").add(
				regionGraph.regionIndex.get("Macedonia"));
		regionGraph.connections.get("Thracia").add(
				regionGraph.regionIndex.get("Phrygia"));

		// Bythynia adds Cappadocia, Arachos, Cilicia and Phrygia, each of which already listed
		// Bythynia.
		regionGraph.connections.get("Bythynia").add(
				regionGraph.regionIndex.get("Cappadocia"));
		regionGraph.connections.get("Bythynia").add(
				regionGraph.regionIndex.get("Arachos"));
		regionGraph.connections.get("Bythynia").add(
				regionGraph.regionIndex.get("Cilicia"));
		regionGraph.connections.get("Bythynia").add(
				regionGraph.regionIndex.get("Phrygia"));

		// Dardania adds Thracia, Macedonia and Illyricum.
		regionGraph.connections.get("Dardania").add(
				regionGraph.regionIndex.get("Thracia"));
		regionGraph.connections.get("Dardania").add(
				regionGraph.regionIndex.get("Macedonia"));
		regionGraph.connections.get("Dardania").add(
				regionGraph.regionIndex.get("Illyricum"));

		// Cyrenaica adds Tripolitania, Crete and Alexandria. With this group, every one of the 43
		// regions has at least two neighbours and every border is present from both sides.
		regionGraph.connections.get("Cyrenaica").add(
				regionGraph.regionIndex.get("Tripolitania"));
		regionGraph.connections.get("Cyrenaica").add(
				regionGraph.regionIndex.get("Crete"));
		regionGraph.connections.get("Cyrenaica").add(
				regionGraph.regionIndex.get("Alexandria"));

		// The graph is handed back complete. The regions, the name index and all neighbour lists
		// are filled, and the map takes no further setup from this class.
		return regionGraph;
	}
}
