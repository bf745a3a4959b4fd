package app.npc.tracker;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class PriorityItemFinder {
    /**
     * lower number = higher priority
     */
    public final HashMap<String, Integer> priorities = new HashMap<>() {{
        put("Saradomin brew(4)", 2);
        put("Saradomin brew(3)", 3);
        put("Super restore(4)", 2);
        put("Super restore(3)", 3);
        put("Karambwan", 5);
        put("Monkfish", 6);
        put("Shark", 7);
    }};

    public HashMap<String, Integer> getPriorities() {
        return priorities;
    }

    public Item getBestItem() {
        return Inventory.getAll(item -> priorities.containsKey(item.getName()) && Combat.getMissingHealth() > 0).stream().min(Comparator.comparingInt(
                item -> priorities.get(item.getName())
        )).orElse(null);
    }
}
