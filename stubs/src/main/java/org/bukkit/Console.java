// Stand-in for the server, not the real one: loads the plug-in on the class path, enables it and
// runs the commands typed on standard input, one a line. With no argument the console types, holding
// every permission; with one, a player of that name, holding none.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {

	public static void main(final String[] args) throws Exception {
		final PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getResourceAsStream("/plugin.yml"));
		final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, Paths.get("plugins", description.getName()));
		plugin.onEnable();
		final String name = args.length == 0 ? "CONSOLE" : args[0];
		final CommandSender sender = new CommandSender() {
			@Override
			public void sendMessage(final String message) {
				System.out.println(message);
			}

			@Override
			public boolean hasPermission(final String permission) {
				return args.length == 0;
			}

			@Override
			public String getName() {
				return name;
			}
		};
		final BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			final String[] words = line.trim().replaceFirst("^/", "").split(" +");
			final String command = words[0].toLowerCase();
			if (description.getCommands().containsKey(command)) {
				plugin.onCommand(sender, new Command(command), words[0], Arrays.copyOfRange(words, 1, words.length));
			} else if (!command.isEmpty()) {
				sender.sendMessage("Unknown command: " + words[0]);
			}
		}
	}
}
