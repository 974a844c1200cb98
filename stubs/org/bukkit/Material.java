// Stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only four materials, unlike Bukkit's full list.
	 */
	AIR, APPLE, GOLDEN_APPLE, IRON_NUGGET
}
