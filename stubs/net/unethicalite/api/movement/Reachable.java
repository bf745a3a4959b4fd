// Stand-in of the host's automation API (net.unethicalite.api.movement.Reachable): the stand-in
// world has no walls, so whatever stands on the local player's plane can be reached.
package net.unethicalite.api.movement;

import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isInteractable(SceneEntity entity)
	{
		return entity.getWorldLocation().getPlane() == Static.getClient().getPlane();
	}
}
