/*
 * Inflates mob health with world age, rescales player and environmental damage against that
 * health, shows health in mob name tags and drops generated weapons. Stored health lives in
 * DataManager under each entity's UUID, while the vanilla health bar holds only a fraction of it,
 * so each damage handler converts between the stored value and the vanilla maximum. Custom weapons
 * are found by their first lore line, which is their ItemRecord key. onEnable loads the config and
 * the data file before registering the listener, and onDisable saves only after a successful load.
 */
package com.ixnotro.incrementalminecraft;

import com.ixnotro.incrementalminecraft.commands.CommandCredits;
import com.ixnotro.incrementalminecraft.format.NumberFormatter;
import com.ixnotro.incrementalminecraft.format.NumberFormatterGreek;
import com.ixnotro.incrementalminecraft.format.NumberFormatterLetters;
import com.ixnotro.incrementalminecraft.format.NumberFormatterScientific;
import com.ixnotro.incrementalminecraft.format.NumberFormatterStandard;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginIncrementalMinecraft extends JavaPlugin implements Listener {
	private final String prefix = ChatColor.AQUA + "[Incremental] ";
	private final ConsoleCommandSender out = this.getServer().getConsoleSender();
	
	private NumberFormatter numberFormatter;
	/**
	 * Spawn scaling multiplies health by exponentialFactor raised to (day ^ factorPow); see
	 * onMobSpawn.
	 */
	private double exponentialFactor, factorPow;
	/**
	 * Chance per non-player death, compared against a uniform draw in [0, 1).
	 */
	private double dropChance;
	// Stays false when the data file could not be read, so onDisable does not overwrite it.
	private boolean dataLoaded;
	
	@Override
	public void onEnable(){
		super.onEnable();
		
		this.saveDefaultConfig();
		FileConfiguration config = this.getConfig();
		
		this.exponentialFactor = config.getDouble("entity.hp.exponentialfactor", 1.25D);
		this.factorPow = config.getDouble("entity.hp.factorpower", 1.0D);
		this.dropChance = config.getDouble("entity.drop.chance", 0.25D);
		
		String formatter = config.getString("display.numberformat", "standard");
		
		// Unknown or missing formatter names fall back to the standard formatter.
		switch(formatter) {
			case "scientific":
				this.numberFormatter = new NumberFormatterScientific();
				break;
			case "letters":
				this.numberFormatter = new NumberFormatterLetters();
				break;
			case "greek":
				this.numberFormatter = new NumberFormatterGreek();
				break;
			default:
				this.numberFormatter = new NumberFormatterStandard();
		}
		
		try {
			// A load failure is only logged, so the plugin still starts with whatever maps
			// DataManager already holds, but the unread file is kept at stop.
			DataManager.load("minecraft_incremental.dat");
			this.dataLoaded = true;
		}catch(IOException | ClassNotFoundException e) {
			this.out.sendMessage(this.prefix + "Error while loading");
			e.printStackTrace();
		}
		
		this.getCommand("credits").setExecutor(new CommandCredits());
		
		this.getServer().getPluginManager().registerEvents(this, this);
		
		this.out.sendMessage(this.prefix + "Initialized");
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
		
		if(!this.dataLoaded)
			return;
		
		this.out.sendMessage(this.prefix + "Saving...");
		
		try {
			DataManager.save("minecraft_incremental.dat", this);
		}catch(IOException e) {
			this.out.sendMessage(this.prefix + "Error while saving");
			e.printStackTrace();
		}
	}
	
	/**
	 * Computes a player's melee damage in stored-health units, then converts it to the vanilla
	 * scale by the ratio of vanilla to stored maximum health.
	 */
	@EventHandler
	public void onEntityDamageByPlayer(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player && e.getEntity() instanceof LivingEntity) {
			Random r = new Random();
			LivingEntity victim = (LivingEntity) e.getEntity();
			String uuid = victim.getUniqueId().toString();

			Player p = (Player) e.getDamager();
			ItemStack item = p.getInventory().getItemInMainHand();
			
			// Vanilla base damage per sword type, used to divide the vanilla weapon out of the
			// event damage.
			HashMap<Material, Double> weaponDamage = new HashMap<>();
			weaponDamage.put(Material.WOODEN_SWORD, 4D);
			weaponDamage.put(Material.GOLDEN_SWORD, 4D);
			weaponDamage.put(Material.STONE_SWORD, 5D);
			weaponDamage.put(Material.IRON_SWORD, 6D);
			weaponDamage.put(Material.DIAMOND_SWORD, 7D);
			weaponDamage.put(Material.NETHERITE_SWORD, 8D);
			
			double normMaxHealth = victim.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
			
			// A mob without a record uses its vanilla maximum, so the conversion below has a ratio
			// of 1.
			BigDouble mobMaxHealth = DataManager.hasEntity(uuid) ? DataManager.getEntity(uuid).getMaxHealth() : new BigDouble(normMaxHealth);
			
			//Default damage if item has no lore / damage
			BigDouble damage = new BigDouble(e.getFinalDamage());
			
			//Calculate damage of custom weapon
			if(item.hasItemMeta() && item.getItemMeta().hasLore()) {
				List<String> lore = item.getItemMeta().getLore();
				String itemUuid = ChatColor.stripColor(lore.get(0));
				
				if (DataManager.hasItem(itemUuid)) {
					// finalDamage/damage carries armour and other reductions, and damage/swordBase
					// carries bonuses above the sword's vanilla value. A diamond sword hitting for
					// 7 with no reduction leaves a 100-damage item at 100. Types missing from the
					// table make the second factor 1.
					damage = DataManager.getItem(itemUuid).getDamage().Multiply(e.getFinalDamage() / e.getDamage())
							.Multiply(e.getDamage() / weaponDamage.getOrDefault(item.getType(), e.getDamage()));
				}
			}
			
			damage = damage.Multiply(0.95 + 0.10 * r.nextDouble());
			
			// Example: 100 damage against 1000 stored HP on a 20-HP mob sets 2 vanilla damage.
			double finalDamage = damage.Divide(mobMaxHealth).toDouble() * normMaxHealth;

			// Damage above the stored maximum is replaced by one point more than the full vanilla
			// health bar.
			if(damage.gt(mobMaxHealth))
				finalDamage = normMaxHealth + 1;
			
			e.setDamage(finalDamage);
			
			// Sweep hits on bystanders send no chat line, so a sweep reports only its main target.
			if(e.getCause() != EntityDamageEvent.DamageCause.ENTITY_SWEEP_ATTACK)
				p.sendMessage("You did " + ChatColor.YELLOW + this.numberFormatter.format(damage) + ChatColor.RESET + " Damage to " + ChatColor.BOLD + ChatColor.GREEN + this.formatMobName(e.getEntity().getType().name()));
			
			// Deferred so the name tag reads the health left after this hit.
			this.showMobHealthDeferred(victim);
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if(e.getEntity() instanceof LivingEntity && !(e.getEntity() instanceof Player)) {
			LivingEntity entity = (LivingEntity) e.getEntity();
			EntityDamageEvent.DamageCause cause = e.getCause();
			
			// Only non-melee causes such as fall or fire are reduced, and only for mobs with a
			// stored record.
			if(cause != EntityDamageEvent.DamageCause.ENTITY_ATTACK && cause != EntityDamageEvent.DamageCause.ENTITY_SWEEP_ATTACK && DataManager.hasEntity(entity.getUniqueId())) {
				BigDouble hp = DataManager.getEntity(entity.getUniqueId()).getMaxHealth();
				double dHP = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
				
				double mod = e.getFinalDamage() / dHP;
				// The factor is 1/(1 + log10(hp+1)/10). At 999 stored HP it is 1/1.3, about 0.77,
				// so tougher mobs take less of this damage.
				mod *= 1 / (1 + (hp.Add(new BigDouble(1)).log10()) / 10.0D);
				
				// dHP cancels out, leaving finalDamage times the factor.
				e.setDamage(dHP * mod);
			}
			
			this.showMobHealthDeferred(entity);
		}
		
		// A damaged item entity loses its ItemRecord; the key is the first lore line, or null when
		// the item has no lore.
		if(e.getEntity() instanceof Item) {
			Item item = (Item) e.getEntity();
			String uuid = this.getItemStackUUID(item.getItemStack());
			
			if(DataManager.hasItem(uuid))
				DataManager.removeItem(uuid);
		}
	}
	
	@EventHandler
	public void onEntityHeal(EntityRegainHealthEvent e) {
		if(e.getEntity() instanceof LivingEntity && !(e.getEntity() instanceof Player)) {
			this.showMobHealthDeferred((LivingEntity) e.getEntity());
		}
	}
	
	@EventHandler
	public void onMobSpawn(EntitySpawnEvent e) {
		if(e.getEntity() instanceof LivingEntity && !(e.getEntity() instanceof Player)) {
			LivingEntity entity = (LivingEntity) e.getEntity();
			Random r = new Random();
			String uuid = entity.getUniqueId().toString();
			
			/*HP = (maxHP * exponentialFactor ^ (day ^ factorPow)) * RNG(0.8, 1.2)*/
			BigDouble health = new BigDouble(entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
			// One day is 24000 ticks of the world's full time, so day is fractional.
			double day = entity.getWorld().getFullTime() / 24000.0;
			// Example: 20 base HP, factor 1.25, power 1 and day 4 give 20 × 1.25^4 ≈ 48.8 before
			// the ±20 percent spread.
			health = health.Multiply(BigDouble.Pow(new BigDouble(this.exponentialFactor), new BigDouble(day).Pow(this.factorPow)));
			health = health.Multiply(0.8 + 0.4 * r.nextDouble());
			
			// Up to two doublings: the second is tried only after the first succeeds, so ×2 has a
			// 9 percent chance and ×4 a 1 percent chance.
			for(int i = 0; i < 2; ++i) {
				if(r.nextDouble() < 0.10D) {
					health = health.Multiply(2);
				}else
					break;
			}
			
			DataManager.addEntity(uuid, new EntityRecord(health));
			// The first tag is hidden; later updates from damage or healing make it always
			// visible.
			this.showMobHealth(entity, false);
		}
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		Random r = new Random();
		
		// Only non-player deaths that pass the dropChance roll drop a weapon, and of those only
		// Monster instances.
		if(!(e.getEntity() instanceof Player) && r.nextDouble() < this.dropChance) {
			LivingEntity entity = e.getEntity();
			
			if(entity instanceof Monster) {
				LootGenerator generator = new LootGenerator(this.numberFormatter);
				
				EntityRecord record = DataManager.getEntity(entity.getUniqueId());
				
				// Weapon damage is 10 percent of stored max HP plus 3, so 1000 HP gives 103; an
				// untracked monster gives 4.
				BigDouble baseDamage = record != null ? record.getMaxHealth().Multiply(0.10D).Add(new BigDouble(3.0D)) : new BigDouble(4.0D);
				
				entity.getWorld().dropItem(entity.getLocation(), generator.nextItem(baseDamage));
			}
		}
	}
	
	@EventHandler
	public void onItemDespawn(ItemDespawnEvent e) {
		Item item = e.getEntity();
		String uuid = this.getItemStackUUID(item.getItemStack());
		
		// Despawned items lose their record, so the item map does not keep lost weapons.
		if(DataManager.hasItem(uuid))
			DataManager.removeItem(uuid);
	}
	
	/**
	 * Shows stored health scaled by the vanilla health fraction: 1000 stored HP at 10 of 20
	 * vanilla shows 500. Untracked mobs show vanilla health, and mobs at zero health or below show
	 * "Dead!".
	 */
	private void showMobHealth(LivingEntity e, boolean alwaysShow) {
		String result = ChatColor.RED + "" + ChatColor.BOLD + "Dead!";
		if(e.getHealth() > 0) {
			EntityRecord record = DataManager.getEntity(e.getUniqueId().toString());
			double fullMobHP = e.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
			BigDouble hp = new BigDouble(e.getHealth());
			
			if (record != null) {
				hp = record.getMaxHealth().Multiply(e.getHealth() / fullMobHP);
			}
			
			hp = BigDouble.Max(new BigDouble(0.0D), hp);
			
			float normHP = (float) (e.getHealth() / fullMobHP);
			
			// The colour runs from red to yellow over the lower half and from yellow to lime over
			// the upper half; at 75 percent it is midway between yellow and lime.
			Color textColor = normHP > 0.5 ? Utils.lerpColor(Color.YELLOW, Color.LIME, (normHP - 0.5F) * 2) : Utils
					.lerpColor(Color.RED, Color.YELLOW, normHP * 2);
			
			result = ChatColor.RED + "\u2665" + ChatColor.RESET + "" + Utils.RGBChatColor(textColor) + " " + this.numberFormatter
					.format(hp);
		}
		
		e.setCustomNameVisible(alwaysShow);
		e.setCustomName(result);
	}
	
	private void showMobHealth(LivingEntity e) {
		this.showMobHealth(e, true);
	}
	
	/**
	 * Even with a 0-tick delay the scheduler runs the update after the current event, once its
	 * health change has been applied.
	 */
	private void showMobHealthDeferred(final LivingEntity e, final boolean alwaysShow) {
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			@Override
			public void run() {
				showMobHealth(e, alwaysShow);
			}
		}, 0L);	
	}
	
	private void showMobHealthDeferred(final LivingEntity e) {
		this.showMobHealthDeferred(e, true);
	}
	
	private String formatMobName(String mobIdentifier) {
		// ZOMBIE_VILLAGER becomes "Zombie villager"; the first character keeps its case.
		return mobIdentifier.charAt(0) + mobIdentifier.substring(1).toLowerCase().replace("_", " ");
	}
	
	/**
	 * Returns the colour-stripped first lore line as the item key, or null when the item has no
	 * lore.
	 */
	private String getItemStackUUID(ItemStack item) {
		if(item.hasItemMeta() && item.getItemMeta().hasLore()) {
			List<String> lore = item.getItemMeta().getLore();
			return ChatColor.stripColor(lore.get(0));
		}
		return null;
	}
}
