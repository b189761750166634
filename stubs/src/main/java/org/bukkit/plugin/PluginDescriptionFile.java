// Stand-in for the Bukkit API, not the real one: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> values;

	public PluginDescriptionFile(final InputStream stream) {
		this.values = new Yaml().load(stream);
	}

	public String getName() {
		// A missing name gives "null" here; Bukkit rejects such a plugin.yml.
		return String.valueOf(this.values.get("name"));
	}

	public String getVersion() {
		return String.valueOf(this.values.get("version"));
	}

	public String getMain() {
		return String.valueOf(this.values.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) this.values.get("commands");
	}
}
