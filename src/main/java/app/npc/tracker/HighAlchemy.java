package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchemy extends Task {
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    @Inject
    public HighAlchemy(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.alch())
            return false;

        if (!npcTracker.isLocalPlayerInArea() || npcTracker.isTargetAlive() || npcTracker.isLiveMinionNearby()) {
            return false;
        }

        // Check if there's any item that can be alched in the inventory
        Item itemToAlch = Inventory.getFirst(item ->
                ItemSelector.alchExcludedItems.contains(item.getName())
        );
        if (itemToAlch == null) {
            // No alchable items found; skip high alchemy
            return false;
        }

        SpellBook.Standard alch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!alch.canCast()) {
            return false;
        }

        Magic.cast(alch);
        itemToAlch.interact(
                0,
                MenuAction.WIDGET_TARGET_ON_WIDGET.getId(),
                itemToAlch.getSlot(),
                WidgetInfo.INVENTORY.getId()
        );
        return true;
    }
}
