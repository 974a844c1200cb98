// Stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/**
 * Three methods only, of Bukkit's much larger Server.
 */
public interface Server {

	Collection<? extends Player> getOnlinePlayers();

	PluginManager getPluginManager();

	boolean addRecipe(Recipe recipe);
}
