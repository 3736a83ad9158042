/*
 * Keeps two static maps, keyed by UUID string, from custom items to ItemRecord and from mobs to
 * EntityRecord, and persists them with Java serialization. Each accessor has a String and a UUID
 * overload that reach the same entry, because the UUID form is converted with toString. save first
 * prunes entity records through clean, then writes both maps inside one HashMap under the keys
 * "entities" and "items". load reads that HashMap back and replaces both maps. All state is
 * static, so every caller shares the same two maps.
 */
package com.ixnotro.incrementalminecraft;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

public class DataManager implements Serializable {
	private static HashMap<String, ItemRecord> items = new HashMap<>();
	private static HashMap<String, EntityRecord> entities = new HashMap<>();
	
	public static void addItem(String uuid, ItemRecord record) {
		items.put(uuid, record);
	}
	
	public static void addItem(UUID uuid, ItemRecord record) {
		items.put(uuid.toString(), record);
	}
	
	public static void addEntity(String uuid, EntityRecord record) {
		entities.put(uuid, record);
	}
	
	public static void addEntity(UUID uuid, EntityRecord record) {
		entities.put(uuid.toString(), record);
	}
	
	public static EntityRecord getEntity(String uuid) {
		return entities.get(uuid);
	}
	
	public static EntityRecord getEntity(UUID uuid) {
		return entities.get(uuid.toString());
	}
	
	public static ItemRecord getItem(String uuid) {
		return items.get(uuid);
	}
	
	public static ItemRecord getItem(UUID uuid) {
		return items.get(uuid.toString());
	}
	
	public static void removeEntity(String uuid) {
		entities.remove(uuid);
	}
	
	public static void removeEntity(UUID uuid) {
		entities.remove(uuid.toString());
	}
	
	public static void removeItem(String uuid) {
		items.remove(uuid);
	}
	
	public static void removeItem(UUID uuid) {
		items.remove(uuid.toString());
	}
	
	public static boolean hasItem(String uuid) {
		return items.containsKey(uuid);
	}
	
	public static boolean hasItem(UUID uuid) {
		return items.containsKey(uuid.toString());
	}
	
	public static boolean hasEntity(String uuid) {
		return entities.containsKey(uuid);
	}
	
	public static boolean hasEntity(UUID uuid) {
		return entities.containsKey(uuid.toString());
	}
	
	/**
	 * Rebuilds the entity map from the entities currently present in the server's worlds, so
	 * records of mobs no longer present are dropped. Item records are not pruned, and an empty
	 * world list leaves the entity map empty.
	 */
	private static void clean(Plugin plugin) {
		HashMap<String, EntityRecord> newEntities = new HashMap<>();
		
		List<World> worlds = plugin.getServer().getWorlds();
		
		if(worlds.size() > 0) {
			for(World w : worlds) {
				for(Entity e : w.getEntities()) {
					String uuid = e.getUniqueId().toString();
					
					if(DataManager.hasEntity(uuid)) {
						newEntities.put(uuid, DataManager.getEntity(uuid));
					}
				}
			}
		}
		
		entities = newEntities;
	}
	
	@SuppressWarnings("ResultOfMethodCallIgnored")
	public static void save(String filename, Plugin plugin) throws IOException {
		DataManager.clean(plugin);
		
		File file = new File(filename);
		// createNewFile returns false when the file already exists; the FileOutputStream below
		// truncates it either way.
		file.createNewFile();
		
		FileOutputStream fstream = new FileOutputStream(file);
		ObjectOutputStream ostream = new ObjectOutputStream(fstream);
		
		HashMap<String, Object> data = new HashMap<>();
		data.put("entities", entities);
		data.put("items", items);
		
		ostream.writeObject(data);
		ostream.flush();
		
		ostream.close();
		fstream.close();
	}
	
	@SuppressWarnings("unchecked")
	public static void load(String filename) throws IOException, ClassNotFoundException {
		File file = new File(filename);
		
		// A missing file or a directory leaves both maps unchanged, as does a stored object that
		// is not a HashMap.
		if(file.exists() && !file.isDirectory()) {
			Object rawObj;
			try(FileInputStream fstream = new FileInputStream(file); ObjectInputStream ostream = new ObjectInputStream(fstream)) {
				rawObj = ostream.readObject();
			}
			
			if(rawObj instanceof HashMap) {
				HashMap<String, Object> data = (HashMap<String, Object>) rawObj;
				
				// Missing keys yield empty maps; the casts are unchecked, so wrong element types
				// surface as a ClassCastException only when entries are used.
				entities = (HashMap<String, EntityRecord>) data.getOrDefault("entities", new HashMap<>());
				items = (HashMap<String, ItemRecord>) data.getOrDefault("items", new HashMap<>());
			}
		}
	}
}
