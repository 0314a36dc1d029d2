// Stand-in for the claims plug-in's members, by player.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Members are kept in memory only, unlike Factions, which saves them to a file.
 */
public class FPlayers {
	static FPlayers instance = new FPlayers();
	private final Map<UUID, FPlayer> players = new HashMap<>();

	public static FPlayers getInstance() {
		return instance;
	}

	public FPlayer getByPlayer(Player player) {
		return players.computeIfAbsent(player.getUniqueId(), id -> new FPlayer());
	}
}
