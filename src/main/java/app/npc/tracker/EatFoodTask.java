package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eating food",
        priority = 8
)
public class EatFoodTask
        extends Task {
    private final NpcTracker npcTracker;
    private final RegionRoute regionRoute;
    private final TickTracker tickTracker;
    private static int[] constants;
    private final SquireSaraConfig config;
    private static String[] strings;

    private static String decryptString(String encoded, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(EatFoodTask.constants[2], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isAtMost(int value, int limit) {
        if (value <= limit) {
            return !false;
        }
        return !true;
    }

    private static boolean isZero(int value) {
        if (value == 0) {
            return !false;
        }
        return !true;
    }

    private static boolean isNonZero(int value) {
        if (value != 0) {
            return !false;
        }
        return !true;
    }

    private static boolean isNotNull(Object value) {
        if (value != null) {
            return !false;
        }
        return !true;
    }

    private static boolean isNull(Object value) {
        if (value == null) {
            return !false;
        }
        return !true;
    }

    private boolean skip() {
        return !EatFoodTask.isZero(EatFoodTask.constants[0]);
    }

    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = EatFoodTask.constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = EatFoodTask.constants[0];
        while (EatFoodTask.isLess(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ((0x51 ^ 0x54) > 0) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    public boolean run() {
        if (EatFoodTask.isZero(this.npcTracker.isLocalPlayerInArea() ? 1 : 0)) {
            return this.skip();
        }
        if (EatFoodTask.isNonZero(this.npcTracker.isTargetAlive() ? 1 : 0) && EatFoodTask.isNotNull(this.regionRoute.getCurrentPoint())) {
            return this.skip();
        }
        if (!EatFoodTask.isAtMost(Combat.getCurrentHealth(), this.config.eatFoodAt())) return this.skip();
        if (EatFoodTask.isZero(this.tickTracker.isIdle() ? 1 : 0)) return this.skip();
        Item item = Inventory.getFirst(food -> {
            if (EatFoodTask.isZero(food.getName().equals(EatFoodTask.strings[EatFoodTask.constants[2]]) ? 1 : 0)) {
                String action = EatFoodTask.strings[EatFoodTask.constants[3]];
                return EatFoodTask.isNonZero(food.hasAction(option -> action.equals(option)) ? 1 : 0);
            }
            return !true;
        });
        if (EatFoodTask.isNull(item)) {
            item = Inventory.getFirst(EatFoodTask.strings[EatFoodTask.constants[0]]);
        }
        if (EatFoodTask.isNull(item)) {
            return this.skip();
        }
        item.interact(strings[EatFoodTask.constants[1]]);
        this.tickTracker.markTick();
        return !false;
    }

    @Inject
    public EatFoodTask(NpcTracker npcTracker, RegionRoute regionRoute, TickTracker tickTracker, SquireSaraConfig squireSaraConfig) {
        this.npcTracker = npcTracker;
        this.regionRoute = regionRoute;
        this.tickTracker = tickTracker;
        this.config = squireSaraConfig;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), EatFoodTask.constants[5]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(EatFoodTask.constants[2], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(int value, int limit) {
        if (value < limit) {
            return !false;
        }
        return !true;
    }

    private static void initConstants() {
        EatFoodTask.constants = new int[6];
        EatFoodTask.constants[0] = (0x9E ^ 0x97) & (0x2F ^ 0x66 ^ 0xFFFFFFFF);
        EatFoodTask.constants[1] = " ".length();
        EatFoodTask.constants[2] = "  ".length();
        EatFoodTask.constants[3] = "   ".length();
        EatFoodTask.constants[4] = 0x31 ^ 0x35;
        EatFoodTask.constants[5] = 0x1F ^ 0x17;
    }

    private static void initStrings() {
        EatFoodTask.strings = new String[EatFoodTask.constants[4]];
        EatFoodTask.strings[EatFoodTask.constants[0]] = EatFoodTask.decryptString("", "");
        EatFoodTask.strings[EatFoodTask.constants[1]] = EatFoodTask.decryptDes("", "");
        EatFoodTask.strings[EatFoodTask.constants[2]] = EatFoodTask.xorDecrypt("", "");
        EatFoodTask.strings[EatFoodTask.constants[3]] = EatFoodTask.decryptDes("", "");
    }

    static {
        EatFoodTask.initConstants();
        EatFoodTask.initStrings();
    }
}
