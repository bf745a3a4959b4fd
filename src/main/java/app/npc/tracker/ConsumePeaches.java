package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeaches extends Task {
    private final NpcTracker npcTracker;
    private final TickTracker tickTracker;

    @Inject
    public ConsumePeaches(NpcTracker npcTracker, TickTracker tickTracker) {
        this.npcTracker = npcTracker;
        this.tickTracker = tickTracker;
    }

    @Override
    public boolean run() {
        if (!npcTracker.isLocalPlayerInArea() || npcTracker.isTargetAlive()) {
            return false;
        }

        if (Combat.getMissingHealth() < constants[1] || !tickTracker.isIdle()) {
            return false;
        }

        if (npcTracker.isLiveMinionNearby()) {
            return false;
        }

        Item peach = Inventory.getFirst(f ->
                f.getName().toLowerCase().contains(strings[1]));

        if (peach == null) {
            return false;
        }

        peach.interact(strings[0]);
        tickTracker.markTick();

        return true;
    }
    private static int[] constants;
    private static String[] strings;

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x6C ^ 0x51) & ~(0xB6 ^ 0x8B);
        constants[1] = 0x1C ^ 0x14;
        constants[2] = " ".length();
        constants[3] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decodeXor("", "");
        strings[constants[2]] = decryptDes("",
                "");
    }

    private static String decryptDes(String encryptedFinal, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedFinal.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String base64Input, String key) {
        String obfuscatedStr = new String(Base64.getDecoder().decode(base64Input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] xorKey = key.toCharArray();
        for (int i = constants[0], keyIndex = constants[0]; i < obfuscatedStr.length(); i++, keyIndex++) {
            sb.append((char) (obfuscatedStr.charAt(i) ^ xorKey[keyIndex % xorKey.length]));
        }
        return sb.toString();
    }
    static {
        initConstants();
        initStrings();
    }
}
