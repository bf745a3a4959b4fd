// Stand-in of the host's automation API (net.unethicalite.api.movement.Movement): run and walking
// of the stand-in's local player; a walk sets its destination, which the host's next tick reaches.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.log("toggle run");
		client.setRunEnabled(!client.isRunEnabled());
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}

	public static boolean shouldWalk()
	{
		return !Static.getClient().getLocalPlayer().isMoving();
	}

	public static void walk(WorldPoint destination)
	{
		Client client = Static.getClient();
		client.log("walk " + destination);
		client.getLocalPlayer().setDestination(destination);
	}

	/**
	 * Same as walk here, with no path finding, unlike the real walkTo.
	 */
	public static void walkTo(WorldPoint destination)
	{
		walk(destination);
	}

	public static void walkTo(BankLocation bank)
	{
		walk(bank.getPoint());
	}
}
