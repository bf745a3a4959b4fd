// Stand-in of the host's game API (net.runelite.api.Skill): the skills the stand-in game reads.
package net.runelite.api;

/**
 * Only three skills here; RuneLite's Skill lists every skill.
 */
public enum Skill
{
	HITPOINTS,
	RANGED,
	MAGIC
}
