// Stand-in of the host's game API (net.runelite.api.events.NpcSpawned): an event the host posts.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcSpawned
{
	NPC npc;
}
