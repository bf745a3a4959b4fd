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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Attacking Zilyana",
        priority = 10
)
public class AttackZilyanaTask
        extends Task {
    private final NpcTracker npcTracker;
    private static int[] constants;
    private final RegionRoute regionRoute;
    private static String[] strings;

    private static boolean isNonZero(int value) {
        if (value != 0) {
            return !false;
        }
        return !true;
    }

    private static void initConstants() {
        AttackZilyanaTask.constants = new int[5];
        AttackZilyanaTask.constants[0] = (0xC2 ^ 0x8A) & (0xC2 ^ 0x8A ^ 0xFFFFFFFF);
        AttackZilyanaTask.constants[1] = "   ".length();
        AttackZilyanaTask.constants[2] = " ".length();
        AttackZilyanaTask.constants[3] = 0x1A ^ 0x12;
        AttackZilyanaTask.constants[4] = "  ".length();
    }

    private static boolean isZero(int value) {
        if (value == 0) {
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

    public boolean run() {
        if (AttackZilyanaTask.isZero(this.npcTracker.isLocalPlayerInArea() ? 1 : 0)) {
            return !true;
        }
        if (AttackZilyanaTask.isNonZero(this.npcTracker.isTargetAlive() ? 1 : 0) && !AttackZilyanaTask.isZero(this.regionRoute.isFlagged() ? 1 : 0)) {
            if (AttackZilyanaTask.isZero(Movement.isRunEnabled() ? 1 : 0)) {
                Movement.toggleRun();
            }
            if (AttackZilyanaTask.isNotNull(Players.getLocal().getInteracting())) {
                return !true;
            }
            this.npcTracker.getTarget().getNpc().interact(strings[AttackZilyanaTask.constants[0]]);
            this.sleep(AttackZilyanaTask.constants[1]);
            return !false;
        }
        return !true;
    }

    static {
        AttackZilyanaTask.initConstants();
        AttackZilyanaTask.initStrings();
    }

    private static void initStrings() {
        AttackZilyanaTask.strings = new String[AttackZilyanaTask.constants[2]];
        AttackZilyanaTask.strings[AttackZilyanaTask.constants[0]] = AttackZilyanaTask.decryptDes("", "");
    }

    @Inject
    public AttackZilyanaTask(NpcTracker npcTracker, RegionRoute regionRoute) {
        this.npcTracker = npcTracker;
        this.regionRoute = regionRoute;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(AttackZilyanaTask.constants[4], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
