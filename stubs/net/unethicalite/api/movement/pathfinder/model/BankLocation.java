// Stand-in of the host's automation API (net.unethicalite.api.movement.pathfinder.model
// .BankLocation): common banks of the game world.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

@Getter
@RequiredArgsConstructor
public enum BankLocation
{
	CASTLE_WARS_BANK(new WorldPoint(2443, 3083, 0)),
	EDGEVILLE_BANK(new WorldPoint(3094, 3493, 0)),
	GRAND_EXCHANGE_BANK(new WorldPoint(3164, 3487, 0));

	private final WorldPoint point;

	public static BankLocation getNearestCommon()
	{
		WorldPoint here = Players.getLocal().getWorldLocation();
		return Arrays.stream(values()).min(Comparator.comparingInt(bank -> bank.point.distanceTo(here))).orElse(null);
	}
}
