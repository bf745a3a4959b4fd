// Stand-in of the host's automation API (net.unethicalite.api.coords.RegionPoint): a tile given as
// x, y within a 64 by 64 map region.
package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class RegionPoint
{
	int x;
	int y;
	int plane;
	int regionId;

	public static RegionPoint fromWorld(WorldPoint point)
	{
		int regionId = (point.getX() >> 6) << 8 | point.getY() >> 6;
		return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(), regionId);
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint((regionId >> 8 << 6) + x, ((regionId & 255) << 6) + y, plane);
	}

	public int distanceTo(RegionPoint other)
	{
		return toWorld().distanceTo(other.toWorld());
	}
}
