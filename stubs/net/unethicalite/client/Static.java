// Stand-in of the host's automation API (net.unethicalite.client.Static): the client, handed in by
// the host's injector.
package net.unethicalite.client;

import com.google.inject.Inject;
import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
