// Stand-in of the host client (net.runelite.client.ui.overlay.OverlayManager): the overlays added,
// rendered by the host each tick into the lines that they show.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class OverlayManager
{
	private final List<OverlayPanel> overlays = new ArrayList<>();
	private final Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

	public void add(OverlayPanel overlay)
	{
		overlays.add(overlay);
	}

	public void remove(OverlayPanel overlay)
	{
		overlays.remove(overlay);
	}

	/**
	 * Collects the shown panels' text lines; RuneLite draws overlays itself and has no such
	 * method.
	 */
	public List<String> render()
	{
		List<String> lines = new ArrayList<>();
		for (OverlayPanel overlay : overlays)
		{
			if (overlay.render(graphics) != null)
			{
				lines.addAll(overlay.getPanelComponent().getLines());
			}
		}
		return lines;
	}
}
