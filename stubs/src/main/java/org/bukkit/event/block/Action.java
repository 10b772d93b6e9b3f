// Stand-in for the Bukkit API (not the real host): how a player clicked.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also has the air-click and PHYSICAL actions.
	 */
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
