// Stand-in for the game server's enchantments, by their 1.8-era names.
package org.bukkit.enchantments;

public enum Enchantment {
	DIG_SPEED, DURABILITY;

	/** Null for a name that is no enchantment. */
	public static Enchantment getByName(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
