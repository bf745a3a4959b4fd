// Stand-in of the host's game API (net.runelite.api.events.GameTick): posted once a game tick.
package net.runelite.api.events;

public class GameTick
{
}
