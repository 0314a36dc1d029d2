// Stand-in for a member of the claims plug-in: in the wilderness faction until it joins one.
package com.massivecraft.factions;

public class FPlayer {
	private Faction faction = Board.getInstance().getWilderness();

	public Faction getFaction() {
		return faction;
	}

	public void setFaction(Faction faction) {
		this.faction = faction;
	}
}
