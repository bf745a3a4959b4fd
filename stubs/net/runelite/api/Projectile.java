// Stand-in of the host's game API (net.runelite.api.Projectile): a projectile by its graphic id.
package net.runelite.api;

import lombok.Value;

@Value
public class Projectile
{
	int id;
}
