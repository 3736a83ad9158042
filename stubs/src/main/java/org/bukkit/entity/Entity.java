// Plain stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A class here, while Bukkit's Entity is an interface.
 */
public class Entity {
	private final UUID uuid = UUID.randomUUID();
	private final EntityType type;
	private final Location location;
	private World world;
	private int id;
	private String customName;
	private boolean customNameVisible;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	// Called by World when the entity enters it.
	public void enter(World world, int id) {
		this.world = world;
		this.id = id;
	}

	public void remove() {
		this.world.removeEntity(this);
	}

	public int getEntityId() {
		return this.id;
	}

	public UUID getUniqueId() {
		return this.uuid;
	}

	public EntityType getType() {
		return this.type;
	}

	public World getWorld() {
		return this.world;
	}

	public Location getLocation() {
		return this.location;
	}

	public String getCustomName() {
		return this.customName;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	public boolean isCustomNameVisible() {
		return this.customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		this.customNameVisible = visible;
	}
}
