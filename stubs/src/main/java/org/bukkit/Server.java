// Stand-in for the Minecraft server: loads the plugin and runs the lines that the README tells.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Logger logger = logger("Server");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(pluginsFolder, name), logger(name));
		plugin.onEnable();
	}

	private static Logger logger(String name) {
		return new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				System.out.println("[" + name + "] " + record.getMessage());
			}
		};
	}

	/**
	 * In Bukkit this returns a separate PluginManager; here the server stands in for it.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * Listeners are dropped, so no event ever reaches the plugin, unlike Bukkit, which calls their
	 * handlers.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}

	public World getWorld(String name) {
		return List.of("world", "world_nether").contains(name) ? new World(name) : null;
	}

	// Runs one line of input; false once the server has stopped.
	public boolean run(String line) {
		String[] words = line.split(" ");
		if (line.equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words[0].equals("op")) {
			player(words[1]).setOp(true);
		} else if (words[0].equals("tp")) {
			double[] n = Arrays.stream(words, 3, 8).mapToDouble(Double::parseDouble).toArray();
			player(words[1]).teleport(new Location(getWorld(words[2]), n[0], n[1], n[2], (float) n[3], (float) n[4]));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(player(words[0]), line.substring(line.indexOf('/') + 1).split(" "));
		} else {
			dispatch(System.out::println, words);
		}
		return true;
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(getWorld("world"), 0, 64, 0, 0, 0)));
	}

	private void dispatch(CommandSender sender, String[] words) {
		if (commands.containsKey(words[0])) {
			if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage("/" + words[0]);
			}
		} else {
			sender.sendMessage("Unknown command: " + words[0]);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (server.run(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}
}
