// Stand-in for the Bukkit server (not the real host): loads one plug-in, enables it and runs console lines
// with one world and one player. Usage: java -jar <this jar> <plug-in jar>
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PrintStream out;
	private final World world = new World();
	private final Player player;
	private final CommandSender console = new CommandSender() {
	};
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<String, Command>();

	public Server(PrintStream out) {
		this.out = out;
		this.player = new Player(world, out);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		URL jar = new File(args[0]).toURI().toURL();
		server.load(new URLClassLoader(new URL[] { jar }, Server.class.getClassLoader()), new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.trim().isEmpty()) server.line(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Reads plugin.yml through the loader, makes its commands and enables its main class in dir/plugins/<name>. */
	public void load(ClassLoader loader, File dir) throws Exception {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new Command());
		}
		JavaPlugin.loading = true;
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
		plugin.init(this, new File(new File(dir, "plugins"), description.getString("name")));
		// Bukkit would call onLoad before onEnable; this server never does.
		plugin.onEnable();
		out.println("Enabled " + description.getString("name"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Returns a plain Command, where Bukkit's getPluginCommand returns a PluginCommand.
	 */
	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public void line(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "op":
		case "deop":
			player.op = words[0].equals("op");
			break;
		case "move":
			player.location = new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]));
			break;
		case "look":
			player.target = block(words);
			break;
		case "place":
			block(words).setType(Material.valueOf(words[4]));
			break;
		case "click":
			Action action = words.length > 4 ? Action.valueOf(words[4]) : Action.RIGHT_CLICK_BLOCK;
			pluginManager.callEvent(new PlayerInteractEvent(player, action, block(words)));
			break;
		case "break":
			Block broken = block(words);
			// Bukkit also fires this before the block goes, but a handler there may cancel it;
			// here the block always becomes air.
			pluginManager.callEvent(new BlockBreakEvent(broken));
			broken.setType(Material.AIR);
			break;
		default:
			boolean byPlayer = words[0].startsWith("/");
			String label = byPlayer ? words[0].substring(1) : words[0];
			Command command = commands.get(label);
			if (command == null) out.println("Unknown command");
			else command.execute(byPlayer ? player : console, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}
}
