// Stand-in of the host's game API (net.runelite.api.events.NpcDespawned): an event the host posts.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
	NPC npc;
}
