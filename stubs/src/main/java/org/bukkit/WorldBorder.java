// Stand-in for the game server's world border: a square of a size, centred on 0,0.
package org.bukkit;

public class WorldBorder {
	private double size = 60000000;

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}
}
