// Plain stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * A class here, while Bukkit's Item is an interface.
 */
public class Item extends Entity {
	private final ItemStack itemStack;

	public Item(ItemStack itemStack, Location location) {
		super(EntityType.DROPPED_ITEM, location);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return this.itemStack;
	}
}
