// Stand-in for the Bukkit API: a plugin, with its config.yml kept through SnakeYAML.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File dataFolder;
	private Logger logger;
	private Config config;

	public void init(File dataFolder, Logger logger) {
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return logger;
	}

	public Config getConfig() {
		if (config == null) {
			config = new Config(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	/**
	 * An IOException here escapes as UncheckedIOException, whereas Bukkit's saveConfig logs the
	 * failure instead.
	 */
	public void saveConfig() {
		getConfig().save();
	}

	// Each path, such as "Steve.X", is kept as one key.
	public static class Config {
		private final File file;
		private final Map<String, Object> values = new LinkedHashMap<>();
		private String header;

		Config(File file) {
			this.file = file;
			try {
				if (file.exists()) {
					values.putAll(new Yaml().load(Files.readString(file.toPath())));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}

		void save() {
			String text = header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n";
			try {
				file.getParentFile().mkdirs();
				Files.writeString(file.toPath(), text + new Yaml().dumpAsMap(values));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}

		public Config options() {
			return this;
		}

		// The plugin ships no default config.yml, so there is nothing to copy.
		public Config copyDefaults(boolean copy) {
			return this;
		}

		public Config header(String header) {
			this.header = header;
			return this;
		}

		public boolean contains(String path) {
			return values.containsKey(path);
		}

		// A null value removes the path.
		public void set(String path, Object value) {
			if (value == null) {
				values.remove(path);
			} else {
				values.put(path, value);
			}
		}

		public String getString(String path) {
			return (String) values.get(path);
		}

		/**
		 * A missing path throws a NullPointerException here, unlike Bukkit, which returns 0.0.
		 */
		public double getDouble(String path) {
			return ((Number) values.get(path)).doubleValue();
		}
	}
}
