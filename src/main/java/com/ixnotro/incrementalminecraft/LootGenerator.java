/*
 * Builds a random sword whose lore holds a fresh UUID and the formatted damage, and hands an
 * ItemRecord of that damage to DataManager.addItem under the same UUID before returning the item.
 */
package com.ixnotro.incrementalminecraft;

import com.ixnotro.incrementalminecraft.format.NumberFormatter;

import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootGenerator {
	private static final Material[] swords = {Material.WOODEN_SWORD, Material.GOLDEN_SWORD, Material.STONE_SWORD, Material.IRON_SWORD,
			Material.DIAMOND_SWORD, Material.NETHERITE_SWORD};
	
	private final Random random = new Random();
	private final NumberFormatter numberFormatter;
	
	public LootGenerator(NumberFormatter numberFormatter) {
		this.numberFormatter = numberFormatter;
	}
	
	/**
	 * A random sword whose first lore line is the UUID of its damage record.
	 */
	public ItemStack nextItem(BigDouble baseDamage) {
		String uuid = UUID.randomUUID().toString();
		// Each of the six swords is equally likely, as nextInt picks an index from 0 to 5.
		ItemStack item = new ItemStack(swords[this.random.nextInt(swords.length)]);
		
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(ChatColor.GRAY + uuid, "Damage: " + ChatColor.RED + this.numberFormatter.format(baseDamage)));
		// Bukkit's getItemMeta gives a copy, so the edited meta has to be set back on the item.
		item.setItemMeta(meta);
		
		DataManager.addItem(uuid, new ItemRecord(baseDamage));
		return item;
	}
}
