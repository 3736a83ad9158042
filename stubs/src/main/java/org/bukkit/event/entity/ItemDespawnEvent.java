// Plain stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemDespawnEvent extends EntityEvent {
	public ItemDespawnEvent(Item item) {
		super(item);
	}

	@Override
	public Item getEntity() {
		return (Item) this.entity;
	}
}
