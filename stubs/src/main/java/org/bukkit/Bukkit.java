// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.logging.Logger;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return server.logger;
	}
}
