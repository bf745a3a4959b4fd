package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class CastBonesToPeaches extends Task {
    private final NpcTracker npcTracker;

    @Inject
    public CastBonesToPeaches(NpcTracker npcTracker) {
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        if (!npcTracker.isLocalPlayerInArea() || npcTracker.isTargetAlive()) {
            return false;
        }

        if (npcTracker.isMinionNearby()) {
            return false;
        }

        if (!Inventory.contains(strings[0], strings[1])) {
            return false;
        }

        if (TileItems.getNearest(f -> f.getName().toLowerCase().contains(strings[3])) != null &&
                !Inventory.isFull() && npcTracker.getTicksRemaining() > constants[3])
            return false;

        // Use a matching inventory item first, if there is one
        Item bones = Inventory.getFirst(constants[4], constants[5]);
        if (bones != null) {
            bones.interact(strings[2]);
        } else {
            // Otherwise cast Bones to Peaches
            Magic.cast(SpellBook.Standard.BONES_TO_PEACHES);
        }

        sleep(constants[6]);
        return true;
    }

    private static String[] strings;

    private static int[] constants;

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 1;
        constants[3] = 12;
        constants[4] = 6926;
        constants[5] = 8015;
        constants[6] = 4;
        constants[7] = 3;
        constants[8] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = decryptDes("",
                "");
        strings[constants[2]] = decryptDes("",
                "");
        strings[constants[1]] = decodeXor("",
                "");
        strings[constants[7]] = decryptDes("",
                "");
    }

    private static String decryptDes(String encryptedFinal, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[8]);

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], secretKeySpec);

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
