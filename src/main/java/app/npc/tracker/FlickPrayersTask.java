package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Flicking prayers",
        priority = 25
)
public class FlickPrayersTask
        extends Task {
    private final PrayerTracker prayerTracker;
    private static int[] constants;
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    private static boolean isNull(Object value) {
        if (value == null) {
            return !false;
        }
        return !true;
    }

    private static boolean isZero(int value) {
        if (value == 0) {
            return !false;
        }
        return !true;
    }

    private static void initConstants() {
        FlickPrayersTask.constants = new int[2];
        FlickPrayersTask.constants[0] = (70 ^ 0x3F) & (0x46 ^ 0x3F ^ 0xFFFFFFFF);
        FlickPrayersTask.constants[1] = " ".length();
    }

    // Clicks the enabled prayers, or every prayer when clickAll is set; returns whether a disabled one was skipped.
    private boolean clickPrayers(List<Prayer> list, boolean clickAll) {
        boolean disabledFound = FlickPrayersTask.constants[0] != 0;
        for (Prayer prayer : list) {
            if (FlickPrayersTask.isSame(prayer, Prayer.PROTECT_ITEM)) continue;
            if (FlickPrayersTask.isZero(Prayers.isEnabled(prayer) ? 1 : 0) && FlickPrayersTask.isZero(clickAll ? 1 : 0)) {
                if (FlickPrayersTask.isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                    disabledFound = FlickPrayersTask.constants[1] != 0;
                }
            } else {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (FlickPrayersTask.isNull(widget)) continue;
                WidgetPackets.widgetFirstOption(widget);
                "".length();
                if (null != null) {
                    return !true;
                }
                continue;
            }
            "".length();
            if (null != null) {
                return !true;
            }
        }
        return disabledFound ? !false : !true;
    }

    @Inject
    public FlickPrayersTask(NpcTracker npcTracker, PrayerTracker prayerTracker, SquireSaraConfig squireSaraConfig) {
        this.npcTracker = npcTracker;
        this.prayerTracker = prayerTracker;
        this.config = squireSaraConfig;
    }

    private static boolean isDifferent(Object first, Object second) {
        if (first != second) {
            return !false;
        }
        return !true;
    }

    private static boolean isSame(Object first, Object second) {
        if (first == second) {
            return !false;
        }
        return !true;
    }

    private static boolean isNonZero(int value) {
        if (value != 0) {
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
        if (FlickPrayersTask.isZero(this.npcTracker.isLocalPlayerInArea() ? 1 : 0)) {
            return !true;
        }
        Prayer currentPrayer = this.prayerTracker.getPrayer(FlickPrayersTask.constants[0], this.npcTracker.isTargetAlive());
        Prayer nextPrayer = this.prayerTracker.getPrayer(FlickPrayersTask.constants[1], this.npcTracker.isTargetAlive());
        List<Prayer> list = new ArrayList<>(List.of(this.config.rangePrayer().getPrayers()));
        "".length();
        list.add(nextPrayer);
        if (FlickPrayersTask.isNotNull(currentPrayer) && FlickPrayersTask.isDifferent(currentPrayer, nextPrayer) && FlickPrayersTask.isNonZero(Prayers.isEnabled(currentPrayer) ? 1 : 0)) {
            WidgetPackets.widgetFirstOption(Widgets.get(currentPrayer.getWidgetInfo()));
        }
        if (FlickPrayersTask.isNonZero(this.clickPrayers(list, !true) ? 1 : 0)) {
            this.sleep(FlickPrayersTask.constants[1]);
        }
        this.clickPrayers(list, !false);
        return !false;
    }

    static {
        FlickPrayersTask.initConstants();
    }
}
