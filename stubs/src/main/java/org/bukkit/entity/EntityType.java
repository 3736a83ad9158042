// Plain stand-in for the Bukkit server API.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, DROPPED_ITEM, ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP, CHICKEN
}
