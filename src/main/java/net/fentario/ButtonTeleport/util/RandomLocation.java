/*
 * Picks a random standing spot: X and Z come from a square of side twice the configured radius
 * around the origin when the area is "full", otherwise from between the stored corners of the
 * named area, and Y is the highest block in that column.
 */
package net.fentario.ButtonTeleport.util;

import java.util.ArrayList;
import java.util.Random;

import net.fentario.ButtonTeleport.ButtonTeleport;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.Listener;

public class RandomLocation implements Listener {
	
	// Plugin object
	ButtonTeleport plugin;
	
	public RandomLocation(ButtonTeleport plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Returns a value from min up to but not including max; if min is above max, the range runs
	 * from max+1 up to min. E.g. min -100, max 100 gives nextInt(200) plus -100, so -100 to 99.
	 */
	private int randomCoords(int min, int max){
		int integerToRandom = max - min;
		Random random = new Random();
		int randomed = 0;
		if(integerToRandom >= 0){
			randomed = random.nextInt(integerToRandom) + min;
		}else{
			randomed = (random.nextInt(integerToRandom*-1)*-1) + min;
		}
		return randomed;
	}
	
	public Location getRandomLocation(String area, World world){
		int x = 0;
		int y = 0;
		int z = 0;
		if(area.equalsIgnoreCase("full")){
			int worldRadius = this.plugin.worldRadius;
			x = this.randomCoords(worldRadius*-1, worldRadius);
			z = this.randomCoords(worldRadius*-1, worldRadius);
		}else{
			ArrayList<Integer> areas = this.plugin.buttons.getArea(area);
			int areaX = areas.get(0);
			int areaZ = areas.get(1);
			int areaX1 = areas.get(2);
			int areaZ1 = areas.get(3);
			if(areaX > areaX1){
				x = this.randomCoords(areaX1, areaX);
			}else if(areaX == areaX1){
				x = areaX;
			}else{
				x = this.randomCoords(areaX, areaX1);
			}
			if(areaZ > areaZ1){
				z = this.randomCoords(areaZ1, areaZ);
			}else if(areaZ == areaZ1){
				z = areaZ;
			}else{
				z = this.randomCoords(areaZ, areaZ1);
			}
		}
		y = world.getHighestBlockYAt(x, z);
		return new Location(world, x + 0.5, y, z + 0.5);
	}

}
