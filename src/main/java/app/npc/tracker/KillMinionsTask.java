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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions")
public class KillMinionsTask extends Task {
    private static String[] StringConstants;
    private final NpcTracker npcTracker;
    private static int[] IntConstants;
    private final SquireSaraConfig config;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        IntConstants = new int[7];
        IntConstants[0] = (0x72 ^ 0x1e ^ (0x14 ^ 0x32)) & (0xf8 ^ 0xbb ^ (0xca ^ 0xc3) ^ -" ".length());
        IntConstants[1] = " ".length();
        IntConstants[2] = 0x96 ^ 0xa4;
        IntConstants[3] = 101 ^ 0xC5 ^ (46 ^ 0x84);
        IntConstants[4] = "  ".length();
        IntConstants[5] = "   ".length();
        IntConstants[6] = 0x24 ^ 0x2c;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Inject
    public KillMinionsTask(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    public boolean run() {
        if (isNonZero(npcTracker.isLocalPlayerInArea() ? 1 : 0) && !isNonZero(npcTracker.isTargetAlive() ? 1 : 0)) {
            NPC minion = findNearestMinion();
            if (isNull(minion)) {
                return IntConstants[0] != 0;
            }
            if (isNotNull(Players.getLocal().getInteracting())) {
                return IntConstants[0] != 0;
            }
            if (isNonZero(config.useBlowpipe() ? 1 : 0)) {
                Item blowpipe = Inventory.getFirst(StringConstants[IntConstants[0]]);
                if (isNotNull(blowpipe)) {
                    blowpipe.interact(StringConstants[IntConstants[1]]);
                    return IntConstants[1] != 0;
                }
                if (isZero(Combat.isSpecEnabled() ? 1 : 0)
                        && isAtLeast(Combat.getSpecEnergy(), IntConstants[2])
                        && isGreaterThan(Combat.getMissingHealth(), IntConstants[3])) {
                    Combat.toggleSpec();
                }
            }
            minion.interact(StringConstants[IntConstants[4]]);
            sleep(IntConstants[4]);
            return IntConstants[1] != 0;
        }
        return IntConstants[0] != 0;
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

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private NPC findNearestMinion() {
        NPC minion = NPCs.getNearest(MinionId.STARLIGHT.getId());
        if (isNotNull(minion) && isZero(minion.isDead() ? 1 : 0)) {
            return minion;
        }
        minion = NPCs.getNearest(MinionId.GROWLER.getId());
        if (isNotNull(minion) && isZero(minion.isDead() ? 1 : 0)) {
            return minion;
        }
        minion = NPCs.getNearest(npc -> (npc.isDead() ? 0 :
                isEqual(npc.getId(), MinionId.BREE.getId()) ? 1 : 0) !=
                IntConstants[0]);
        return minion;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static void initStringConstants() {
        StringConstants = new String[IntConstants[5]];
        StringConstants[IntConstants[0]] = decryptXor("", "");
        StringConstants[IntConstants[1]] = decryptDes("", "");
        StringConstants[IntConstants[4]] = decryptDes("", "");
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), IntConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(IntConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
