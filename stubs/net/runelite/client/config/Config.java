// Stand-in of the host client (net.runelite.client.config.Config): marks a config interface.
package net.runelite.client.config;

public interface Config
{
}
