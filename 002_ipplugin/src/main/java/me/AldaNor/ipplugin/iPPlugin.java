/*
 * A Bukkit plugin that answers four command names: ipplugin or ipp shows usage, reloads the config
 * or prints help depending on the first argument and permissions; ip sends the configured
 * iPMessage to the sender; bcip broadcasts the configured bcip value server-wide. onEnable fills
 * in default config values and saves them, so the later getConfig lookups find their keys.
 * Plugin-branded replies go through the sendMessage helper, which adds a grey [iPPlugin] tag.
 */
package me.AldaNor.ipplugin;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class iPPlugin extends JavaPlugin implements Listener {

	public final Logger logger = Logger.getLogger("Minecraft");

	@Override
	public void onEnable() {

		final PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info("iPPlugin Version: " + pdfFile.getVersion() + " Is Now Enabled.");

		// Defaults must be copied before saveConfig, so that keys missing from the file on disk
		// are written out with their default values.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args) {

		if (cmd.getName().equalsIgnoreCase("ipplugin") || cmd.getName().equalsIgnoreCase("ipp")) {

			// iPPlugin.info gates the whole subcommand tree; reload and help also check their own
			// permission, so a sender needs both.
			if (sender.hasPermission("iPPlugin.info")) {

				if (args.length == 0) {
					sender.sendMessage(ChatColor.GREEN + "Please use:");
					sender.sendMessage("");
					sender.sendMessage(ChatColor.DARK_GREEN + "  /iPP reload");
					sender.sendMessage(ChatColor.DARK_GREEN + "  /iPP help");

				} else if (args[0].equalsIgnoreCase("reload")) {

					if (sender.hasPermission("iPPlugin.reload")) {

						this.reloadConfig();
						this.sendMessage(sender, "Successfully reloaded iPPlugin configuration file.");

					} else {
						this.sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to reload iPPlugins configuration file.");
					}

				} else if (args[0].equalsIgnoreCase("help")) {

					if (sender.hasPermission("iPPlugin.help")) {

						// An empty message here still prints the [iPPlugin] tag, which acts as a
						// header line for the help text.
						this.sendMessage(sender, "");
						sender.sendMessage("");
						sender.sendMessage(ChatColor.BLUE + "  iPPlugin was made so the server owners wouldn't have to dig up the ip and");
						sender.sendMessage(ChatColor.BLUE + "  broadcast it on the server for all players who want to invite their friends");
						sender.sendMessage(ChatColor.BLUE + "  With iPPlugin they can just do /ip to get the ip of the server and tell it to");
						sender.sendMessage(ChatColor.BLUE + "  their friends, couldn't be easier!");
						sender.sendMessage("");
						sender.sendMessage(ChatColor.AQUA + "  iPPlugin also comes with the command /bcip which lets u broadcast the ip configured in the");
						sender.sendMessage(ChatColor.AQUA + "  configuration file!");

					} else {
						this.sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to access iPPlugins help.");
					}

				} else {
					sender.sendMessage(ChatColor.DARK_RED + "Hey '" + args[0] + "' Doesn't exist!");
				}
				// Every branch under the info permission, including an unknown subcommand, reports
				// success, so Bukkit does not add the command's usage text.
				return true;

			} else {
				this.sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to see iPPlugins info.");
			}

		} else if (cmd.getName().equalsIgnoreCase("ip")) {

			String ipmsg = this.getConfig().getString("iPMessage");

			// translate '&' colour codes from the config into Minecraft's section sign
			ipmsg = ipmsg.replace("&", "\u00a7");
			// For example, a configured "&aPlay here" arrives as green "Play here", since & is
			// replaced by the section sign before sending.
			sender.sendMessage(ipmsg);
			return true;

		} else if (cmd.getName().equalsIgnoreCase("bcip")) {
			if (sender.hasPermission("iPPlugin.bcip")) {
				sender.sendMessage(ChatColor.BLUE + "You just broadcasted the ip of the server.");
				Bukkit.broadcastMessage(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "Broadcast" + ChatColor.GOLD + "] " + ChatColor.GREEN + "The ip of the server " + "is: " + ChatColor.AQUA + this.getConfig().getString("bcip") + ChatColor.GREEN + " . " + ChatColor.AQUA + sender.getName() + ChatColor.GREEN + " Executed this command.");
				return true;
			} else
				this.sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to access iPPlugin-bcip.");
		}
		// Reached when ipp or bcip is denied by permission or when no command name matches, which
		// makes Bukkit show the usage text.
		return false;
	}

	public void sendMessage(final CommandSender sender, final String MessageToBeSent) {

		// For example, "Done" is shown as "[iPPlugin] Done", with a dark grey bracketed tag and
		// grey message text.
		sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "iPPlugin" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + MessageToBeSent);
	}
}
