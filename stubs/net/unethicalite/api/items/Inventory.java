// Stand-in of the host's automation API (net.unethicalite.api.items.Inventory): the stand-in's
// inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	// Counts the items, or with stacks their quantities.
	public static int getCount(boolean stacks, int... ids)
	{
		return getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
				.stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static boolean isFull()
	{
		return Static.getClient().getInventory().size() >= 28;
	}
}
