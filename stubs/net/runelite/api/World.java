// Stand-in of the host's game API (net.runelite.api.World): a game world one can hop to.
package net.runelite.api;

import lombok.Value;

@Value
public class World
{
	int id;
	boolean members;
	boolean normal;
}
