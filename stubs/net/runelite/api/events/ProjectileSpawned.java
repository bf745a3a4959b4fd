// Stand-in of the host's game API (net.runelite.api.events.ProjectileSpawned): an event the host posts.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Projectile;

@Value
public class ProjectileSpawned
{
	Projectile projectile;
}
