// Stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent {

	private final Player player;
	private final ItemStack item;
	public boolean cancelled;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Returns the live stack; Bukkit's getItem gives a clone.
	 */
	public ItemStack getItem() {
		return item;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
