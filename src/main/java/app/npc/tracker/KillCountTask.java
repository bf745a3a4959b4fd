package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class KillCountTask extends Task
{

    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    private final Client client;

    @Inject
    public KillCountTask(NpcTracker npcTracker, SquireSaraConfig config)
    {
        this.npcTracker = npcTracker;
        this.config = config;

        client = Static.getClient();
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isWidgetVisible())
        {
            return false;
        }

        if (npcTracker.isLocalPlayerInArea())
        {
            return false;
        }

        if (npcTracker.getKillCount() >= npcTracker.getRequiredKillCount())
        {
            return false;
        }

        Player local = Players.getLocal();
        if (local.getInteracting() != null)
        {
            return false;
        }

        List<String> matchingNames;
        if (config.kcSpirituals())
        {
            matchingNames = List.of(strings[constants[0]], strings[constants[1]]);
        } else
        {
            matchingNames = List.of(strings[constants[2]]);
        }

        var attacker = NPCs.getNearest(x -> !x.isDead() && matchingNames.contains(x.getName()));

        // Movement
        {
            if (local.distanceTo(target) > constants[3])
            {
                Movement.walkTo(target);
                return true;
            }
        }

        if (attacker == null)
        {
            // Nothing to attack at the spot: hop to a random members world
            if (Players.getLocal().distanceTo(target) <= constants[4])
            {
                Worlds.hopTo(Worlds.getRandom(x -> x.isMembers() && x.isNormal()));
                sleep(constants[5]);
                return true;
            }

            return false;
        }

        attacker.interact(strings[constants[6]]);

        sleep(constants[2]);

        return true;
    }

    private static int[] constants;
    private static String[] strings;

    private static final WorldPoint target;

    static
    {
        initConstants();
        initStrings();
        target = new WorldPoint(constants[7], constants[8], constants[2]);
    }

    private static String decryptDes(String encrypted, String key)
    {
        String decrypted = null;
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return decrypted;
    }

    private static String decryptBlowfish(String encrypted, String key)
    {
        String decrypted = null;
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], keySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return decrypted;
    }

    private static void initConstants()
    {
        constants = new int[10];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 6;
        constants[4] = 10;
        constants[5] = 4;
        constants[6] = 3;
        constants[7] = 2905;
        constants[8] = 5301;
        constants[9] = 8;
    }

    private static void initStrings()
    {
        strings = new String[constants[5]];
        strings[constants[0]] = decryptBlowfish("/CkclbSJu6d21wx10+P8JR9fKHT5/rDh", "ofMbx");
        strings[constants[1]] = decryptDes("J9XoYrDaJzs8pCPz2ecplA==", "mpApF");
        strings[constants[2]] = decryptBlowfish("1C3L8w0ddwgQJ1tLmSHDzUWQUazn41xb", "HABdZ");
        strings[constants[6]] = decryptBlowfish("MScLSIXa4MU=", "bEmIe");
    }
}
