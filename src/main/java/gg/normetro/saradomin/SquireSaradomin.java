package gg.normetro.saradomin;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.saradomin.overlay.SaraInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import app.npc.tracker.CastBonesToPeaches;
import app.npc.tracker.ConsumePeaches;
import app.npc.tracker.DrinkRangePotionTask;
import app.npc.tracker.DrinkStaminaDoseTask;
import app.npc.tracker.EatFoodTask;
import app.npc.tracker.EnableRunTask;
import app.npc.tracker.EnterRoomTask;
import app.npc.tracker.EquipBowfaTask;
import app.npc.tracker.FlickPrayersTask;
import app.npc.tracker.HighAlchemy;
import app.npc.tracker.KcPrayerTask;
import app.npc.tracker.KillCountTask;
import app.npc.tracker.KillMinionsTask;
import app.npc.tracker.LootItemsTask;
import app.npc.tracker.NextTileWalker;
import app.npc.tracker.NpcTracker;
import app.npc.tracker.PrayerTracker;
import app.npc.tracker.ReturnToStartTask;
import app.npc.tracker.StuckTileRecovery;
import app.npc.tracker.TeleportOutTask;
import app.npc.tracker.WalkToGodwarsTask;
import app.npc.tracker.WithdrawItemsTask;
import app.npc.tracker.AttackZilyanaTask;

@PluginDescriptor(
	name = "Squire Saradomin",
	enabledByDefault = false
)
public class SquireSaradomin extends SquirePlugin
{
	@Inject
	private NpcTracker npcTracker;

	private boolean enabled = true;

	@Inject
	private SaraInfoBox infoBox;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private PrayerTracker prayerTracker;

	@Inject
	private EventBus eventBus;

	@Override
	protected Class<?>[] tasks() {
		return new Class[] {
				EnableRunTask.class,
				EquipBowfaTask.class,
				DrinkRangePotionTask.class,
				NextTileWalker.class,
				AttackZilyanaTask.class,
				FlickPrayersTask.class,
				KillMinionsTask.class,
				EatFoodTask.class,
				DrinkStaminaDoseTask.class,
				KillCountTask.class,
				KcPrayerTask.class,
				CastBonesToPeaches.class,
				ConsumePeaches.class,
				HighAlchemy.class,
				LootItemsTask.class,
				TeleportOutTask.class,
				StuckTileRecovery.class,
				WithdrawItemsTask.class,
				WalkToGodwarsTask.class,
				EnterRoomTask.class,
				ReturnToStartTask.class
		};
	}

	@Override
	protected void onStart()
	{
		overlayManager.add(infoBox);
		eventBus.register(npcTracker);
		eventBus.register(prayerTracker);
		this.enabled = false;
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
		eventBus.unregister(npcTracker);
		eventBus.unregister(prayerTracker);
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	@Provides
	SquireSaraConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireSaraConfig.class);
	}
}
