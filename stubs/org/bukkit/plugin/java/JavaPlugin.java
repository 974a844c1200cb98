// Stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	public Map<String, Object> description;
	private FileConfiguration config;

	public File getDataFolder() {
		return new File(Bukkit.server.folder, "plugins/" + description.get("name"));
	}

	public void saveDefaultConfig() {
		try {
			getDataFolder().mkdirs();
			// An existing file makes this throw; Bukkit skips it.
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(getDataFolder(), "config.yml").toPath());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * No bundled defaults are merged, unlike Bukkit.
	 */
	public void reloadConfig() {
		try (FileInputStream in = new FileInputStream(new File(getDataFolder(), "config.yml"))) {
			config = new FileConfiguration(new Yaml().load(in));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
