/*
 * Handles the plugin's chat commands and keeps the shown server address message in the plugin
 * configuration. On enable, it logs the version and writes the default configuration to disk.
 * onCommand sends each command name to its own branch, and most branches check a permission node
 * before acting. /ip shows the stored "iPMessage" and /setip overwrites it. /bcip broadcasts the
 * separate "bcip" value, and /ipplugin (or /ipp) offers reload and help. Prefixed replies go
 * through sendMessage, so their format stays the same.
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
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info("iPPlugin Version: " + pdfFile.getVersion() + " Is Now Enabled.");
		// With copyDefaults set, saveConfig fills in any keys from the bundled default
		// configuration that are missing, so the keys read later are present on first run.
		this.getConfig().options().copyDefaults(true);
			saveConfig();
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("ipplugin") || cmd.getName().equalsIgnoreCase("ipp")) {
			if (sender.hasPermission("iPPlugin.info")) {
				if (args.length == 0) //Command is /iPP
				{
					sender.sendMessage(ChatColor.GREEN + "Please use:");
					sender.sendMessage("");
					sender.sendMessage(ChatColor.DARK_GREEN + "  /iPP reload");
					sender.sendMessage(ChatColor.DARK_GREEN + "  /iPP help");
				}
				else if (args[0].equalsIgnoreCase("reload")) //Command is /iPP reload
				{
					// Reload is reached only inside the iPPlugin.info check, so a sender needs
					// both nodes.
					if (sender.hasPermission("iPPlugin.reload")) {
						reloadConfig();
						sendMessage(sender, "Successfully reloaded iPPlugin configuration file.");
					}
					else {
						sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to reload iPPlugins configuration file.");
					}
				}
				else if (args[0].equalsIgnoreCase("help")) //Command is /iPP help
				{
					if (sender.hasPermission("iPPlugin.help")) {
						sendMessage(sender, "");
						sender.sendMessage("");
						sender.sendMessage(ChatColor.BLUE + "  iPPlugin was made so the server owners wouldn't have to dig up the ip and");
						sender.sendMessage(ChatColor.BLUE + "  broadcast it on the server for all players who want to invite their friends");
						sender.sendMessage(ChatColor.BLUE + "  With iPPlugin they can just do /ip to get the ip of the server and tell it to"); 
						sender.sendMessage(ChatColor.BLUE + "  their friends, couldn't be easier!");
						sender.sendMessage("");
						sender.sendMessage(ChatColor.AQUA + "  iPPlugin also comes with the command /bcip which lets u broadcast the ip configured in the");
						sender.sendMessage(ChatColor.AQUA + "  configuration file!");
					}
					else {
						sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to access iPPlugins help.");
					}
				}
				else //Command is working but argument after PLUGINNAME does not exist,
				{
					//Sent not found Message
					sender.sendMessage(ChatColor.DARK_RED + "Hey '" + args[0] + "' Doesn't exist!");
				}
				// Every sub-branch ends here with true, including unknown arguments, so Bukkit
				// does not also print the usage text.
				return true;
			}
			else {
				sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to see iPPlugins info.");
			}
		}
		if (cmd.getName().equalsIgnoreCase("ip")) { //No permissions needed command is /ip
			String ipmsg = getConfig().getString("iPMessage");
			// Turns ampersand color codes from the configuration into Minecraft's section-sign
			// formatting codes, so "&aPlay" shows as green "Play".
			ipmsg = ipmsg.replace("&", "§");
			sender.sendMessage(ipmsg);
			return true;
		}
		else if (cmd.getName().equalsIgnoreCase("bcip")) { //Command is /bcip
			if (sender.hasPermission("iPPlugin.bcip")) {
				sender.sendMessage(ChatColor.BLUE + "You just broadcasted the ip of the server.");
				// Reads the "bcip" key, not "iPMessage", so /setip does not change what is
				// broadcast.
				Bukkit.broadcastMessage(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "Broadcast" + ChatColor.GOLD + "] " + ChatColor.GREEN + "The ip of the server " + "is: " + ChatColor.AQUA + getConfig().getString("bcip") + ChatColor.GREEN + " . "  + ChatColor.AQUA + sender.getName()  + ChatColor.GREEN + " Executed this command.");
				return true;
			}
			else {
				sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to access iPPlugin-bcip.");
			}
		}
		else if (cmd.getName().equalsIgnoreCase("setip")) { //Command is /setip
			if (sender.hasPermission("iPPlugin.setip")) {
				if (args.length == 0) //setip is not working because they didn't specify an argument
				{
					sender.sendMessage(ChatColor.DARK_RED + "Wrong syntax. Please use /setip (Message)");
					return true;
				}
				StringBuilder str = new StringBuilder();
				// Joins the words with a trailing space after each one, so "/setip play here"
				// stores "play here " with a space at the end.
				for (int i = 0; i < args.length; i++)
				{
					str.append(args[i] + " ");
				}
				String iPMsg = str.toString();
				getConfig().set("iPMessage", iPMsg);
				// Saving right away keeps the new message across restarts. A reload would
				// otherwise bring back the old file contents.
				saveConfig();
				// Reads the value back from the configuration, so the reply shows exactly what was
				// stored.
				String newiP = getConfig().getString("iPMessage");
				sendMessage(sender, "iPMessage set to: " + newiP);
				return true;
			}
			else {
				sendMessage(sender, "Sorry, " + sender.getName() + " But you do not have permission to set the iPMessage.");
			}
		}
		// A false result makes Bukkit show the command's usage text from plugin.yml. That happens
		// here after a permission denial in /ipp, /bcip or /setip.
		return false;
	}
	/**
	 * Adds the gray and aqua "[iPPlugin]" tag to a message and sends it only to the given sender.
	 */
	public void sendMessage(CommandSender sender, String MessageToBeSent)
	{
		sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "iPPlugin" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + MessageToBeSent);
	}
}
