// Stand-in for the Bukkit API (not the real host): the chat colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit defines many more.
	 */
	GOLD('6'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
