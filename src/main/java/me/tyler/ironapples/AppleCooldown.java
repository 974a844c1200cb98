/*
 * Counts down the shared cooldown map once per run: each online player's count drops by one, and a
 * count already at zero is removed instead.
 */
package me.tyler.ironapples;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class AppleCooldown extends BukkitRunnable {

	@Override
	public void run() {
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (IronApples.cd.containsKey(player.getName())) {
				if (IronApples.cd.get(player.getName()) == 0) {
					IronApples.cd.remove(player.getName());
					continue;
				}
				IronApples.cd.put(player.getName(), IronApples.cd.get(player.getName()) - 1);
			}
		}
	}
}
