// Stand-in of the host client (gg.normetro.client.util.Log): the client's log, on standard output.
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}
}
