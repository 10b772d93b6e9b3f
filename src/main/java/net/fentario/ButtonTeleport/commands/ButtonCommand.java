/*
 * Handles the /button command for players: marking a rectangular area in two steps, removing an
 * area, binding the targeted button to an area, and teleporting the sender to a random spot in an
 * area. Each subcommand checks its argument count and a permission, then hands storage to the
 * plugin's BaseManager and position picking to RandomLocation. The name "full", in any case, needs
 * no stored area and stands for the whole map around the origin.
 */
package net.fentario.ButtonTeleport.commands;

import java.util.HashMap;

import net.fentario.ButtonTeleport.ButtonTeleport;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ButtonCommand implements CommandExecutor {
	// First point location
	HashMap<Player, Location> points = new HashMap<Player, Location>();

	// Plugin object
	ButtonTeleport plugin;

	/**
	 * Binding to the "button" command happens in the constructor, so creating this object is what
	 * activates the command.
	 */
	public ButtonCommand(ButtonTeleport plugin) {
		this.plugin = plugin;
		this.plugin.getCommand("button").setExecutor(this);
	}

	/**
	 * The result is always true, so the server adds no usage line of its own.
	 */
	public boolean onCommand(CommandSender sender, Command command, String cmd,
			String[] args) {
		// Non-player senders get no reply at all, since every branch below needs a location or a
		// target block.
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// Only "area remove <name>" removes; any other "area" form, with or without a name,
			// goes to the two-step marking.
			if (args.length != 0 && args[0].equalsIgnoreCase("area")) {
				if (args.length > 1 && args[1].equalsIgnoreCase("remove")) {
					this.removeArea(p, args);
				} else {
					this.point(p, args);
				}
			} else if (args.length != 0 && args[0].equalsIgnoreCase("create")) {
				this.create(p, args);
			} else if (args.length != 0 && args[0].equalsIgnoreCase("teleport")) {
				this.teleport(p, args);
			} else {
				this.help(p);
			}
		}
		return true;
	}

	private void help(Player p) {
		p.sendMessage(ChatColor.GOLD + "Commands for ButtonTeleport plugin:");
		p.sendMessage(ChatColor.GREEN + "/button area [area name] - create area");
		p.sendMessage(ChatColor.GREEN
				+ "/button create <area name> - craete random button");
		p.sendMessage(ChatColor.GREEN
				+ "/button teleport <area name> - teleport to randomed location");
		p.sendMessage(ChatColor.GREEN
				+ "If you use area named 'full', you create a random teleport on all map");
	}

	private boolean removeArea(Player p, String[] args) {
		// Exactly three arguments are needed, e.g. "area remove spawn", and the usage check runs
		// before the permission check.
		if (args.length != 3) {
			p.sendMessage(ChatColor.RED
					+ "Correct use: /button area remove <area name>");
			return false;
		}

		if (!p.hasPermission("buttonteleport.area.remove")) {
			p.sendMessage(ChatColor.RED + "You don't have permissions!");
			return false;
		}

		String name = args[2];

		if (!this.plugin.buttons.containsArea(name)) {
			p.sendMessage(ChatColor.RED + "This area doesn't exist!");
			return false;
		}

		this.plugin.buttons.removeArea(name);
		p.sendMessage(ChatColor.GREEN + "Area has been succesfuly removed!");
		return true;
	}

	/**
	 * Two-step marking kept per player in points: the first call, with no name, stores the
	 * player's current location; the second call, with a name, takes that stored corner and the
	 * current location as opposite corners and saves the area. Only X and Z are kept, so height
	 * plays no part.
	 */
	private boolean point(Player p, String[] args) {
		if (!p.hasPermission("buttonteleport.area")) {
			p.sendMessage(ChatColor.RED + "You don't have permissions!");
			return false;
		}

		if (!points.containsKey(p)) {
			if (args.length != 1) {
				p.sendMessage(ChatColor.RED + "Correct use: /button area");
				return false;
			}
			p.sendMessage(ChatColor.GREEN + "First point get!");
			points.put(p, p.getLocation());
		} else {
			if (args.length != 2) {
				p.sendMessage(ChatColor.RED + "Correct use: /button area <area name>");
				return false;
			}
			String name = args[1];
			// On a name clash the first corner stays stored, so the player can retry at once with
			// another name.
			if (this.plugin.buttons.containsArea(name)) {
				p.sendMessage(ChatColor.RED + "This area already exists!");
				return false;
			}
			Location point1 = this.points.get(p);
			Location point2 = p.getLocation();
			// Removing the entry here lets the next /button area start a new area.
			this.points.remove(p);
			this.plugin.buttons.addArea(point1, point2, name);
			p.sendMessage(ChatColor.GREEN + "Second point get!");
			p.sendMessage(ChatColor.GREEN + "Area named " + name
					+ " has been succesfuly saved!");
		}
		return true;
	}

	private boolean create(Player p, String[] args) {
		if (args.length != 2) {
			p.sendMessage(ChatColor.RED
					+ "Correct use: /button create <area name>");
			return false;
		}
		if (!p.hasPermission("buttonteleport.create")) {
			p.sendMessage(ChatColor.RED + "You don't have permissions!");
			return false;
		}
		// Looks up to 100 blocks along the player's line of sight, so the button must be what the
		// player is looking at.
		Block target = p.getTargetBlock(null, 100);
		if (target.getType() != Material.STONE_BUTTON
				&& target.getType() != Material.WOOD_BUTTON) {
			p.sendMessage(ChatColor.RED + "Your target block should be button!");
			return false;
		}
		String name = args[1];
		// Binding to "full" is allowed without a stored area, since RandomLocation handles that
		// name itself.
		if (!this.plugin.buttons.containsArea(name) && !name.equalsIgnoreCase("full")) {
			p.sendMessage(ChatColor.RED + "Area named " + name + " hasn't be exists!");
			return false;
		}
		this.plugin.buttons.addButton(target.getLocation(), name);
		p.sendMessage(ChatColor.GREEN + "Random teleport succesfuly created!");
		return true;
	}
	
	private boolean teleport(Player p, String[] args){
		if (args.length != 2) {
			p.sendMessage(ChatColor.RED
					+ "Correct use: /button teleport <area name>");
			return false;
		}
		if (!p.hasPermission("buttonteleport.teleport")) {
			p.sendMessage(ChatColor.RED + "You don't have permissions!");
			return false;
		}
		String name = args[1];
		if (!this.plugin.buttons.containsArea(name) && !name.equalsIgnoreCase("full")) {
			p.sendMessage(ChatColor.RED + "Area named " + name + " hasn't be exists!");
			return false;
		}
		Location randomLoc = this.plugin.randomLocation.getRandomLocation(name, p.getWorld());
		p.teleport(randomLoc);
		p.sendMessage(ChatColor.GREEN + "You has been teleported to randomed location!");
		return true;
	}

}
