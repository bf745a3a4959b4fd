// Stand-in of the host client: the value of a bank loadout setting, the loadout chosen (or none).
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class BankLoadoutSelection
{
	private final BankLoadout loadout;

	public String getSelected()
	{
		return loadout == null ? null : loadout.getName();
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(loadout);
	}
}
