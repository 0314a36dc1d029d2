// Stand-in for a faction of the claims plug-in.
package com.massivecraft.factions;

public class Faction {

	public boolean isWilderness() {
		return this == Board.getInstance().getWilderness();
	}
}
