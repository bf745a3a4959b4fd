package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItemsTask extends BaseSaraTask {
    private static final String[] TARGET_OBJECT_NAMES = {decryptBlowfish("", ""), xorDecode("", "")};
    private static final String WITHDRAW_FAILED_MESSAGE = decryptDes("", "");
    private static final int objectId = 26419;
    private final NpcTracker npcTracker;
    private BankLocation bankLocation;
    private CompletableFuture<Boolean> pendingWithdraw;
    private int attempts;

    @Inject
    public WithdrawItemsTask(SquireSaraConfig config, SquireSaradomin saradomin, Client client, NpcTracker npcTracker) {
        super(config, saradomin, client);
        this.npcTracker = npcTracker;
    }

    public boolean run() {
        if (!isLoadoutSelected()) {
            return "".length() != 0;
        }
        if (npcTracker.isWidgetVisible()) {
            return "".length() != 0;
        }
        if (!saradomin.isEnabled()) {
            if (!hasLoadoutItems()) {
                return "".length() != 0;
            }
            TileObject accessContainer = TileObjects.getNearest(TARGET_OBJECT_NAMES);
            if (Objects.nonNull(accessContainer) && Reachable.isInteractable(accessContainer)) {
                saradomin.setEnabled(" ".length() != 0);
                return "".length() != 0;
            }
            return "".length() != 0;
        }
        if (!hasLoadoutItems()) {
            saradomin.setEnabled("".length() != 0);
            return "".length() != 0;
        }
        BankLoadout selectedLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (Objects.isNull(selectedLoadout)) {
            return "".length() != 0;
        }
        if (!Movement.shouldWalk()) {
            return "".length() != 0;
        }
        if (!Bank.open()) {
            if (Objects.isNull(bankLocation)) {
                bankLocation = BankLocation.getNearestCommon();
            }
            Movement.walkTo(bankLocation);
            return " ".length() != 0;
        }
        if (!Bank.isOpen()) {
            Bank.open();
            return " ".length() != 0;
        }
        if (!BankLoadouts.withdrawWithRetries(selectedLoadout, 15)) {
            Log.info(WITHDRAW_FAILED_MESSAGE);
            return "".length() != 0;
        }
        return " ".length() != 0;
    }

    // Base64-decodes the input, then XORs it with the key repeated over its length.
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] chars = key.toCharArray();
        int i = "".length();
        char[] charArray = encoded.toCharArray();
        int length = charArray.length;
        int j = "".length();
        while (j < length) {
            char c = charArray[j];
            decoded.append((char) (c ^ chars[i % chars.length]));
            i++;
            j++;
        }
        return String.valueOf(decoded);
    }

    private static String decryptBlowfish(String strToDecrypt, String secretKey) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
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
