// Stand-in for the claims plug-in's board: the factions by name, and which holds each chunk, in memory.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

public class Board {
	static Board instance = new Board();
	private final Faction wilderness = new Faction();
	private final Map<String, Faction> factions = new HashMap<>();
	private final Map<String, Faction> claims = new HashMap<>();

	public static Board getInstance() {
		return instance;
	}

	public Faction getWilderness() {
		return wilderness;
	}

	public Faction getFaction(String name) {
		return factions.computeIfAbsent(name, key -> new Faction());
	}

	public Faction getFactionAt(FLocation location) {
		return claims.getOrDefault(location.toString(), wilderness);
	}

	public void claim(FLocation location, Faction faction) {
		claims.put(location.toString(), faction);
	}
}
