// Stand-in of the host's automation API (net.unethicalite.api.entities.TileObjects): the stand-in
// scene's objects, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return SceneEntity.nearest(Static.getClient().getTileObjects(), filter);
	}

	public static TileObject getNearest(int id)
	{
		return getNearest(object -> object.getId() == id);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}
}
