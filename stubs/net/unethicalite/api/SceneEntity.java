// Stand-in of the host's automation API (net.unethicalite.api.SceneEntity): what every thing in the
// stand-in game has (id, name, location, menu actions), and its interaction, which the action log
// records.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public abstract class SceneEntity
{
	private final int id;
	private final String name;
	@Setter
	private WorldPoint worldLocation;
	private final String[] actions;

	protected SceneEntity(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.asList(names).contains(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	/**
	 * Only logs here; the real API sends the menu action to the game.
	 */
	public void interact(String... chosen)
	{
		Static.getClient().log("interact " + name + " " + String.join("|", chosen));
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo(point);
	}

	// The nearest of the given things to the local player that the filter accepts, or null.
	public static <T extends SceneEntity> T nearest(List<T> all, Predicate<? super T> filter)
	{
		WorldPoint here = Static.getClient().getLocalPlayer().getWorldLocation();
		return all.stream().filter(filter).min(Comparator.comparingInt(e -> e.distanceTo(here))).orElse(null);
	}
}
