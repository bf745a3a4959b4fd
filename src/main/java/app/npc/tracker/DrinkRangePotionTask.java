package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
@RequiredArgsConstructor(onConstructor_ = @Inject)
public class DrinkRangePotionTask extends Task {
    private static String[] strings;

    private final NpcTracker npcTracker;

    static {
        strings = new String[3];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptXor("", "");
    }

    @Override
    public boolean run() {
        if (!npcTracker.isLocalPlayerInArea() || npcTracker.isTargetAlive()) {
            return false;
        }

        if (npcTracker.getTicksRemaining() > 20 || (Objects.nonNull(npcTracker.getTarget()) && npcTracker.getTarget().isDeadOrDying())) {
            return false;
        }

        Item potion = Inventory.getFirst(item ->
                item.getName().toLowerCase().contains(strings[1]) || item.getName().toLowerCase().contains(strings[2]));
        if (Objects.isNull(potion)) {
            return false;
        }

        int boosted = Skills.getBoostedLevel(Skill.RANGED);
        int level = Skills.getLevel(Skill.RANGED);
        if ((boosted - level) > 6) {
            return false;
        }

        potion.interact(strings[0]);

        return true;
    }

    // Decodes a Base64 string with a cipher keyed by the digest of the given key.
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
