// Stand-in of the host's game API (net.runelite.api.TileObject): an object of the stand-in scene.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public class TileObject extends SceneEntity
{
	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}

	public int getPlane()
	{
		return getWorldLocation().getPlane();
	}
}
