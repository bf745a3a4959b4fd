package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling kc prayers", priority = 10)
public class KcPrayerTask extends Task
{

    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    @Inject
    public KcPrayerTask(NpcTracker npcTracker, SquireSaraConfig config)
    {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (npcTracker.isLocalPlayerInArea())
        {
            return false;
        }

        if (Players.getLocal().getInteracting() == null)
        {
            // Not in combat: turn every active prayer off
            for (var prayer : Prayer.values())
            {
                if (!Prayers.isEnabled(prayer))
                {
                    continue;
                }

                Prayers.toggle(prayer);
            }

            return false;
        }

        List<Prayer> wantedPrayers = new ArrayList<>();
        wantedPrayers.add(Prayer.PROTECT_FROM_MAGIC);
        wantedPrayers.addAll(Arrays.asList(config.rangePrayer().getPrayers()));

        if (clickPrayerWidgets(wantedPrayers, false))
        {
            sleep(constants[1]);
        }
        clickPrayerWidgets(wantedPrayers, true);
        return true;
    }

    private boolean clickPrayerWidgets(List<Prayer> prayers, boolean enable)
    {

        var foundDisabled = false;

        for (Prayer prayer : prayers)
        {
            if (isSame(prayer, Prayer.PROTECT_ITEM))
            {
                continue;
            }

            // Without enable, inactive prayers are only recorded, not clicked
            if (!Prayers.isEnabled(prayer) && !enable)
            {
                if (!Prayers.isEnabled(prayer))
                {
                    foundDisabled = true;
                }
                continue;
            }

            var widget = Widgets.get(prayer.getWidgetInfo());
            if (widget == null)
            {
                continue;
            }

            WidgetPackets.widgetFirstOption(widget);
        }

        return foundDisabled;
    }

    static
    {
        initConstants();
    }

    private static boolean isSame(Object left, Object right)
    {
        return left == right;
    }

    private static int[] constants;

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }
}
