// Stand-in for the Bukkit API (not the real host): a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
