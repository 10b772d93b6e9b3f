// Stand-in for the Bukkit API (not the real host): whoever runs a command.
package org.bukkit.command;

/**
 * Empty here; Bukkit's declares sendMessage and more.
 */
public interface CommandSender {
}
