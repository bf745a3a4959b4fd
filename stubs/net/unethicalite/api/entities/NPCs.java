// Stand-in of the host's automation API (net.unethicalite.api.entities.NPCs): the stand-in game's
// NPCs, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return SceneEntity.nearest(Static.getClient().getNpcs(), filter);
	}

	public static NPC getNearest(String name)
	{
		return getNearest(npc -> name.equals(npc.getName()));
	}

	public static NPC getNearest(int id)
	{
		return getNearest(npc -> npc.getId() == id);
	}
}
