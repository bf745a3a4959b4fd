/*
 * Decides on each run whether to leave the area by teleport and, if so, uses a nearby object or an
 * inventory item, falling back to the house teleport spell. The leave flag starts set and is
 * cleared when an inventory item's name starts with a stored prefix. It is set again when no item
 * offers a given action and health is below the configured threshold while the target lives, or
 * below 23 while it is dead. The strings it matches on live in strArray, which the static
 * initializer fills once before any instance exists.
 */
package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask extends Task {
    private final SquireSaradomin plugin;
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

    @Inject
    public TeleportOutTask(NpcTracker npcTracker, SquireSaraConfig config, SquireSaradomin plugin) {
        this.npcTracker = npcTracker;
        this.config = config;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        // 1 means leave and 0 means stay; the value is used only as a boolean.
        int shouldLeave = 1;
        if (Inventory.contains(item -> item.getName().startsWith(strArray[5]))) {
            shouldLeave = 0;
        }

        // The health checks apply only when no item offers the action in strArray[4], and they
        // override the earlier clear; for example, with the target alive, eatFoodAt at 40 and
        // health at 35, the player leaves even while holding the prefixed item.
        if (!Inventory.contains(item -> {
            String action = strArray[4];
            return item.hasAction(candidate -> action.equals(candidate));
        })) {
            if (npcTracker.isTargetAlive() && Combat.getCurrentHealth() < config.eatFoodAt()) {
                shouldLeave = 1;
            } else if (!npcTracker.isTargetAlive() && Combat.getCurrentHealth() < 23)  {
                shouldLeave = 1;
            }
        }

        if (shouldLeave != 0) {
            // Outside the tracked area no teleport is attempted, but the plugin is still
            // re-enabled and false is returned because nothing was done.
            if (!npcTracker.isLocalPlayerInArea()) {
                plugin.setEnabled(true);
                return false;
            }

            teleportHome();
            plugin.setEnabled(true);
            return true;
        }

        return false;
    }

    private void teleportHome() {
        // Altar mode interacts with the nearest object named strArray[0] using action strArray[1];
        // if no such object is found, the house teleport is cast instead.
        if (config.altarTeleport()) {
            TileObject altar = TileObjects.getNearest(strArray[0]);

            if (altar == null) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
                return;
            }

            altar.interact(strArray[1]);
            return;
        }

        // Otherwise the first item offering action strArray[3] is used with action strArray[2]; if
        // there is none, the house teleport is cast.
        Item tele = Inventory.getFirst(item -> item.hasAction(strArray[3]));

        if (tele == null) {
            Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            return;
        }

        tele.interact(strArray[2]);
    }

    // Encrypted string constants, decrypted once when the class loads
    private static String[] strArray;

    /**
     * Base64-decodes the data, hashes the UTF-8 key bytes with a MessageDigest to build the secret
     * key, and decrypts with a Cipher; any exception is printed and null is returned.
     */
    static private String decryptStr(String data, String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyBytes), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the data into a UTF-8 string, then XORs each char with the key chars in turn,
     * cycling through the key; with a 3-char key, data chars 0 to 3 use key[0], key[1], key[2] and
     * key[0].
     */
    static private String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    /**
     * DES takes an 8-byte key, so Arrays.copyOf cuts the key digest down to its first 8 bytes; any
     * failure is printed and null is returned.
     */
    static private String decryptDES(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The six slots are read by index elsewhere in this class (0 to 3 by teleportHome, 4 and 5 by
     * run), so the array size and slot order must stay in step with those reads.
     */
    static private void initStrings() {
        strArray = new String[6];

        strArray[0] = decryptXor("", "");
        strArray[1] = decryptStr("", "");
        strArray[2] = decryptXor("", "");
        strArray[3] = decryptStr("", "");
        strArray[4] = decryptStr("", "");
        strArray[5] = decryptDES("", "");
    }

    static {
        // Runs when the class loads, before any run() call, so strArray is already filled the
        // first time it is read.
        initStrings();
    }
}
