/*
 * A Bukkit plugin that lets each player store one home position in the plugin's config, keyed by
 * player name, and later teleport back to it or remove it through the /home command. onEnable
 * registers the class as an event listener and writes the config file to disk. onCommand handles
 * the subcommands set, goto and clear, each gated by its own permission, and all three read or
 * write the same six keys under the player's name: world name, X, Y, Z, pitch and yaw. Each
 * player-facing reply pairs a chat message with a pickup sound on success or a break sound on
 * refusal.
 */
package me.selmeno.home;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	
	
	public void onEnable() {
		this.getLogger().info("Has been enabled");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Copying defaults and then saving writes the file; the header is set afterwards, so the
		// second save writes the file again with this header.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getConfig().options().header("######################################################\n"
				+ "+----------------------------------------------------+\n"
				+ "|          Home Plugin please don't edit config!     |\n"
				+ "+----------------------------------------------------+\n"
				+ "######################################################");
		saveConfig();
	}
	
	public void onDisable() {
		this.getLogger().info("Has been disabled");
	}
	
	
	@Override
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			
			// Senders that are not players, such as the console, only get a log line and stop
			// here.
			if(!(sender instanceof Player)) {
				Bukkit.getLogger().info("This command is for players only!");
				return true;
			}
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("home")) {
				// With no arguments the command prints the help lines, and no subcommand runs.
				if(args.length == 0) {
					p.sendMessage(ChatColor.BLUE + "---------------" + ChatColor.GOLD + "[Home]" + ChatColor.BLUE + "--------------");
					p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.GREEN + "/home set (Set's your home)");
					p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.GREEN + "/home goto (Take's you to your home)");
					p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.GREEN + "/home clear (Reset's your home)");
					p.sendMessage(ChatColor.BLUE + "---------------" + ChatColor.GOLD + "[Home]" + ChatColor.BLUE + "--------------");
					p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
				}
			else {
				if(args[0].equalsIgnoreCase("set")) {
					if(!p.hasPermission("home.set")) {
						p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.RED + "You do not have permission to set your home!");
						p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
					}
					else {
						// The presence of the ".X" key counts as "home exists", so a second set is
						// refused until clear removes it and a home is never overwritten in place.
						if(getConfig().contains(p.getName() + ".X")) {
							p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.RED + "You have already set your home! Use /home clear to reset it");
							p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
						}
				else {
					
					// Keys nest under the player's name; for a player named Steve standing at
					// x=10.5 in world "world", this stores Steve.home=world and Steve.X=10.5.
					getConfig().set(p.getName() + ".home", p.getLocation().getWorld().getName());
					getConfig().set(p.getName() + ".X", p.getLocation().getX());
					getConfig().set(p.getName() + ".Y", p.getLocation().getY());
					getConfig().set(p.getName() + ".Z", p.getLocation().getZ());
					getConfig().set(p.getName() + ".pitch", p.getLocation().getPitch());
					getConfig().set(p.getName() + ".yaw", p.getLocation().getYaw());
					
					// Saving right away writes the new home to the config file.
					saveConfig();
					p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.GREEN + "Your home has been successfully set " + p.getName() + "!");
					p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
					}
				}
				}
			
				else {
					if(args[0].equalsIgnoreCase("goto")) {
						if(!p.hasPermission("home.goto")) {
							p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.RED + "You do not have permission to goto your home!");
							p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
						}
					else {
					if(!getConfig().contains(p.getName() + ".X")) {
							p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.RED + "You have yet to set your home!");
							p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
						}
				else {
					// The world is looked up by the name that was stored when the home was set.
					World w = Bukkit.getServer().getWorld(getConfig().getString(p.getName() + ".home"));
					double x = getConfig().getDouble(p.getName() + ".X");
					double y = getConfig().getDouble(p.getName() + ".Y");
					double z = getConfig().getDouble(p.getName() + ".Z");
					// Pitch and yaw are read back as doubles and narrowed to float, the type
					// Location expects.
					float pitch = (float) getConfig().getDouble(p.getName() + ".pitch");
					float yaw = (float) getConfig().getDouble(p.getName() + ".yaw");
					
					
					// The Location constructor takes yaw before pitch, which is why the order here
					// differs from the order the values were read in.
					p.teleport(new Location(w, x, y, z, yaw, pitch));
					p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.GREEN + "Welcome home " + p.getName() + "!");
					p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);
					}
					}
				}
				else {
					if(args[0].equalsIgnoreCase("clear")) {
						if(!p.hasPermission("home.clear")) {
							p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.RED + "You do not have permission to clear your home!");
							p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
						}
				else {
					if(!getConfig().contains(p.getName() + ".X")) {
						p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.RED + "You can't clear a home you haven't set!");
						p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
					}
			else {
						// Setting each key to null removes it; once ".X" is gone, set and goto
						// both treat the home as absent.
						getConfig().set(p.getName() + ".X", null);
						getConfig().set(p.getName() + ".Y", null);
						getConfig().set(p.getName() + ".Z", null);
						getConfig().set(p.getName() + ".home", null);
						getConfig().set(p.getName() + ".pitch", null);
						getConfig().set(p.getName() + ".yaw", null);
						saveConfig();
						p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.GREEN + "Home successfully removed!");
						p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1, 1);	
					}
					}
				}
			else {
			// Any first argument other than set, goto or clear (matched case-insensitively) ends
			// here; arguments after the first are never read.
			p.sendMessage(ChatColor.GOLD + "[Home]: " + ChatColor.RED + "That is an invalid arguement!");
			p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
				}
			}
		}
	}
	}
	// Every path returns true, so Bukkit never shows the command's usage text.
	return true;
	}
}
