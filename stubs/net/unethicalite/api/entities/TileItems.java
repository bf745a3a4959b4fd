// Stand-in of the host's automation API (net.unethicalite.api.entities.TileItems): the items lying
// on the stand-in game's ground.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileItem;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return SceneEntity.nearest(Static.getClient().getTileItems(), filter);
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return Static.getClient().getTileItems().stream().filter(filter).collect(Collectors.toList());
	}
}
