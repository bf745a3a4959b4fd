// Stand-in of the host's game client (net.runelite.api.Client): the in-memory game state that a
// scene or test sets up, and the log of the actions the plugin takes in it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Client
{
	private int tickCount;
	private int[] mapRegions = {};
	private boolean inInstancedRegion;
	private Player localPlayer = new Player("Player", new WorldPoint(0, 0, 0));
	private final Map<Integer, Integer> varbits = new HashMap<>();
	// packed widget ids (group << 16 | child) that are shown
	private final Set<Integer> visibleWidgets = new HashSet<>();
	private final List<NPC> npcs = new ArrayList<>();
	// other players; getPlayers() adds the local one
	private final List<Player> otherPlayers = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private boolean bankOpen;
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private boolean runEnabled;
	private int runEnergy = 100;
	private boolean staminaBoosted;
	private int specEnergy = 100;
	private boolean specEnabled;
	private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final List<World> worlds = new ArrayList<>();
	private World world;
	private final List<String> actions = new ArrayList<>();

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public List<Player> getPlayers()
	{
		List<Player> players = new ArrayList<>(otherPlayers);
		players.add(0, localPlayer);
		return players;
	}

	public void log(String action)
	{
		actions.add(action);
	}
}
