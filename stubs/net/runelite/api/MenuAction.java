// Stand-in of the host's game API (net.runelite.api.MenuAction): the menu opcode the plugin uses.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MenuAction
{
	WIDGET_TARGET_ON_WIDGET(58);

	private final int id;
}
