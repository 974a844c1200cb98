// Stand-in.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration {

	private final Map<String, Object> map;

	public FileConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		return (Integer) get(path);
	}

	public String getString(String path) {
		return (String) get(path);
	}

	public List<String> getStringList(String path) {
		return (List<String>) get(path);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		// Never null here and deep is ignored; Bukkit returns null for a missing section.
		return deep -> ((Map<String, Object>) get(path)).keySet();
	}
}
