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
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Looting Items",
        priority = 5,
        blocking = true
)
public class LootItemsTask extends Task {
    private final PriorityItemFinder priorityItemFinder;
    private final NpcTracker npcTracker;
    private final ItemSelector itemSelector;
    private final SquireSaraConfig config;
    private static String[] StringConstants;
    private static int[] IntConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private TileItem findLootTarget() {
        TileItem valuableLoot = itemSelector.findMostValuableGroundItem().orElse(null);
        if (isNotNull(valuableLoot) && isAtLeast(itemSelector.getValue(valuableLoot), IntConstants[1])) {
            return valuableLoot;
        }

        TileItem dropItem = TileItems.getNearest(
                x -> x.getName().toLowerCase().contains(StringConstants[IntConstants[8]]) && Reachable.isInteractable(x));
        if (isNotNull(dropItem) && isPositive(Combat.getMissingHealth())) {
            return dropItem;
        }

        return valuableLoot;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static String decryptDigestKey(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(IntConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = IntConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = IntConstants[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStringConstants() {
        StringConstants = new String[IntConstants[9]];
        StringConstants[IntConstants[0]] = decryptDes("", "");
        StringConstants[IntConstants[2]] = decryptXor("", "");
        StringConstants[IntConstants[4]] = decryptDes("", "");
        StringConstants[IntConstants[5]] = decryptDes("", "");
        StringConstants[IntConstants[6]] = decryptDigestKey("", "");
        StringConstants[IntConstants[7]] = decryptDes("", "");
        StringConstants[IntConstants[8]] = decryptDigestKey("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntConstants() {
        IntConstants = new int[11];
        IntConstants[0] = (0x6f ^ 0x2e) & ~(0x42 ^ 3);
        IntConstants[1] = Integer.MAX_VALUE & (~0 + -1);
        IntConstants[2] = 1;
        IntConstants[3] = 117 + 10 - 96 + 117 ^ 131 + 132 - 250 + 145;
        IntConstants[4] = 2;
        IntConstants[5] = 3;
        IntConstants[6] = 0x7f ^ 0x7b;
        IntConstants[7] = 46 + 124 - 61 + 19 ^ 32 + 121 - 131 + 111;
        IntConstants[8] = 0xee ^ 0x92 ^ (0xf ^ 0x75);
        IntConstants[9] = 160 + 138 - 275 + 152 ^ 53 + 56 - 24 + 83;
        IntConstants[10] = 5 ^ 0x21 ^ (0xf ^ 0x23);
    }

    public boolean run() {
        if (isZero(npcTracker.isLocalPlayerInArea() ? 1 : 0)) {
            return IntConstants[0] != 0;
        }
        TileItem targetItem = findLootTarget();
        if (isNull(targetItem)) {
            return IntConstants[0] != 0;
        }
        boolean ordinaryLoot = isLessThan(itemSelector.getValue(targetItem), IntConstants[1]) ? IntConstants[2] != 0 : IntConstants[0] != 0;
        if (isNonZero(npcTracker.isTargetAlive() ? 1 : 0) && isNonZero(ordinaryLoot ? 1 : 0)) {
            return IntConstants[0] != 0;
        }
        if (isNonZero(ordinaryLoot ? 1 : 0) && (isNonZero(npcTracker.isLiveMinionNearby() ? 1 : 0) || isNonZero(Players.getLocal().isMoving() ? 1 : 0))) {
            return IntConstants[0] != 0;
        }
        if (isNonZero(ordinaryLoot ? 1 : 0) && isAtMost(npcTracker.getTicksRemaining(), IntConstants[3])) {
            return IntConstants[0] != 0;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0) && (!isNonZero(Inventory.contains(targetItem.getId()) ? 1 : 0) || isZero(targetItem.isStackable() ? 1 : 0))) {
            Item firstItem = Inventory.getFirst(StringConstants[IntConstants[0]]);
            if (isNotNull(firstItem)) {
                firstItem.interact(StringConstants[IntConstants[2]]);
                return IntConstants[2] != 0;
            }
            Item priorityItem = priorityItemFinder.getBestItem();
            if (isNotNull(priorityItem)) {
                String action = StringConstants[IntConstants[4]];
                if (isNonZero(priorityItem.hasAction(candidate -> action.equals(candidate)) ? 1 : 0)) {
                    return IntConstants[0] != 0;
                }
                priorityItem.interact(StringConstants[IntConstants[5]]);
                return IntConstants[2] != 0;
            }
            Item cheapestItem = itemSelector.findCheapestInventoryItem().orElse(null);
            if (isNull(cheapestItem)) {
                return IntConstants[0] != 0;
            }
            if (isZero(itemSelector.isWorthLess(cheapestItem, targetItem) ? 1 : 0)) {
                return IntConstants[0] != 0;
            }
            cheapestItem.interact(StringConstants[IntConstants[6]]);
        }
        if (isNonZero(Movement.isRunEnabled() ? 1 : 0) && isNonZero(config.turnOffRun() ? 1 : 0)) {
            Movement.toggleRun();
        }
        targetItem.interact(StringConstants[IntConstants[7]]);
        sleep(IntConstants[2]);
        return IntConstants[2] != 0;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), IntConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(IntConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public LootItemsTask(NpcTracker npcTracker, ItemSelector itemSelector, PriorityItemFinder priorityItemFinder, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.itemSelector = itemSelector;
        this.priorityItemFinder = priorityItemFinder;
        this.config = config;
    }
}
