// Stand-in for the Bukkit API (not the real host): a configuration with defaults; its options are kept on itself.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	private FileConfiguration defaults;

	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public FileConfiguration options() {
		// Bukkit returns a separate FileConfigurationOptions object instead of the configuration
		// itself.
		return this;
	}

	/** Copies the defaults that are missing into the values, so that they are saved. */
	public void copyDefaults(boolean copy) {
		if (!copy || defaults == null) return;
		for (String key : defaults.getKeys(false)) {
			if (!map.containsKey(key)) map.put(key, defaults.map.get(key));
		}
	}
}
