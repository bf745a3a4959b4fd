package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking to Godwars")
public class WalkToGodwarsTask extends BaseSaraTask {
    private static final String INTERACT_ACTION = decryptDes("", "ZizaN");
    private final NpcTracker npcTracker;
    private final static int objectId = 26419;
    private final static WorldPoint destination = new WorldPoint(2915, 3746, 0);

    @Inject
    public WalkToGodwarsTask(SquireSaraConfig config, SquireSaradomin saradomin, NpcTracker npcTracker, Client client) {
        super(config, saradomin, client);
        this.npcTracker = npcTracker;
    }

    public boolean run() {
        if (!isLoadoutSelected()) {
            return "".length() != 0;
        }
        if (saradomin.isEnabled()) {
            return "".length() != 0;
        }
        if (npcTracker.isWidgetVisible()) {
            return "".length() != 0;
        }
        if (client.isInInstancedRegion()) {
            return "".length() != 0;
        }
        if (client.getPlane() == "  ".length()) {
            return "".length() != 0;
        }
        TileObject gateway = TileObjects.getNearest(objectId);
        if (Objects.nonNull(gateway) && Reachable.isInteractable(gateway)) {
            gateway.interact(INTERACT_ACTION);
            return "  ".length() != 0;
        }
        Movement.walkTo(destination);
        return "  ".length() != 0;
    }

    private static String decryptDes(String strToDecrypt, String secretKey) {
        try {
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init("  ".length(), spec);
            byte[] bytes = strToDecrypt.getBytes(StandardCharsets.UTF_8);
            byte[] data = Base64.getDecoder().decode(bytes);
            byte[] decrypted = cipher.doFinal(data);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
