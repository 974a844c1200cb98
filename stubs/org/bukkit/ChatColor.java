// Stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Just two colors, unlike Bukkit's full set.
	 */
	RED, WHITE;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
