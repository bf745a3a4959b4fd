// Stand-in of the host client (net.runelite.client.ui.overlay.components
// .LayoutableRenderableEntity): a part of a panel, rendered as one line of text.
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity
{
	String getText();
}
