// Plain stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	// plugins/<name from plugin.yml>/
	private final File dataFolder = new File("plugins", (String) new Yaml().<Map<String, Object>>load(
			JavaPlugin.class.getResourceAsStream("/plugin.yml")).get("name"));
	private FileConfiguration config;

	@Override
	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return this.getServer().getPluginCommand(name);
	}

	// Copies the jar's config.yml into the data folder unless one is there already.
	public void saveDefaultConfig() {
		File file = new File(this.dataFolder, "config.yml");

		if(!file.exists()) {
			try(InputStream in = JavaPlugin.class.getResourceAsStream("/config.yml")) {
				this.dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * Reads only the data folder's file; Bukkit also takes missing keys from the jar's config.yml
	 * as defaults.
	 */
	public FileConfiguration getConfig() {
		if(this.config == null)
			this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"));
		return this.config;
	}
}
