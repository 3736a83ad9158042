// Plain stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return this.type;
	}

	public boolean hasItemMeta() {
		return this.meta != null;
	}

	public ItemMeta getItemMeta() {
		// Returns the stored meta itself; Bukkit returns a copy.
		return this.meta != null ? this.meta : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
