/*
 * Sets up the plugin on enable: it makes sure config.yml and areas.yml exist, loads areas.yml into
 * one YamlConfiguration, reads the whole-map radius, and builds the command, listener and helper
 * objects. Those objects hold this plugin and reach each other through its public fields, with
 * BaseManager reading and saving base_yaml and base_file.
 */
package net.fentario.ButtonTeleport;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import net.fentario.ButtonTeleport.commands.ButtonCommand;
import net.fentario.ButtonTeleport.listeners.BlockBreak;
import net.fentario.ButtonTeleport.listeners.PlayerInteract;
import net.fentario.ButtonTeleport.util.BaseManager;
import net.fentario.ButtonTeleport.util.RandomLocation;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ButtonTeleport extends JavaPlugin implements Listener {
	public Logger log = Logger.getLogger("Minecraft");
	public FileConfiguration cfg;
	public YamlConfiguration base_yaml;
	public File base_file;
	public BaseManager buttons;
	public BlockBreak blockBreakEvent;
	public RandomLocation randomLocation;
	public PlayerInteract playerInteract;
	public ButtonCommand command;
	public int worldRadius;

	public void onEnable() {
		this.cfg = getConfig();
		File config = new File(getDataFolder() + File.separator + "config.yml");
		if (!config.exists()) {
			this.log.info("Generuje " + config.getName() + "...");
			// Defaults are copied and written only when config.yml is missing, so an existing file
			// keeps whatever the server owner put in it.
			this.cfg.options().copyDefaults(true);
			saveConfig();
		}
		this.base_file = new File(getDataFolder() + File.separator
				+ "areas.yml");
		if (!base_file.exists()) {
			try {
				log.info("Generuje " + base_file.getName() + "...");
				base_file.createNewFile();
			} catch (IOException e) {
				log.info("Blad podczas generowania pliku " + base_file.getName()
						+ "!");
			}
		}
		this.base_yaml = YamlConfiguration.loadConfiguration(base_file);
		// Read once here, so a later change to the config file takes effect only on the next
		// enable.
		this.worldRadius = this.cfg.getInt("full-random-tp-radius");
		this.playerInteract = new PlayerInteract(this);
		this.command = new ButtonCommand(this);
		this.randomLocation = new RandomLocation(this);
		this.buttons = new BaseManager(this);
		this.blockBreakEvent = new BlockBreak(this);
	}

}
