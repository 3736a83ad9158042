// Plain stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class LivingEntity extends Entity {
	private final AttributeInstance maxHealth;
	private double health;

	public LivingEntity(EntityType type, double maxHealth) {
		super(type, new Location(0, 64, 0));
		this.maxHealth = new AttributeInstance(maxHealth);
		this.health = maxHealth;
	}

	public double getHealth() {
		return this.health;
	}

	public void setHealth(double health) {
		// Clamps to 0 through max health; Bukkit throws IllegalArgumentException for health
		// outside that range.
		this.health = Math.max(0, Math.min(health, this.maxHealth.getValue()));
	}

	// GENERIC_MAX_HEALTH is the only attribute here.
	public AttributeInstance getAttribute(Attribute attribute) {
		return this.maxHealth;
	}
}
