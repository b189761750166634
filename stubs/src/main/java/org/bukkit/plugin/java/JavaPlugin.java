// Stand-in for the Bukkit API, not the real one: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private PluginDescriptionFile description;
	private Path configFile;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public final void init(final PluginDescriptionFile description, final Path dataFolder) {
		this.description = description;
		this.configFile = dataFolder.resolve("config.yml");
	}

	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.reloadConfig();
		}
		return this.config;
	}

	public void reloadConfig() {
		try {
			this.config = new FileConfiguration(this.configFile, this.getClass().getResourceAsStream("/config.yml"));
		} catch (final IOException e) {
			// Bukkit logs an unreadable config.yml instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			this.getConfig().save(this.configFile);
		} catch (final IOException e) {
			// A failed write throws here; Bukkit's saveConfig only logs it.
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		return false;
	}
}
