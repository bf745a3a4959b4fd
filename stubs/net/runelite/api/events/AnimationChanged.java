// Stand-in of the host's game API (net.runelite.api.events.AnimationChanged): an event the host posts.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Actor;

@Value
public class AnimationChanged
{
	Actor actor;
}
