// Stand-in of the host's game API (net.runelite.api.TileItem): an item lying on the ground.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

@Getter
public class TileItem extends SceneEntity
{
	private final int quantity;
	private final boolean stackable;

	public TileItem(int id, String name, int quantity, boolean stackable, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
		this.quantity = quantity;
		this.stackable = stackable;
	}
}
