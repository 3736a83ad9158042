// Plain stand-in for the Bukkit server API.
package org.bukkit.entity;

public class Monster extends LivingEntity {
	public Monster(EntityType type, double maxHealth) {
		super(type, maxHealth);
	}
}
