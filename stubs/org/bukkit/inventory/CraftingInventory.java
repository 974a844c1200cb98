// Stand-in.
package org.bukkit.inventory;

/**
 * Bukkit's CraftingInventory extends Inventory; this stub does not.
 */
public interface CraftingInventory {

	void setResult(ItemStack item);
}
