// Plain stand-in for the server's part: loads the plug-in from plugin.yml and turns lines into commands and events.
package console;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	private static final Set<EntityType> HOSTILE = EnumSet.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER, EntityType.SPIDER);

	public final Server server = new Server();
	public final World world = this.server.getWorlds().get(0);
	public final Player steve;
	public final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Console() throws ReflectiveOperationException {
		Bukkit.setServer(this.server);
		this.steve = this.world.addEntity(new Player("Steve"));

		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		((Map<String, Map<String, String>>) description.get("commands")).forEach(
				(name, command) -> this.server.register(new PluginCommand(name, command.get("usage"))));
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		console.plugin.onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			try {
				console.run(line.trim());
			}catch(RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}

		console.plugin.onDisable();
	}

	// One console line, then one tick of the scheduler.
	public void run(String line) {
		String[] words = line.split("\\s+");

		switch(words[0]) {
			case "spawn":
				EntityType type = EntityType.valueOf(words[1]);
				double maxHealth = Double.parseDouble(words[2]);
				LivingEntity living = this.world.addEntity(HOSTILE.contains(type) ? new Monster(type, maxHealth) : new LivingEntity(type, maxHealth));
				this.call(new EntitySpawnEvent(living));
				System.out.println("Spawned " + type + " as " + living.getEntityId());
				break;
			case "time":
				this.world.setFullTime(Long.parseLong(words[1]));
				break;
			case "hit":
				DamageCause cause = words.length > 3 ? DamageCause.valueOf(words[3]) : DamageCause.ENTITY_ATTACK;
				this.damage(new EntityDamageByEntityEvent(this.steve, this.entity(words[1]), cause, Double.parseDouble(words[2])));
				break;
			case "damage":
				this.damage(new EntityDamageEvent(this.entity(words[1]), DamageCause.valueOf(words[2]), Double.parseDouble(words[3])));
				break;
			case "heal":
				LivingEntity healed = (LivingEntity) this.entity(words[1]);
				this.call(new EntityRegainHealthEvent(healed));
				// The amount from the line is added whatever the handlers do, as this event
				// carries no amount; Bukkit heals by the event's amount after its handlers.
				healed.setHealth(healed.getHealth() + Double.parseDouble(words[2]));
				break;
			case "pickup":
				Item picked = (Item) this.entity(words[1]);
				// Picking up fires no EntityPickupItemEvent, which a real server calls before the
				// item is taken.
				this.steve.getInventory().setItemInMainHand(picked.getItemStack());
				picked.remove();
				break;
			case "despawn":
				Item despawned = (Item) this.entity(words[1]);
				this.call(new ItemDespawnEvent(despawned));
				despawned.remove();
				break;
			case "list":
				this.world.getEntities().forEach(entity -> System.out.println(this.describe(entity)));
				break;
			default:
				if(line.startsWith("/"))
					this.server.dispatchCommand(this.steve, line.substring(1));
				else
					this.server.dispatchCommand(this.server.getConsoleSender(), line);
		}

		// One tick per console line, where a real server ticks on its own about twenty times a
		// second, so queued tasks run only once a line is entered.
		this.server.getScheduler().tick();
	}

	public Entity entity(String number) {
		return this.world.getEntities().stream().filter(e -> e.getEntityId() == Integer.parseInt(number)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no entity " + number));
	}

	private void call(Event event) {
		this.server.getPluginManager().callEvent(event);
	}

	// The final damage is taken off after the handlers.
	private void damage(EntityDamageEvent event) {
		// No handler can cancel the damage here, unlike Bukkit, where a cancelled
		// EntityDamageEvent deals none.
		this.call(event);

		if(event.getEntity() instanceof Item) {
			event.getEntity().remove();
		}else if(event.getEntity() instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) event.getEntity();
			living.setHealth(living.getHealth() - event.getFinalDamage());

			if(living.getHealth() <= 0) {
				this.call(new EntityDeathEvent(living));
				living.remove();
			}
		}
	}

	private String describe(Entity entity) {
		if(entity instanceof Item) {
			ItemStack item = ((Item) entity).getItemStack();
			return entity.getEntityId() + " " + item.getType() + " " + ChatColor.stripColor(String.valueOf(item.getItemMeta().getLore()));
		}
		LivingEntity living = (LivingEntity) entity;
		return entity.getEntityId() + " " + entity.getType() + " " + living.getHealth() + "/" + living.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()
				+ " " + ChatColor.stripColor(living.getCustomName()) + (living.isCustomNameVisible() ? " (shown)" : " (hidden)");
	}
}
