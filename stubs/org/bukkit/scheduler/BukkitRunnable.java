// Stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {

	public long next, period;

	/**
	 * Plugin ignored; no already-scheduled check, unlike Bukkit.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		next = Bukkit.server.tick + delay;
		this.period = period;
		Bukkit.server.tasks.add(this);
		return this;
	}
}
