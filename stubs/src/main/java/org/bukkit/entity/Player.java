// Stand-in for the Bukkit API: a player, who sees on the terminal.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Every permission name gives the op flag, unlike Bukkit's per-node permission checks.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("hears " + sound);
	}

	public void teleport(Location location) {
		this.location = location;
		sendMessage("is now at " + location);
	}
}
