// Stand-in for the Bukkit API (not the real host): one flat world, stone up to y 63 where nothing was placed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<String, Material> placed = new HashMap<String, Material>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = placed.get(x + "," + y + "," + z);
		return type != null ? type : y <= 63 ? Material.STONE : Material.AIR;
	}

	public void setType(int x, int y, int z, Material type) {
		placed.put(x + "," + y + "," + z, type);
	}

	/** The first free y above the column's highest block. */
	public int getHighestBlockYAt(int x, int z) {
		for (int y = 255; y >= 0; y--) {
			if (getType(x, y, z) != Material.AIR) return y + 1;
		}
		return 0;
	}
}
