package app.npc.tracker;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

public abstract class BaseSaraTask extends Task {
    private static final String EXCLUDED_SELECTION = decryptBlowfish("", "");

    protected final SquireSaraConfig config;
    protected final SquireSaradomin saradomin;
    protected final Client client;

    @Inject
    public BaseSaraTask(SquireSaraConfig config, SquireSaradomin saradomin, Client client) {
        this.config = config;
        this.saradomin = saradomin;
        this.client = client;
    }

    protected boolean hasMapRegion(int id) {
        int[] regions = client.getMapRegions();
        for (int region : regions) {
            if (region == id) {
                return " ".length() != 0;
            }
        }
        return "".length() != 0;
    }

    // True when the inventory holds fewer of some loadout item than the setup requires.
    protected boolean hasLoadoutItems() {
        BankLoadout selectedLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (Objects.isNull(selectedLoadout)) {
            return "".length() != 0;
        }
        InventorySetup setup = selectedLoadout.getInventorySetup();
        Map<Integer, Integer> requiredItems = new HashMap<>();
        int[] setupItems = setup.getIds();
        int i = "".length();
        int itemId;
        while (i < setupItems.length) {
            itemId = setupItems[i];
            int itemCount = requiredItems.getOrDefault(itemId, "".length());
            requiredItems.put(itemId, itemCount + " ".length());
            i++;
        }
        Iterator<Integer> setupIterator = requiredItems.keySet().iterator();
        while (setupIterator.hasNext()) {
            itemId = setupIterator.next();
            // -1 marks an empty inventory slot
            if (itemId == -" ".length()) continue;
            int requiredCount = requiredItems.get(itemId);
            if (Inventory.getCount(new int[]{itemId}) < requiredCount) {
                return " ".length() != 0;
            }
        }
        return "".length() != 0;
    }

    protected boolean isLoadoutSelected() {
        boolean selected;
        if (Objects.nonNull(config.bankLoadout().getSelected())) {
            selected = !config.bankLoadout().getSelected().equals(EXCLUDED_SELECTION) ? " ".length() != 0 : "".length() != 0;
        } else {
            selected = "".length() != 0;
        }
        return selected;
    }

    private static String decryptBlowfish(String strToDecrypt, String secretKey) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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
