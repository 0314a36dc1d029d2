// Stand-in for an online player: an id from the name, an inventory whose first slot is the hand, sneaking and flying.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final UUID uniqueId;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean sneaking;
	private boolean flying;

	public Player(String name) {
		super(name);
		uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Any value is taken, where Bukkit throws when flight is not allowed.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}
}
