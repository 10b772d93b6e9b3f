// Stand-in for the Bukkit API (not the real host): the block types the plug-in and the console use.
package org.bukkit;

public enum Material {
	/**
	 * Bukkit defines far more.
	 */
	AIR, STONE, STONE_BUTTON, WOOD_BUTTON
}
