package app.npc.tracker;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTracker {
    private int markedTick;
    private int actionTick;

    public void markTick() {
        markedTick = currentTickCount();
    }

    private int currentTickCount() {
        return Static.getClient().getTickCount();
    }

    public boolean isIdle() {
        return currentTickCount() - Math.max(markedTick, actionTick) >= 4;
    }

    public void markAction() {
        actionTick = currentTickCount();
    }

    public boolean isActive() {
        int sinceMarkedTick = currentTickCount() - markedTick;
        return currentTickCount() - actionTick >= 4 && (sinceMarkedTick == 0 || sinceMarkedTick >= 4);
    }
}
