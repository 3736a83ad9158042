// Plain stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack mainHand = new ItemStack(Material.AIR);

	public ItemStack getItemInMainHand() {
		return this.mainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		this.mainHand = item != null ? item : new ItemStack(Material.AIR);
	}
}
