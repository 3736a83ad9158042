// Plain stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	AIR, WOODEN_SWORD, GOLDEN_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, NETHERITE_SWORD
}
