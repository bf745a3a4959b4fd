/*
 * Keeps one NPC as the current target. It counts despawns of a named NPC that happen while the
 * local player stands inside a fixed rectangle of one map region, and reports kill-count varbits
 * and a tick countdown. Event handlers drive the state: a spawn, or failing that a per-tick
 * nearest-NPC search, sets target, and a matching despawn clears it, bumps count and stamps
 * lastTick. All numbers come from the constants table and the names from decrypt, both filled by
 * the static block at the end before any instance exists.
 */
package app.npc.tracker;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class NpcTracker
{
	/**
	 * Indices 0, 1 and 2 double as false, true and the varbit value 2, and index 3 (-1) marks that
	 * no despawn has been seen yet.
	 */
	private static int[] constants;
	/**
	 * Index 0 is matched on spawn, index 1 on despawn and index 2 by the per-tick search.
	 */
	private static String[] npcNames;
	private static final int LIFETIME_TICKS;
	private static final RectangularArea area;

	private final Client client;

	@Getter
	private int count;

	private int lastTick;

	/**
	 * Cleared only by a matching despawn; while it is set, onGameTick skips its search.
	 */
	@Getter
	private TrackedNpc target;

	@Inject
	public NpcTracker(Client client)
	{
		this.client = client;
		this.lastTick = constants[3];
	}

	public boolean hasName(String name)
	{
		return constants[0] != 0;
	}

	public boolean isInTargetRegion()
	{
		// Returns true as soon as any loaded region equals 11602 (constants[5]), otherwise false.
		for (int region : client.getMapRegions())
		{
			if (region == constants[5])
			{
				return constants[1] != 0;
			}
		}

		return constants[0] != 0;
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned event)
	{
		// Spawns with any other name are ignored; a matching spawn replaces any existing target.
		if (isZero(event.getNpc().getName().equals(npcNames[constants[0]]) ? 1 : 0))
		{
			return;
		}

		target = new TrackedNpc(event.getNpc());
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned event)
	{
		if (isZero(event.getNpc().getName().equals(npcNames[constants[1]]) ? 1 : 0))
		{
			return;
		}

		// Only kills made while standing inside the area are counted
		if (isNonZero(isLocalPlayerInArea() ? 1 : 0))
		{
			++count;
		}

		// Recorded even when the player is outside the area, so every matching despawn restarts
		// the countdown.
		lastTick = client.getTickCount();
		target = null;
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (isNotNull(target))
		{
			return;
		}

		// Runs only while target is null, which picks up a target that spawned before this tracker
		// saw it.
		NPC npc = NPCs.getNearest(npcNames[constants[2]]);

		if (isNull(npc))
		{
			return;
		}

		target = new TrackedNpc(npc);
	}

	public boolean isWidgetVisible()
	{
		return Widgets.isVisible(Widgets.get(constants[16], constants[17]));
	}

	public int getKillCount()
	{
		return Vars.getBit(constants[6]);
	}

	public int getRequiredKillCount()
	{
		// Varbits are checked in this order and the first one equal to 2 decides the required kill
		// count; when none is, the last value is returned.
		if (isEqual(client.getVarbitValue(constants[7]), constants[2]))
		{
			return constants[8];
		}

		if (isEqual(client.getVarbitValue(constants[9]), constants[2]))
		{
			return constants[10];
		}

		if (isEqual(client.getVarbitValue(constants[11]), constants[2]))
		{
			return constants[12];
		}

		if (isEqual(client.getVarbitValue(constants[13]), constants[2]))
		{
			return constants[14];
		}

		return constants[15];
	}

	public boolean isTargetAlive()
	{
		return isNotNull(target) && isNonZero(target.isAlive() ? 1 : 0);
	}

	public boolean isLiveMinionNearby()
	{
		return isNotNull(NPCs.getNearest(
				npc -> (isZero(npc.isDead() ? 1 : 0) &&
						isNotNull(NpcData.find(npc)) ?
						constants[1] : constants[0]) != 0));
	}

	public boolean isMinionNearby()
	{
		return isNotNull(NPCs.getNearest(
				npc -> (isNotNull(NpcData.find(npc)) ?
						constants[1] : constants[0]) != 0));
	}

	public boolean isLocalPlayerInArea()
	{
		return isInArea(Players.getLocal().getWorldLocation());
	}

	// Returns -1 while no despawn tick is recorded
	public int getTicksRemaining()
	{
		if (isEqual(lastTick, constants[3]))
		{
			return constants[3];
		}

		// For example, a despawn at tick 1000 read at tick 1040 gives 1000 + 150 - 1040 = 110; the
		// result goes below zero once 150 ticks have passed.
		return lastTick + LIFETIME_TICKS - client.getTickCount();
	}

	public boolean isInArea(WorldPoint worldPoint)
	{
		// Region-local coordinates only mean something inside the target region, so the region
		// check comes first.
		RegionPoint point = RegionPoint.fromWorld(worldPoint);

		if (isZero(isInTargetRegion() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		// Both ends are inclusive, so a point on the edge counts as inside.
		return (isAtLeast(point.getX(), area.getMinX()) &&
				isAtMost(point.getX(), area.getMaxX()) &&
				isAtLeast(point.getY(), area.getMinY()) &&
				isAtMost(point.getY(), area.getMaxY()) ?
				constants[1] : constants[0]) != 0;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isEqual(int n1, int n2)
	{
		return n1 == n2;
	}

	private static boolean isAtLeast(int n1, int n2)
	{
		return n1 >= n2;
	}

	private static boolean isAtMost(int n1, int n2)
	{
		return n1 <= n2;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	private static void initConstants()
	{
		constants = new int[24];
		constants[0] = 0;

		constants[1] = 1;

		constants[2] = 2;

		constants[3] = -1;

		constants[4] = 150;

		constants[5] = 11602;

		constants[6] = 3972;

		constants[7] = 12868;

		constants[8] = 15;

		constants[9] = 12867;

		constants[10] = 25;

		constants[11] = 12866;

		constants[12] = 30;

		constants[13] = 12865;

		constants[14] = 35;

		constants[15] = 40;

		constants[16] = 406;

		constants[17] = 16;

		constants[18] = 5;

		constants[19] = 9;

		constants[20] = 28;

		constants[21] = 32;

		constants[22] = 3;

		constants[23] = 8;
	}

	private static void initNames()
	{
		// Reads constants for its length and indices, so initConstants must already have run.
		npcNames = new String[constants[22]];
		npcNames[constants[0]] = decrypt("LjGdPJPliBiiP0ODf06Mj6geT/P2gVgA", "flZyE");
		npcNames[constants[1]] = decrypt("hcsxbT1eyZKmYVGnxcYAUve9e+ndb7DK", "pUSQH");
		npcNames[constants[2]] = decrypt("qmLL3DboCvQKLmMtY7fjtwDZqBLUCwoZ", "KURbq");
	}

	// DES key is the first 8 bytes of the MD5 of the key string
	private static String decrypt(String source, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), constants[23]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// Mode 2 equals Cipher.DECRYPT_MODE.
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static
	{
		// Order matters: initNames and the two final fields below all read the constants array.
		initConstants();
		initNames();
		LIFETIME_TICKS = constants[4];
		area = new RectangularArea(constants[18], constants[19], constants[20], constants[21]);
	}
}
