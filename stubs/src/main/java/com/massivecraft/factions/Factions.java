// Stand-in for the Factions claims plug-in: starts with an empty board and no members.
package com.massivecraft.factions;

import org.bukkit.plugin.java.JavaPlugin;

public class Factions extends JavaPlugin {

	@Override
	public void onEnable() {
		Board.instance = new Board();
		FPlayers.instance = new FPlayers();
	}
}
