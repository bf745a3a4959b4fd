/*
 * Drives the combat tasks in the room scene and checks the action strings each one emits, by
 * tick() or by a single run(task). Between checks the tests change config keys, hit points,
 * special energy, the interaction target and the boss's despawn tick. Each test picks its task
 * with only(...).
 */
package app.npc.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.saradomin.RangePrayer;
import java.util.List;
import java.util.Set;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class FightTasksTest extends RoomTest
{
	@Test
	void flickPrayersSwitchesOnTheProtectionAndOffensivePrayersThenFlicksThem()
	{
		set("rangePrayer", RangePrayer.EAGLE_EYE);
		// The first tick switches both prayers on, the next does nothing, and the third clicks
		// each prayer twice, off and then on again, so both stay active. Swapping the first loaded
		// region away stops all clicks.
		only(FlickPrayersTask.class);
		assertEquals(List.of(click(Prayer.EAGLE_EYE), click(Prayer.PROTECT_FROM_MAGIC)), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(click(Prayer.EAGLE_EYE), click(Prayer.PROTECT_FROM_MAGIC),
				click(Prayer.EAGLE_EYE), click(Prayer.PROTECT_FROM_MAGIC)), tick());
		assertEquals(Set.of(Prayer.EAGLE_EYE, Prayer.PROTECT_FROM_MAGIC), client.getActivePrayers());

		client.getMapRegions()[0] = 11601;
		assertEquals(List.of(), tick());
	}

	@Test
	void flickPrayersTurnsThisTicksPrayerOffWhenNextTicksDiffers()
	{
		// The Bree projectile posted at tick 100 books missile protection five ticks on, at 105.
		// At tick 104 the next tick's prayer differs, so magic is clicked off for good while
		// Rigour is flicked and missiles switched on.
		FlickPrayersTask flick = only(FlickPrayersTask.class);
		client.getActivePrayers().addAll(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MAGIC));
		host.getEventBus().post(new ProjectileSpawned(new Projectile(1190)));
		client.setTickCount(104);
		assertEquals(List.of(click(Prayer.PROTECT_FROM_MAGIC), click(Prayer.RIGOUR),
				click(Prayer.RIGOUR), click(Prayer.PROTECT_FROM_MISSILES)), run(flick));
		assertEquals(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MISSILES), client.getActivePrayers());
	}

	@Test
	void attackZilyanaSwitchesRunOnAttacksTheBossAndRestsThreeTicks()
	{
		// Run is toggled along with the first attack. Once the player stops interacting, three
		// quiet ticks pass before the boss is attacked again.
		only(AttackZilyanaTask.class);
		assertEquals(List.of("toggle run", "interact " + boss.getName() + " null"), tick());
		client.getLocalPlayer().setInteracting(null);
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of("interact " + boss.getName() + " null"), tick());
		assertEquals(List.of(), tick());
	}

	@Test
	void attackZilyanaWaitsForAFlaggedTileAndALiveBoss()
	{
		AttackZilyanaTask attack = only(AttackZilyanaTask.class);
		client.setRunEnabled(true);
		// Tile 26,17 gets no attack and 26,18 does, so the attack starts only from the flagged
		// tile. A dead boss gets no attack at all.
		client.getLocalPlayer().setWorldLocation(room(26, 17));
		assertEquals(List.of(), run(attack));
		client.getLocalPlayer().setWorldLocation(room(26, 18));
		assertEquals(List.of("interact " + boss.getName() + " null"), run(attack));

		client.getLocalPlayer().setInteracting(null);
		boss.setDead(true);
		assertEquals(List.of(), run(attack));
	}

	@Test
	void killMinionsAttacksStarlightThenGrowlerThenBreeOnceTheBossIsDead()
	{
		boss.setDead(true);
		// With the boss dead, the minions are attacked in the order Starlight, Growler, Bree. Each
		// one is attacked only after the one before it is dead and the player has stopped
		// interacting; with no minion left there is no action.
		KillMinionsTask kill = only(KillMinionsTask.class);
		assertEquals(List.of("interact STARLIGHT null"), tick());
		assertEquals(List.of(), run(kill));

		client.getLocalPlayer().setInteracting(null);
		minion(MinionId.STARLIGHT).setDead(true);
		assertEquals(List.of("interact GROWLER null"), run(kill));
		client.getLocalPlayer().setInteracting(null);
		minion(MinionId.GROWLER).setDead(true);
		assertEquals(List.of("interact BREE null"), run(kill));
		client.getLocalPlayer().setInteracting(null);
		minion(MinionId.BREE).setDead(true);
		assertEquals(List.of(), run(kill));
	}

	@Test
	void killMinionsSwitchesTheSpecialAttackOnWithTheBlowpipe()
	{
		boss.setDead(true);
		KillMinionsTask kill = only(KillMinionsTask.class);
		set("useBlowpipe", true);
		// With 50 energy, the special attack is toggled only when hit points drop from 89 to 88.
		// At 49 energy it is not switched back on, even though it is off.
		client.setSpecEnergy(50);
		client.getBoostedLevels().put(Skill.HITPOINTS, 89);
		assertEquals(List.of("interact STARLIGHT null"), run(kill));

		client.getLocalPlayer().setInteracting(null);
		client.getBoostedLevels().put(Skill.HITPOINTS, 88);
		assertEquals(List.of("toggle special attack", "interact STARLIGHT null"), run(kill));

		client.getLocalPlayer().setInteracting(null);
		client.setSpecEnabled(false);
		client.setSpecEnergy(49);
		assertEquals(List.of("interact STARLIGHT null"), run(kill));
	}

	@Test
	void enableRunLeavesRunOffOnlyWhileTheRespawnIsFarAndTurnOffRunIsSet() throws Exception
	{
		// With turnOffRun set, the first tick still switches run on. After the boss despawns, run
		// stays off at tick 241 and is switched on at 242.
		EnableRunTask enableRun = only(EnableRunTask.class);
		set("turnOffRun", true);
		assertEquals(List.of("toggle run"), tick());
		assertEquals(List.of(), tick());

		client.setRunEnabled(false);
		despawnBoss(boss);
		assertEquals(List.of(), run(enableRun));
		client.setTickCount(241);
		assertEquals(List.of(), run(enableRun));
		client.setTickCount(242);
		assertEquals(List.of("toggle run"), run(enableRun));
	}
}
