/*
 * Lists the offensive range prayers a user can pick, each holding the client prayers it turns on.
 */
package gg.normetro.saradomin;

import lombok.Getter;
import net.runelite.api.Prayer;

@Getter
public enum RangePrayer
{
	EAGLE_EYE(Prayer.EAGLE_EYE),
	RIGOUR(Prayer.RIGOUR);

	private final Prayer[] prayers;

	RangePrayer(Prayer... prayers)
	{
		this.prayers = prayers;
	}
}
