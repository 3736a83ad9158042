// Plain stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	/**
	 * A missing or unreadable file throws here; Bukkit logs the error and keeps an empty
	 * configuration.
	 */
	public FileConfiguration(File file) {
		try(Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			this.root = new Yaml().load(reader);
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// A dotted path walks the nested maps: entity.hp.factorpower.
	private Object get(String path) {
		Object node = this.root;
		for(String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public double getDouble(String path, double def) {
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public String getString(String path, String def) {
		Object value = this.get(path);
		return value != null ? value.toString() : def;
	}
}
