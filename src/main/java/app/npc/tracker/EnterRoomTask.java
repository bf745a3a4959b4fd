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

import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(name = "Entering room", register = true)
public class EnterRoomTask extends Task {
    private final NpcTracker npcTracker;
    private static int[] intConstants;
    private static String[] stringConstants;
    private boolean enteredRoom;

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        if (nonZero(message.getMessage().contains(stringConstants[intConstants[7]]) ? 1 : 0)) {
            enteredRoom = intConstants[1] != 0;
        }
    }

    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = input.toCharArray();
        int length = chars.length;
        int i = intConstants[0];
        while (lessThan(i, length)) {
            char c = chars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (-"  ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initIntConstants() {
        intConstants = new int[12];
        intConstants[0] = (0xDB ^ 0x88) & ~(0xEB ^ 0xB8);
        intConstants[1] = " ".length();
        intConstants[2] = -(~0x3D0 & 0x57DD) & (~0 & 0x57EF);
        intConstants[3] = ~0x3407 & 0x27DF7;
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = 0xAD ^ 0x9A ^ (0x38 ^ 0xB);
        intConstants[7] = 92 + 162 - 249 + 162 ^ 31 + 159 - 107 + 79;
        intConstants[8] = 0x82 ^ 0x84;
        intConstants[9] = 0x7A ^ 0x7D;
        intConstants[10] = 0x50 ^ 0x58;
        intConstants[11] = 0xB ^ 2;
    }

    private boolean shouldStayInRoom() {
        int result;
        if (isZero(enteredRoom ? 1 : 0) && !isZero(Players.getAll(player -> npcTracker.isInArea(player.getWorldLocation())).isEmpty() ? 1 : 0)) {
            result = intConstants[0];
        } else {
            result = intConstants[1];
            "".length();
            if (((0xE5 ^ 0xB6) & ~(0xB ^ 0x58)) != ((0xC8 ^ 0x91) & ~(0x1E ^ 0x47))) {
                return ((0x5A ^ 0x61) & ~(0x7C ^ 0x47) & 1) != 0;
            }
        }
        return (result & 1) != 0;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    // Decrypts the string table used by this task.
    private static void initStringConstants() {
        stringConstants = new String[intConstants[11]];
        stringConstants[intConstants[0]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decodeXor("", "");
        stringConstants[intConstants[5]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[6]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[7]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[8]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[9]] = decryptDes("", "");
        stringConstants[intConstants[10]] = decryptWithDigestKey("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Inject
    public EnterRoomTask(NpcTracker npcTracker) {
        this.npcTracker = npcTracker;
    }

    public boolean run() {
        if (nonZero(npcTracker.isLocalPlayerInArea() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (lessThan(npcTracker.getKillCount(), npcTracker.getRequiredKillCount())) {
            return intConstants[0] != 0;
        }
        TileObject nearest = TileObjects.getNearest(object -> {
            String[] actions = new String[intConstants[1]];
            actions[intConstants[0]] = stringConstants[intConstants[9]];
            int n8;
            if (nonZero(object.hasAction(actions) ? 1 : 0) && nonZero(object.getName().equals(stringConstants[intConstants[10]]) ? 1 : 0) && equal(object.getPlane(), Static.getClient().getPlane()) && nonZero(Reachable.isInteractable(object) ? 1 : 0)) {
                n8 = intConstants[1];
                "".length();
                if (null != null) {
                    return ((0x6B ^ 0x49) & ~(0x2B ^ 9) & 1) != 0;
                }
            } else {
                n8 = intConstants[0];
            }
            return (n8 & 1) != 0;
        });
        if (isNull(nearest)) {
            TileObject door = TileObjects.getNearest(object -> {
                int n7;
                if (nonZero(object.getName().equals(stringConstants[intConstants[8]]) ? 1 : 0) && nonZero(Reachable.isInteractable(object) ? 1 : 0) && equal(object.getPlane(), Static.getClient().getPlane())) {
                    n7 = intConstants[1];
                    "".length();
                    if (" ".length() != " ".length()) {
                        return ((30 + 135 - 51 + 40 ^ 30 + 62 - -36 + 64) & (0x31 ^ 0x40 ^ (0x21 ^ 0xA) ^ -" ".length()) & 1) != 0;
                    }
                } else {
                    n7 = intConstants[0];
                }
                return (n7 & 1) != 0;
            });
            if (nonNull(door)) {
                if (nonZero(this.shouldStayInRoom() ? 1 : 0)) {
                    Worlds.hopTo(Worlds.getRandom(world -> {
                        int n5;
                        if (nonZero(world.isNormal() ? 1 : 0) && nonZero(world.isMembers() ? 1 : 0)) {
                            n5 = intConstants[1];
                            "".length();
                            if (-" ".length() != -" ".length()) {
                                return ((0x3C ^ 0x6A) & ~(1 ^ 0x57) & 1) != 0;
                            }
                        } else {
                            n5 = intConstants[0];
                        }
                        return (n5 & 1) != 0;
                    }));
                    this.enteredRoom = (intConstants[0] != 0);
                    return intConstants[1] != 0;
                }
                String[] requiredActions = new String[intConstants[1]];
                requiredActions[intConstants[0]] = stringConstants[intConstants[0]];
                if (nonZero(door.hasAction(requiredActions) ? 1 : 0)) {
                    int[] itemIds = new int[intConstants[1]];
                    itemIds[intConstants[0]] = intConstants[2];
                    if (greaterThan(Inventory.getCount(intConstants[1] != 0, itemIds), intConstants[3])) {
                        door.interact(stringConstants[intConstants[1]]);
                        "".length();
                        if ((0x52 ^ 0x56) < ((6 ^ 0x41) & ~(0xC ^ 0x4B))) {
                            return ((0xD ^ 0x39) & ~(0x8B ^ 0xBF)) != 0;
                        }
                        return intConstants[1] != 0;
                    }
                }
                String[] actions = new String[intConstants[4]];
                actions[intConstants[0]] = stringConstants[intConstants[4]];
                actions[intConstants[1]] = stringConstants[intConstants[5]];
                door.interact(actions);
                return intConstants[1] != 0;
            }
            return intConstants[0] != 0;
        }
        nearest.interact(stringConstants[intConstants[6]]);
        return intConstants[1] != 0;
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean equal(int a, int b) {
        return a == b;
    }

    static {
        EnterRoomTask.initIntConstants();
        EnterRoomTask.initStringConstants();
    }

    private static boolean nonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }
}
