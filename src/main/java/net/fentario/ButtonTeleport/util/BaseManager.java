/*
 * Stores buttons and areas in the plugin's shared areas.yml configuration and saves the file after
 * each change. A button is kept under "buttons.X,Y,Z", built from its block coordinates, with the
 * area name as value; an area is kept under "areas.<name>" as two corners, 1 and 2, each with only
 * X and Z. Lookups read the in-memory configuration, not the file.
 */
package net.fentario.ButtonTeleport.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import net.fentario.ButtonTeleport.ButtonTeleport;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

public class BaseManager {
	
	// Plugin object
	ButtonTeleport plugin;
	
	public BaseManager(ButtonTeleport plugin){
		this.plugin = plugin;
	}
	
	public void addButton(Location loc, String area){
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		// For example, a button at block (12, 64, -30) becomes key "buttons.12,64,-30"; binding
		// the same block again replaces its area.
		this.plugin.base_yaml.set("buttons." + x + "," + y + "," +  z, area);
		try {
			this.plugin.base_yaml.save(this.plugin.base_file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void removeButtom(Location loc){
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		// Setting the path to null deletes the key, so containsButton turns false for this block.
		this.plugin.base_yaml.set("buttons." + x + "," + y + "," +  z, null);
		try {
			this.plugin.base_yaml.save(this.plugin.base_file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getButtonArea(Location loc){
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		String buttonLocation = x + "," + y + "," + z;
		return this.plugin.base_yaml.getString("buttons." + buttonLocation);
	}
	
	public boolean containsButton(Location loc){
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		if(this.plugin.base_yaml.getString("buttons." + x + "," + y + "," +  z) != null) return true;
		return false;
	}
	
	
	public void addArea(Location point1, Location point2, String name){
		int x = point1.getBlockX();
		int z = point1.getBlockZ();
		int x1 = point2.getBlockX();
		int z1 = point2.getBlockZ();
		// Corners are stored as given, unsorted; RandomLocation works out which one is lower on
		// each axis.
		this.plugin.base_yaml.set("areas." + name + ".1.X", x);
		this.plugin.base_yaml.set("areas." + name + ".1.Z", z);
		this.plugin.base_yaml.set("areas." + name + ".2.X", x1);
		this.plugin.base_yaml.set("areas." + name + ".2.Z", z1);
		try{
			this.plugin.base_yaml.save(this.plugin.base_file);
		}catch(IOException e){
			this.plugin.log.info("[ButtonTeleport] Error saving file!");
			e.printStackTrace();
		}
	}
	
	public void removeArea(String name){	
		// The area entry goes first, then every button whose stored area equals the name, compared
		// case-sensitively.
		this.plugin.base_yaml.set("areas." + name, null);
		ConfigurationSection buttonSection = this.plugin.base_yaml.getConfigurationSection("buttons");
		if(buttonSection != null){
			Set<String> buttons = buttonSection.getKeys(false);
			// Drop only the buttons bound to the removed area
			for(String button : buttons){
				if(name.equals(this.plugin.base_yaml.getString("buttons." + button))){
					this.plugin.base_yaml.set("buttons." + button, null);
				}
			}
		}
		try{
			this.plugin.base_yaml.save(this.plugin.base_file);
		}catch(IOException e){
			this.plugin.log.info("[ButtonTeleport] Error saving file!");
			e.printStackTrace();
		}
	}
	
	public boolean containsArea(String name){
		if(this.plugin.base_yaml.getString("areas." + name) != null) return true;
		return false;
	}
	
	public ArrayList<Integer> getArea(String name){
		// Missing keys read as 0, so an unknown name gives four zeros.
		int x = this.plugin.base_yaml.getInt("areas." + name + ".1.X");
		int z = this.plugin.base_yaml.getInt("areas." + name + ".1.Z");
		int x1 = this.plugin.base_yaml.getInt("areas." + name + ".2.X");
		int z1 = this.plugin.base_yaml.getInt("areas." + name + ".2.Z");
		// Order is X1, Z1, X2, Z2, which RandomLocation reads by index.
		ArrayList<Integer> toReturn = new ArrayList<Integer>(4);
		toReturn.add(x);
		toReturn.add(z);
		toReturn.add(x1);
		toReturn.add(z1);
		return toReturn;
	}

}
