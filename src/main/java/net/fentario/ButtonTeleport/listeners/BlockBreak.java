/*
 * Registers itself for events as soon as it is constructed; each break looks up the broken block's
 * location with containsButton and, on a match, calls removeButtom on the plugin's buttons, which
 * all listeners share.
 */
package net.fentario.ButtonTeleport.listeners;

import net.fentario.ButtonTeleport.ButtonTeleport;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Forgets a saved button when its block is broken, so it no longer teleports.
 */
public class BlockBreak implements Listener {
	
	// Plugin object
	ButtonTeleport plugin;
	
	public BlockBreak(ButtonTeleport plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		Location loc = event.getBlock().getLocation();
		if(this.plugin.buttons.containsButton(loc)) this.plugin.buttons.removeButtom(loc);
	}

}
