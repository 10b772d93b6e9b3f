/*
 * Turns a right click on a registered stone or wooden button into a teleport to a random spot in
 * the area bound to that button, looked up through BaseManager and picked by RandomLocation.
 */
package net.fentario.ButtonTeleport.listeners;

import net.fentario.ButtonTeleport.ButtonTeleport;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener {
	
	// Plugin object
	ButtonTeleport plugin;
	
	public PlayerInteract(ButtonTeleport plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public boolean onPlayerInteract(PlayerInteractEvent event){
		Action action = event.getAction();
		// Only right clicks on a block go on, so getClickedBlock below is not read for a click in
		// the air.
		if(action != Action.RIGHT_CLICK_BLOCK) return false;
		Block block = event.getClickedBlock();
		Material material = block.getType();
		if(material != Material.STONE_BUTTON && material != Material.WOOD_BUTTON) return false;
		// The stored key is made of block coordinates alone, so the block's world is not part of
		// the lookup.
		if(!this.plugin.buttons.containsButton(block.getLocation())) return false;
		String area = this.plugin.buttons.getButtonArea(block.getLocation());
		Location randomLoc = this.plugin.randomLocation.getRandomLocation(area, block.getWorld());
		Player p = event.getPlayer();
		p.sendMessage(ChatColor.GREEN + "You has been teleported to randomed location!");
		p.teleport(randomLoc);
		return true;
	}

}
