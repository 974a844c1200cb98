// Stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Bukkit's HumanEntity also extends LivingEntity and InventoryHolder; this stub does not.
 */
public interface HumanEntity extends CommandSender {
}
