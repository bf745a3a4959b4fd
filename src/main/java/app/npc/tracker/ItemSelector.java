/*
 * Picks items by a per-name value table: the cheapest valued inventory item, the most valuable
 * valued ground item inside the tracked area, and whether one stack is worth less than another by
 * value times quantity. The static initializer fills the index table first, then the name array,
 * then the exclusion list built from those names, and finally the value map, and each step reads
 * what the one before it filled. Every boolean is written as a test against the index table, where
 * entry 0 holds 0 and entry 1 holds 1, so constants[1] != 0 is true and constants[0] != 0 is
 * false.
 */
package app.npc.tracker;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class ItemSelector
{
    // Index and value lookup table used by this class
    private static int[] constants;
    // Item names decoded once at class load
    private static String[] itemNames;
    private final NpcTracker npcTracker;
    /**
     * Holds the names at indices 1 through 7 of itemNames; index 0 is left out of this list and is
     * instead dropped by the inventory search.
     */
    public static final List<String> alchExcludedItems;
    private final SquireSaraConfig config;
    /**
     * Maps an item name to a per-unit value; the searches and the comparison multiply it by
     * quantity, and both searches skip any name that is not a key here.
     */
    private static final HashMap<String, Integer> itemValues;

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    @Inject
    public ItemSelector(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    static {
        // initItemNames reads constants and the exclusion list reads itemNames, so these steps
        // must keep this order.
        ItemSelector.initConstants();
        ItemSelector.initItemNames();
        alchExcludedItems = Arrays.asList(itemNames[constants[1]], itemNames[constants[3]], itemNames[constants[4]], itemNames[constants[5]], itemNames[constants[6]], itemNames[constants[7]], itemNames[constants[8]]);
        itemValues = new StringIndexMap();
    }

    /**
     * Keeps inventory items whose name is non-null and a key of itemValues, drops the one named
     * itemNames[0], and returns the item with the smallest value times quantity, or empty when
     * none remain; for example 3 units at 20 (total 60) win over 1 unit at 100.
     */
    public Optional<Item> findCheapestInventoryItem() {
        return Inventory.getAll((item) -> {
            if (ItemSelector.isNotNull(item.getName()) && ItemSelector.isNonZero(itemValues.containsKey(item.getName()) ? 1 : 0)) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }).stream().filter((item) -> {
            if (ItemSelector.isZero(item.getName().equals(itemNames[constants[0]]) ? 1 : 0)) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }).min(Comparator.comparingInt((item) -> itemValues.get(item.getName()) * item.getQuantity()));
    }

    private static void initItemNames() {
        // constants[9] is 8, giving slots 0 to 7, and each slot is filled by one of the three
        // decoders; a decoder that fails leaves null in its slot.
        itemNames = new String[constants[9]];
        ItemSelector.itemNames[constants[0]] = ItemSelector.decodeXor("", "");
        ItemSelector.itemNames[constants[1]] = ItemSelector.decryptAes("", "");
        ItemSelector.itemNames[constants[3]] = ItemSelector.decryptDes("", "");
        ItemSelector.itemNames[constants[4]] = ItemSelector.decryptAes("", "");
        ItemSelector.itemNames[constants[5]] = ItemSelector.decryptDes("", "");
        ItemSelector.itemNames[constants[6]] = ItemSelector.decodeXor("", "");
        ItemSelector.itemNames[constants[7]] = ItemSelector.decodeXor("", "");
        ItemSelector.itemNames[constants[8]] = ItemSelector.decryptAes("", "");
    }

    /**
     * True when the inventory stack's total is below the ground stack's total; both names must be
     * keys of itemValues, because a missing key makes get return null and unboxing it throws
     * NullPointerException.
     */
    public boolean isWorthLess(Item item, TileItem groundItem) {
        if (ItemSelector.lessThan(ItemSelector.itemValues.get(item.getName()) * item.getQuantity(), ItemSelector.itemValues.get(groundItem.getName()) * groundItem.getQuantity())) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        // Ten slots: 0 and 1 serve as false and true, -1 is the fallback value for ground items, 2
        // to 7 are name indices, and 8 is both the name array size and the DES key length.
        constants = new int[10];
        ItemSelector.constants[0] = 0;
        ItemSelector.constants[1] = 1;
        ItemSelector.constants[2] = -1;
        ItemSelector.constants[3] = 2;
        ItemSelector.constants[4] = 3;
        ItemSelector.constants[5] = 4;
        ItemSelector.constants[6] = 5;
        ItemSelector.constants[7] = 6;
        ItemSelector.constants[8] = 7;
        ItemSelector.constants[9] = 8;
    }

    /**
     * Keeps ground items inside the area reported by npcTracker whose name is non-null and valued,
     * drops names in alchExcludedItems when alching is off, and returns the stack with the largest
     * quantity times value; the distance is negated so that, among equal totals, max picks the
     * smaller distance.
     */
    public Optional<TileItem> findMostValuableGroundItem() {
        return TileItems.getAll((item) -> {
            if (ItemSelector.isNonZero(npcTracker.isInArea(item.getWorldLocation()) ? 1 : 0) && ItemSelector.isNotNull(item.getName()) && ItemSelector.isNonZero(ItemSelector.itemValues.containsKey(item.getName()) ? 1 : 0)) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }).stream().filter((item) -> {
            // Listed items are only taken while alching is enabled
            if (ItemSelector.isZero(config.alch() ? 1 : 0) && !ItemSelector.isZero(ItemSelector.alchExcludedItems.contains(item.getName()) ? 1 : 0)) {
                return constants[0] != 0;
            }
            return constants[1] != 0;
        // Highest total value first, then the nearest one
        }).max(Comparator.comparingInt((TileItem item) -> item.getQuantity() * ItemSelector.itemValues.getOrDefault(item.getName(), constants[2])).thenComparingDouble((item) -> -item.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    /**
     * Hashes the password into the key bytes, Base64-decodes the input, decrypts it and reads the
     * result as UTF-8; any exception is printed and yields null.
     */
    private static String decryptAes(String enc, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptDes(String enc, String password) {
        try {
            // Keeps only the first 8 digest bytes (constants[9]) because a DES key is 8 bytes
            // long.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 for a name that is not a key of itemValues, so an unvalued item counts as worth
     * nothing instead of failing to unbox.
     */
    public int getValue(TileItem item) {
        return itemValues.getOrDefault(item.getName(), constants[0]);
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key character
     * at the same position modulo the key length; with a 3-character key, character 4 uses key
     * character 1.
     */
    private static String decodeXor(String enc, String key) {
        String cipheredText = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder uncipheredText = new StringBuilder();
        int j = constants[0];
        char[] keyArray = key.toCharArray();
        char[] cipheredTextArray = cipheredText.toCharArray();
        int length = cipheredTextArray.length;
        int i = constants[0];
        while (ItemSelector.lessThan(i, length)) {
            uncipheredText.append((char)(cipheredTextArray[i] ^ keyArray[j % keyArray.length]));
            ++j;
            ++i;
        }
        return String.valueOf(uncipheredText);
    }
}
