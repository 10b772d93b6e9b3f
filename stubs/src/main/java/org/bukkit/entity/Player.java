// Stand-in for the Bukkit API (not the real host): the one player, whose messages and teleports are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final PrintStream out;
	public Location location;
	public Block target;
	public boolean op = true;

	public Player(World world, PrintStream out) {
		this.out = out;
		this.location = new Location(world, 0.5, 64, 0.5);
	}

	public void sendMessage(String message) {
		out.println("[player] " + message.replaceAll("\u00a7.", ""));
	}

	public boolean teleport(Location location) {
		this.location = location;
		out.println("player teleported to " + location);
		return true;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean hasPermission(String permission) {
		// Any permission is granted exactly when op is true; Bukkit checks the named node.
		return op;
	}

	/** The block set by the console's look line, else the block where the player stands. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		if (target != null) return target;
		return getWorld().getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}
}
