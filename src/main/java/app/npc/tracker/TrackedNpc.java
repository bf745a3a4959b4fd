/*
 * Wraps one NPC and judges whether it is alive from its dead flag and its current animation, which
 * counts as dying when it equals DEATH_ANIMATION.
 */
package app.npc.tracker;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

public class TrackedNpc
{
	private static int[] constants;
	public static final int DEATH_ANIMATION;

	private final NPC npc;

	static
	{
		initConstants();
		DEATH_ANIMATION = constants[0];
	}

	public TrackedNpc(NPC npc)
	{
		this.npc = npc;
	}

	public NPC getNpc()
	{
		return npc;
	}

	public WorldPoint getCurrentPoint()
	{
		return npc.getWorldLocation();
	}

	public boolean isDeadOrDying()
	{
		// True when the NPC reports dead or plays the death animation.
		return (isNotNull(npc) && (!isZero(npc.isDead() ? 1 : 0)
				|| isEqual(npc.getAnimation(), DEATH_ANIMATION)) ?
				constants[1] : constants[2]) != 0;
	}

	public boolean isAlive()
	{
		// For a non-null NPC this is the exact negation of isDeadOrDying; with a null NPC both
		// return false.
		return (isNotNull(npc) && isZero(npc.isDead() ? 1 : 0)
				&& isNotEqual(npc.getAnimation(), DEATH_ANIMATION) ? constants[1] : constants[2]) != 0;
	}

	private static boolean isNotEqual(int n1, int n2)
	{
		return n1 != n2;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isEqual(int n1, int n2)
	{
		return n1 == n2;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	private static void initConstants()
	{
		constants = new int[3];
		constants[0] = 6968;

		constants[1] = 1;

		constants[2] = 0;
	}
}
