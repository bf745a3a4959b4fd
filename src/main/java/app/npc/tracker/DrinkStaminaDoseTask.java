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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Drinking stamina dose",
        priority = 8
)
public class DrinkStaminaDoseTask
        extends Task {
    private static int[] constants;
    private static String[] strings;
    private final NpcTracker npcTracker;
    private final RegionRoute regionRoute;
    private final TickTracker tickTracker;

    private static boolean isLess(int value, int limit) {
        if (value < limit) {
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

    private static boolean isNonZero(int value) {
        if (value != 0) {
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

    private static String decryptString(String encoded, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(DrinkStaminaDoseTask.constants[4], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), DrinkStaminaDoseTask.constants[5]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(DrinkStaminaDoseTask.constants[4], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        DrinkStaminaDoseTask.strings = new String[DrinkStaminaDoseTask.constants[4]];
        DrinkStaminaDoseTask.strings[DrinkStaminaDoseTask.constants[0]] = DrinkStaminaDoseTask.decryptDes("", "");
        DrinkStaminaDoseTask.strings[DrinkStaminaDoseTask.constants[3]] = DrinkStaminaDoseTask.decryptString("", "");
    }

    private static void initConstants() {
        DrinkStaminaDoseTask.constants = new int[6];
        DrinkStaminaDoseTask.constants[0] = (0xAA ^ 0xB9) & (0x9C ^ 0x8F ^ 0xFFFFFFFF);
        // run energy threshold below which a dose is taken
        DrinkStaminaDoseTask.constants[1] = 0x9A ^ 0x84;
        DrinkStaminaDoseTask.constants[2] = "   ".length();
        DrinkStaminaDoseTask.constants[3] = " ".length();
        DrinkStaminaDoseTask.constants[4] = "  ".length();
        DrinkStaminaDoseTask.constants[5] = 0x43 ^ 0x4B;
    }

    public boolean run() {
        if (DrinkStaminaDoseTask.isZero(this.npcTracker.isLocalPlayerInArea() ? 1 : 0)) {
            return !true;
        }
        if (!DrinkStaminaDoseTask.isNonZero(this.npcTracker.isTargetAlive() ? 1 : 0) || DrinkStaminaDoseTask.isNotNull(this.regionRoute.getCurrentPoint())) {
            return !true;
        }
        if (!DrinkStaminaDoseTask.isLess(Movement.getRunEnergy(), DrinkStaminaDoseTask.constants[1]) || DrinkStaminaDoseTask.isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
            return !true;
        }
        Item item = Inventory.getFirst(inventoryItem -> inventoryItem.getName().startsWith(DrinkStaminaDoseTask.strings[DrinkStaminaDoseTask.constants[3]]));
        if (!DrinkStaminaDoseTask.isNotNull(item) || DrinkStaminaDoseTask.isZero(this.tickTracker.isActive() ? 1 : 0)) {
            return !true;
        }
        item.interact(strings[DrinkStaminaDoseTask.constants[0]]);
        this.tickTracker.markAction();
        this.sleep(DrinkStaminaDoseTask.constants[2]);
        return !false;
    }

    @Inject
    public DrinkStaminaDoseTask(NpcTracker npcTracker, RegionRoute regionRoute, TickTracker tickTracker) {
        this.npcTracker = npcTracker;
        this.regionRoute = regionRoute;
        this.tickTracker = tickTracker;
    }

    static {
        DrinkStaminaDoseTask.initConstants();
        DrinkStaminaDoseTask.initStrings();
    }
}
