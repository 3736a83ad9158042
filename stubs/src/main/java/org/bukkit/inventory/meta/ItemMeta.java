// Plain stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
	private List<String> lore;

	public boolean hasLore() {
		return this.lore != null && !this.lore.isEmpty();
	}

	public List<String> getLore() {
		return this.lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}
}
