// Stand-in for the Bukkit API.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch) {
	@Override
	public String toString() {
		// Bukkit's own Location prints another format.
		return getWorld.getName() + " " + getX + " " + getY + " " + getZ + " yaw " + getYaw + " pitch " + getPitch;
	}
}
