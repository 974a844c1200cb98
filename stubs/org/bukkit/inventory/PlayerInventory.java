// Stand-in.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Bukkit's PlayerInventory extends Inventory; this stub does not.
 */
public interface PlayerInventory {

	ItemStack getItemInMainHand();

	ItemStack getItemInOffHand();

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
