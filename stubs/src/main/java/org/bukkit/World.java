// Plain stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final List<Entity> entities = new ArrayList<>();
	private int lastId;
	/**
	 * Time only changes when set, unlike a real world, whose time advances every tick.
	 */
	private long fullTime;

	public List<Entity> getEntities() {
		return new ArrayList<>(this.entities);
	}

	// The entity enters this world under the next number.
	public <T extends Entity> T addEntity(T entity) {
		entity.enter(this, ++this.lastId);
		this.entities.add(entity);
		return entity;
	}

	public void removeEntity(Entity entity) {
		this.entities.remove(entity);
	}

	public long getFullTime() {
		return this.fullTime;
	}

	public void setFullTime(long time) {
		this.fullTime = time;
	}

	public Item dropItem(Location location, ItemStack item) {
		return this.addEntity(new Item(item, location));
	}
}
