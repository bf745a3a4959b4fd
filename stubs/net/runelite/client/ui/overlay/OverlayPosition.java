// Stand-in of the host client (net.runelite.client.ui.overlay.OverlayPosition).
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT
}
