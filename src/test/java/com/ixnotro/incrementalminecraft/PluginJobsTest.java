package com.ixnotro.incrementalminecraft;

import static org.junit.jupiter.api.Assertions.*;

import com.ixnotro.incrementalminecraft.format.NumberFormatterStandard;

import console.Console;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The jobs as the stand-in server runs them; tests run in target/, so the data folder is target/plugins/.
class PluginJobsTest {
	/**
	 * The path is relative, so it resolves under the working directory.
	 */
	private static final Path CONFIG = Path.of("plugins/Incremental/config.yml");
	/**
	 * A drop chance of 1, so each kill below leaves a sword for the tests to read.
	 */
	private static final String DROP_ALWAYS = "entity:\n  drop:\n    chance: 1\n";
	
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Console console;
	
	// A new server and plug-in, enabled with this config.yml (null: none, so the default is written).
	private void start(String config) throws Exception {
		// Deleting first means a null config really leaves none, so the plug-in writes its
		// default.
		Files.deleteIfExists(CONFIG);
		if(config != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
		}
		// One buffer collects every start within a test, so later checks also see output from
		// earlier starts.
		System.setOut(new PrintStream(this.output, true, StandardCharsets.UTF_8));
		// Each start builds a new server, which replaces the one Bukkit hands out.
		this.console = new Console();
		this.console.plugin.onEnable();
	}
	
	@AfterEach
	void restoreOutput() {
		System.setOut(this.stdout);
	}
	
	private void run(String... lines) {
		for(String line : lines)
			this.console.run(line);
	}
	
	private String output() {
		return this.output.toString(StandardCharsets.UTF_8);
	}
	
	private LivingEntity living(int number) {
		return (LivingEntity) this.console.entity(String.valueOf(number));
	}
	
	private BigDouble record(LivingEntity entity) {
		return DataManager.getEntity(entity.getUniqueId()).getMaxHealth();
	}
	
	// The big damage a hit dealt, read back from the real health it took.
	private double dealt(LivingEntity entity) {
		// The mob must have been spawned with 20 health: going from 20 to 9 against a record of
		// 100 reads back as 55.
		return (20 - entity.getHealth()) / 20 * this.record(entity).toDouble();
	}
	
	private String loreUuid(int number) {
		// Stripping the grey code leaves the bare UUID that keys the item record.
		return ChatColor.stripColor(((Item) this.console.entity(String.valueOf(number))).getItemStack().getItemMeta().getLore().get(0));
	}
	
	@Test
	void startWritesTheDefaultConfigAndUsesItsSettings() throws Exception {
		this.start(null);
		// The default must be the bundled resource byte for byte.
		assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(CONFIG));
		assertTrue(this.output().startsWith("[Incremental] Initialized"));
		
		this.start("display:\n  numberformat: scientific\n");
		this.run("spawn ZOMBIE 20", "hit 2 5000");
		// 5000 has to show as 5.00e3 in scientific form.
		assertTrue(this.output().matches("(?s).*You did \\d\\.\\d\\de3 Damage to Zombie.*"), this.output());
	}
	
	@Test
	void creditsGoToPlayersAndTheConsoleOnly() throws Exception {
		this.start("");
		this.run("credits", "/credits");
		assertTrue(this.output().contains("Initialized\nCredits\n"));
		assertTrue(this.output().contains("[to Steve] » Made by SampleMaker"));
		
		List<String> received = new ArrayList<>();
		// A sender that is neither player nor console gets false, and with it the usage from
		// plugin.yml.
		assertFalse(this.console.server.dispatchCommand(received::add, "credits"));
		assertEquals(List.of("/credits"), received);
	}
	
	@Test
	void spawnScalesHealthWithTheDayAndHidesTheTag() throws Exception {
		this.start("entity:\n  hp:\n    exponentialfactor: 2\n    factorpower: 2\n");
		// 72000 ticks is day 3, at 24000 ticks a day.
		this.run("time 72000", "spawn ZOMBIE 20");
		LivingEntity zombie = this.living(2);
		// 20 * 2^(3^2), times 0.8 to 1.2, times up to 4.
		double hp = this.record(zombie).toDouble();
		// The 1e-6 margins absorb floating-point error at the range ends.
		assertTrue(hp > 20 * 512 * 0.8 - 1e-6 && hp < 20 * 512 * 1.2 * 4 + 1e-6, "hp " + hp);
		assertTrue(zombie.getCustomName().contains("\u2665"));
		assertFalse(zombie.isCustomNameVisible());
	}
	
	@Test
	void meleeHitIsMappedOntoRealHealthAndKillsPastTheRecord() throws Exception {
		this.start("");
		this.run("spawn ZOMBIE 20", "hit 2 10", "hit 2 1 ENTITY_SWEEP_ATTACK");
		LivingEntity zombie = this.living(2);
		assertTrue(this.output().contains("[to Steve] You did 10 Damage to Zombie"));
		assertEquals(1, this.output().split("You did").length - 1, "a sweep sends no message");
		// Both hits count, 10 plus 1, with a spread of 5 percent either way.
		assertTrue(this.dealt(zombie) > 0.95 * 11 - 1e-9 && this.dealt(zombie) < 1.05 * 11 + 1e-9);
		assertTrue(zombie.isCustomNameVisible());
		
		EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(this.console.steve, zombie, DamageCause.ENTITY_ATTACK,
				this.record(zombie).toDouble() * 1.1);
		this.console.server.getPluginManager().callEvent(hit);
		// A hit past the record becomes 21, one more than the 20 real health, so it kills.
		assertEquals(21, hit.getDamage());
	}
	
	@Test
	void otherDamageIsShrunkForRecordedMobs() throws Exception {
		this.start("");
		this.run("spawn ZOMBIE 20", "damage 2 FIRE 10");
		LivingEntity zombie = this.living(2);
		// With a record of 100 the divisor is about 1.2, so 10 fire leaves about 11.67 health.
		assertEquals(20 - 10 / (1 + Math.log10(this.record(zombie).toDouble() + 1) / 10), zombie.getHealth(), 1e-9);
		assertTrue(zombie.isCustomNameVisible());
	}
	
	@Test
	void healingUpdatesTheTagUntilTheMobIsDead() throws Exception {
		this.start("");
		this.run("spawn COW 10", "damage 2 FALL 5", "heal 2 10");
		LivingEntity cow = this.living(2);
		assertEquals("\u2665 " + new NumberFormatterStandard().format(this.record(cow)), ChatColor.stripColor(cow.getCustomName()));
		
		// Once health reaches 0 the tag reads Dead!.
		this.run("damage 2 FALL 100");
		assertEquals("Dead!", ChatColor.stripColor(cow.getCustomName()));
	}
	
	@Test
	void monsterLootCarriesItsDamageRecord() throws Exception {
		this.start(DROP_ALWAYS);
		this.run("spawn ZOMBIE 20");
		BigDouble hp = this.record(this.living(2));
		this.run("hit 2 1000000");
		
		// Steve is 1 and the zombie 2, so the dropped sword is 3.
		Item sword = (Item) this.console.entity("3");
		String uuid = this.loreUuid(3);
		assertEquals(uuid, UUID.fromString(uuid).toString());
		BigDouble damage = DataManager.getItem(uuid).getDamage();
		// The sword is worth a tenth of the mob's record plus 3: a record of 100 gives 13.
		assertEquals(hp.toDouble() * 0.1 + 3, damage.toDouble(), 1e-9);
		assertTrue(sword.getItemStack().getItemMeta().getLore().get(1).contains(new NumberFormatterStandard().format(damage)));
		
		// Hit for the sword's vanilla base, so the stored damage is dealt as it is.
		double base = Map.of(Material.WOODEN_SWORD, 4, Material.GOLDEN_SWORD, 4, Material.STONE_SWORD, 5, Material.IRON_SWORD, 6,
				Material.DIAMOND_SWORD, 7, Material.NETHERITE_SWORD, 8).get(sword.getItemStack().getType());
		// Picking up removes entity 3, and ids are never reused, so the new zombie is 4.
		this.run("pickup 3", "spawn ZOMBIE 20", "hit 4 " + base);
		double dealt = this.dealt(this.living(4));
		assertTrue(dealt > 0.95 * damage.toDouble() - 1e-9 && dealt < 1.05 * damage.toDouble() + 1e-9, "dealt " + dealt);
	}
	
	@Test
	void despawnedOrDestroyedItemsLoseTheirRecords() throws Exception {
		this.start(DROP_ALWAYS);
		this.run("spawn ZOMBIE 20", "hit 2 1000000", "spawn ZOMBIE 20", "hit 4 1000000");
		// Zombie 2 drops sword 3 and zombie 4 drops sword 5.
		String despawned = this.loreUuid(3), destroyed = this.loreUuid(5);
		// One sword goes by the despawn event, the other by fire damage, which removes an item.
		this.run("despawn 3", "damage 5 FIRE 1");
		assertFalse(DataManager.hasItem(despawned));
		assertFalse(DataManager.hasItem(destroyed));
	}
	
	@Test
	void stopSavesTheRecordsOfMobsStillInTheWorld() throws Exception {
		// Starting without a data file, so only this test's records get saved.
		Files.deleteIfExists(Path.of("minecraft_incremental.dat"));
		// A drop chance of 0 keeps the dead zombie's drop out of the saved world.
		this.start("entity:\n  drop:\n    chance: 0\n");
		this.run("spawn ZOMBIE 20", "spawn ZOMBIE 20");
		UUID alive = this.living(2).getUniqueId(), dead = this.living(3).getUniqueId();
		this.run("hit 3 1000000");
		this.console.plugin.onDisable();
		assertTrue(this.output().contains("[Incremental] Saving..."));
		assertFalse(DataManager.hasEntity(dead));
		
		// The entity is dropped from memory first, so finding it after the restart proves it came
		// from the file.
		DataManager.removeEntity(alive);
		this.start("");
		assertTrue(DataManager.hasEntity(alive));
		
		// A file that cannot be read is kept, not overwritten at stop.
		Files.writeString(Path.of("minecraft_incremental.dat"), "garbage");
		this.start("");
		this.console.plugin.onDisable();
		assertEquals("garbage", Files.readString(Path.of("minecraft_incremental.dat")));
		Files.delete(Path.of("minecraft_incremental.dat"));
	}
	
	@Test
	void loadingAMissingFileKeepsTheRecords() throws Exception {
		DataManager.addEntity("kept", new EntityRecord(new BigDouble(5)));
		// A load that finds no file must leave the records in memory as they are.
		DataManager.load("no-such-file.dat");
		assertTrue(DataManager.hasEntity("kept"));
	}
}
