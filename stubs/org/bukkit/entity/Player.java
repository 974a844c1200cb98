// Stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public interface Player extends HumanEntity {

	PlayerInventory getInventory();

	void updateInventory();

	boolean addPotionEffect(PotionEffect effect);
}
