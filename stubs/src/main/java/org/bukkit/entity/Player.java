// Plain stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(EntityType.PLAYER, 20);
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	@Override
	public void sendMessage(String message) {
		// Prints with colour codes stripped, where Bukkit sends the message to the player's chat.
		System.out.println("[to " + this.name + "] " + ChatColor.stripColor(message));
	}
}
