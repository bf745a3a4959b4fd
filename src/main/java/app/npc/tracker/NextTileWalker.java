package app.npc.tracker;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(
        name = "Moving to next tile",
        priority = 9,
        register = true
)
public class NextTileWalker extends Task {

    // Encrypted string table, decrypted once at class load
    private static final String[] STRINGS;

    static {
        // Entries are read by index: 0 is matched against spawned NPC names, and 1 and 2 are
        // searched for in chat text. A failed decryption leaves null in its slot.
        STRINGS = new String[3];
        STRINGS[0] = decryptDes("8gWeNAxh/4jVTUdl5q8U9tt5zWdK9iqh", "NGitk");
        STRINGS[1] = decryptDes("N8ms9RWbOBw=", "IMlED");
        STRINGS[2] = decryptBlowfish("6djyKFnYKiosE0y9jtKH1gcH+XfNWscf", "wVGrc");
    }

    private final NpcTracker npcTracker;
    private final RegionRoute regionRoute;

    /**
     * Cleared by the matching NPC spawn or chat text, and set again after each walk home, each
     * pause at home and each run outside the area.
     */
    private boolean awaitingNpc = true;
    private boolean pendingWalk;
    /**
     * -1 means no cooldown has been recorded, which disables the far-target check in run.
     */
    private int cooldownTick = -1;

    @Inject
    public NextTileWalker(NpcTracker npcTracker, RegionRoute regionRoute) {
        this.npcTracker = npcTracker;
        this.regionRoute = regionRoute;
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned evt) {
        String name = evt.getNpc().getName();
        if (name.equals(STRINGS[0])) {
            this.awaitingNpc = false;
        }
    }

    public boolean run() {
        if (npcTracker.isLocalPlayerInArea()) {
            if (npcTracker.isTargetAlive()) {
                final WorldPoint home = regionRoute.getHomeWorldPoint();

                // After the player has been outside the area, it walks back to the home point
                // before following the route again.
                if (pendingWalk) {
                    if (!home.equals(Players.getLocal().getWorldLocation())) {
                        awaitingNpc = true;
                        Movement.walkTo(home);
                        return true;
                    }
                }

                RegionPoint point = regionRoute.getNextRoutePoint();
                if (point == null) {
                    return false;
                }
                if (Players.getLocal().getInteracting() == null && regionRoute.isFlagged()) {
                    return false;
                }
                WorldPoint worldPoint = RegionRoute.toNearestLocal(point);
                if (worldPoint == null) {
                    return false;
                }

                int tickcount = Static.getClient().getTickCount();

                // True when the target's current point is more than 3 tiles from the player.
                boolean targetFar = npcTracker.getTarget().getCurrentPoint().distanceTo(Players.getLocal()) > 3;

                // Blocks once the tick count is two or more past cooldownTick. Example: a chat
                // match at tick 50 stores 53, so walking is blocked from tick 55 on.
                if (tickcount - cooldownTick > 1
                        && cooldownTick != -1
                        && targetFar
                        && regionRoute.isFlagged()) {
                    return false;
                }

                boolean atHome = RegionRoute.isAtHome();

                // At home with the NPC already seen, it pauses instead of walking and waits for
                // the next sighting.
                if (atHome && !awaitingNpc) {
                    awaitingNpc = true;
                    sleep(4);
                    return true;
                }
                // The return-home walk is only disarmed once awaitingNpc is set.
                if (awaitingNpc && pendingWalk) {
                    pendingWalk = false;
                }
                Movement.walkTo(worldPoint);
                sleep(1);
                return true;
            }
            return false;
        }
        // Leaving the area arms the return-home walk for the next run inside it.
        pendingWalk = true;
        awaitingNpc = true;
        return false;
    }

    @Subscribe
    public void onAnimationChanged(final AnimationChanged event) {
        if (event.getActor() != Players.getLocal()) {
            return;
        }
        // Only animation 426 on the local player records the cooldown tick.
        if (event.getActor().getAnimation() == 426) {
            cooldownTick = Static.getClient().getTickCount();
        }
    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        if (event.getMessage().contains(STRINGS[1])) {
            cooldownTick = Static.getClient().getTickCount() + 3;
        }
        if (event.getMessage().contains(STRINGS[2])) {
            awaitingNpc = false;
        }
    }

    /**
     * The DES key is the first 8 bytes of the key text's MD5. Blowfish below uses all 16 bytes.
     * Both return null on any failure.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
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

    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
