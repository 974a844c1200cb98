// Stand-in.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		// A meta that was set comes back as is, where Bukkit returns a copy.
		return meta != null ? meta : new Meta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return amount + " " + type + (meta == null ? "" : " " + meta);
	}

	private static class Meta implements ItemMeta {

		private String name;
		private List<String> lore;

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public void setLore(List<String> lore) {
			this.lore = lore;
		}

		@Override
		public String toString() {
			return "\"" + name + "\" " + lore;
		}
	}
}
