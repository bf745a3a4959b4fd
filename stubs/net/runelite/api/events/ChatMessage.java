// Stand-in of the host's game API (net.runelite.api.events.ChatMessage): an event the host posts.
package net.runelite.api.events;

import lombok.Value;

/**
 * Only the text here; RuneLite's ChatMessage also carries type, name and sender.
 */
@Value
public class ChatMessage
{
	String message;
}
