/*
 * Checks the info box's lines tick by tick: in the room, after the boss despawns and the plugin is
 * enabled, and with painting disabled.
 */
package gg.normetro.saradomin.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.client.RoomScene;
import gg.normetro.saradomin.PluginTest;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.NPC;
import org.junit.jupiter.api.Test;

class SaraInfoBoxTest extends PluginTest
{
	/**
	 * Labels come from SaraInfoBox's own strings table, index 0 being the title line, each
	 * followed by a colon and a space.
	 */
	private static String label(int index) throws ReflectiveOperationException
	{
		return RoomScene.hidden(SaraInfoBox.class, "strings", index) + ": ";
	}

	@Test
	void showsTheTitleAndFiveLiveLinesEachTickUnlessPaintIsDisabled() throws Exception
	{
		NPC boss = RoomScene.enterRoom(host);
		List<String> lines = host.tick();
		assertEquals(Arrays.asList(RoomScene.hidden(SaraInfoBox.class, "strings", 0), label(1) + "true", label(2) + "true",
				label(3) + "0", label(4) + plugin.getManager().getCurrentTask(), label(5) + "false"), lines);

		despawnBoss(boss);
		plugin.setEnabled(true);
		lines = host.tick();
		assertEquals(List.of(label(1) + "false", label(2) + "true", label(3) + "1", label(5) + "true"),
				List.of(lines.get(1), lines.get(2), lines.get(3), lines.get(5)));

		plugin.setPaintDisabled(true);
		assertEquals(List.of(), host.tick());
	}
}
