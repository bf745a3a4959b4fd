package gg.normetro.saradomin.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.saradomin.SquireSaradomin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import app.npc.tracker.NpcTracker;
import app.npc.tracker.PrayerTracker;

public class SaraInfoBox extends OverlayPanel
{
	private final NpcTracker npcTracker;
	private static String[] strings;
	private final PrayerTracker prayerTracker;
	private final SquireSaradomin plugin;
	private final TaskManager taskManager;
	private static int[] ints;

	@Inject
	public SaraInfoBox(SquireSaradomin plugin, NpcTracker npcTracker, PrayerTracker prayerTracker)
	{
		this.plugin = plugin;
		this.npcTracker = npcTracker;
		this.prayerTracker = prayerTracker;
		this.taskManager = plugin.getManager();
		setPosition(OverlayPosition.TOP_LEFT);
	}

	private static String decryptAes(String encryptedData, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[3], secretKey);
			byte[] decoded = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String encryptedData, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			key = Arrays.copyOf(key, ints[8]);
			SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[3], secretKey);
			byte[] decoded = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the input, then XORs each char with the repeating key
	private static String decodeXor(String encodedData, String secret) {
		encodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] secretChars = secret.toCharArray();
		int keyIndex = ints[1];
		for (char c : encodedData.toCharArray()) {
			decrypted.append((char) (c ^ secretChars[keyIndex % secretChars.length]));
			keyIndex++;
		}
		return decrypted.toString();
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (isNonZero(plugin.isPaintDisabled() ? 1 : 0)) return null;

		panelComponent.setBorder(new Rectangle(ints[0], ints[0], ints[0], ints[0]));

		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(strings[ints[1]])
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[ints[2]])
				.right(String.valueOf(npcTracker.isTargetAlive()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[ints[3]])
				.right(String.valueOf(npcTracker.isLocalPlayerInArea()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[ints[4]])
				.right(String.valueOf(npcTracker.getCount()))
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[ints[5]])
				.right(taskManager.getCurrentTask())
				.build());

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[ints[6]])
				.right(String.valueOf(plugin.isEnabled()))
				.build());

		return super.render(graphics);
	}

	private static void initStrings() {
		strings = new String[ints[7]];
		strings[ints[1]] = decryptAes("", "");
		strings[ints[2]] = decryptDes("", "");
		strings[ints[3]] = decodeXor("", "");
		strings[ints[4]] = decodeXor("", "");
		strings[ints[5]] = decryptDes("", "");
		strings[ints[6]] = decryptAes("", "");
	}

	private static void initIntConstants() {
		ints = new int[9];
		ints[0] = 0x4F ^ 0x45;
		ints[1] = (0x8E ^ 0xAF) & ~(0x82 ^ 0xA3);
		ints[2] = " ".length();
		ints[3] = "  ".length();
		ints[4] = "   ".length();
		ints[5] = 0x33 ^ 0x37;
		ints[6] = 0x86 ^ 0x83;
		ints[7] = 0xAF ^ 0xA9;
		ints[8] = 0x6B ^ 0x63;
	}

	static {
		initIntConstants();
		initStrings();
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}
}
