// Plain stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Not cancellable here, unlike Bukkit.
 */
public class EntityDamageEvent extends EntityEvent {
	private final DamageCause cause;
	private double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		super(entity);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() {
		return this.cause;
	}

	public double getDamage() {
		return this.damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	// No armour here, so nothing is taken off.
	public double getFinalDamage() {
		return this.damage;
	}

	public enum DamageCause {
		ENTITY_ATTACK, ENTITY_SWEEP_ATTACK, FIRE, FIRE_TICK, LAVA, FALL, DROWNING, MAGIC
	}
}
