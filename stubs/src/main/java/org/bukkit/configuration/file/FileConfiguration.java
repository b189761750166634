// Stand-in for the Bukkit API, not the real one: a config.yml over the defaults bundled in the jar.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(final Path file, final InputStream defaults) throws IOException {
		this.load(this.defaults, defaults);
		if (Files.exists(file)) {
			this.load(this.values, Files.newInputStream(file));
		}
	}

	private void load(final Map<String, Object> target, final InputStream stream) throws IOException {
		try (stream) {
			final Map<String, Object> loaded = new Yaml().load(stream);
			if (loaded != null) {
				target.putAll(loaded);
			}
		}
	}

	// The options are kept on the configuration itself.
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(final boolean value) {
		this.copyDefaults = value;
		return this;
	}

	public String getString(final String path) {
		// Paths are flat keys here, unlike Bukkit, where a dot in the path steps into a nested
		// section.
		final Object value = this.values.containsKey(path) ? this.values.get(path) : this.defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void set(final String path, final Object value) {
		this.values.put(path, value);
	}

	public void save(final Path file) throws IOException {
		if (this.copyDefaults) {
			this.defaults.forEach(this.values::putIfAbsent);
		}
		final DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.createDirectories(file.getParent());
		try (Writer writer = Files.newBufferedWriter(file)) {
			new Yaml(options).dump(this.values, writer);
		}
	}
}
