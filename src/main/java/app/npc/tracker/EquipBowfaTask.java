package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping Bowfa")
@RequiredArgsConstructor(onConstructor_ = @Inject)
public class EquipBowfaTask extends Task {
    private static String[] strings;

    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

    static {
        strings = new String[2];
        strings[0] = decryptXor("", "");
        strings[1] = decryptDes("", "");
    }

    @Override
    public boolean run() {
        if (!config.useBlowpipe()) {
            return false;
        }

        if (npcTracker.isLiveMinionNearby() && !npcTracker.isTargetAlive() && npcTracker.getTicksRemaining() > 10) {
            return false;
        }

        if (Objects.nonNull(npcTracker.getTarget()) && npcTracker.getTarget().isDeadOrDying()) {
            return false;
        }

        Item bowfa = Inventory.getFirst(item -> item.getName().contains(strings[1]));
        if (Objects.nonNull(bowfa)) {
            bowfa.interact(strings[0]);
            return true;
        }

        return false;
    }

    // Decodes a Base64 string with DES keyed by the first 8 bytes of the key's digest.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs it with the repeated key characters.
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
