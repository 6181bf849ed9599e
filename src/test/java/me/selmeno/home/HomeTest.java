/*
 * Drives the Home plugin through the stub server: each test types console and player lines, then
 * checks what was printed and what config.yml holds. System.out is swapped for an auto-flushing
 * buffer before the server starts, and type() empties that buffer first, so it returns only the
 * text its own lines printed. Steve is made op in setup, so he passes the permission checks; Alex
 * never is.
 */
package me.selmeno.home;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class HomeTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(seen, true));
		server = new Server(plugins.getRoot());
		server.run("op Steve");
	}

	private String type(String... lines) {
		seen.reset();
		for (String line : lines) {
			server.run(line);
		}
		return seen.toString();
	}

	private String config() throws IOException {
		return Files.readString(plugins.getRoot().toPath().resolve("Home/config.yml"));
	}

	@Test
	public void enablingWritesTheHeader() throws IOException {
		assertTrue(config().contains("# |          Home Plugin please don't edit config!     |\n"));
	}

	@Test
	public void homeAloneShowsTheHelp() {
		assertTrue(type("Steve /home").contains("/home goto (Take's you to your home)"));
	}

	@Test
	public void setKeepsTheHomeOnce() throws IOException {
		// The tp line gives world, X, Y, Z, yaw and pitch, and Y is read as a double, so 70 comes
		// back as 70.0. The keys follow the order in which the plugin set them, because the stub
		// config keeps insertion order.
		type("tp Steve world_nether 10.5 70 -3.25 90.5 12.5", "Steve /home set");
		assertTrue(config().endsWith("Steve.home: world_nether\nSteve.X: 10.5\nSteve.Y: 70.0\nSteve.Z: -3.25\n"
				+ "Steve.pitch: 12.5\nSteve.yaw: 90.5\n"));
		assertTrue(type("Steve /home set").contains("You have already set your home!"));
	}

	@Test
	public void gotoTakesThePlayerHome() {
		assertTrue(type("Steve /home goto").contains("You have yet to set your home!"));
		type("tp Steve world_nether 10.5 70 -3.25 90.5 12.5", "Steve /home set", "tp Steve world 1 64 1 0 0");
		assertTrue(type("Steve /home goto").startsWith("[Steve] is now at world_nether 10.5 70.0 -3.25 yaw 90.5 pitch 12.5\n"));
	}

	@Test
	public void clearRemovesTheHome() throws IOException {
		assertTrue(type("Steve /home clear").contains("You can't clear a home you haven't set!"));
		type("Steve /home set", "Steve /home clear");
		// Once clear has removed every key, SnakeYAML writes the empty map as {} after the header.
		assertTrue(config().endsWith("{}\n"));
		assertTrue(type("Steve /home set").endsWith("set Steve!\n[Steve] hears ITEM_PICKUP\n"));
	}

	@Test
	public void withoutPermissionNothingChanges() throws IOException {
		String before = config();
		String refusals = type("Alex /home set", "Alex /home goto", "Alex /home clear");
		for (String job : new String[] {"set", "goto", "clear"}) {
			assertTrue(refusals.contains("You do not have permission to " + job + " your home!"));
		}
		assertEquals(before, config());
	}

	@Test
	public void otherArgumentsAndTheConsoleAreRefused() {
		assertTrue(type("Steve /home fly").contains("That is an invalid arguement!"));
		// A line whose second word does not start with a slash goes to a console sender that
		// prints without a prefix. The [Server] prefix therefore shows that this refusal comes
		// through the server logger.
		assertEquals("[Server] This command is for players only!\n", type("home"));
	}

	@Test
	public void homeOutlivesARestart() throws Exception {
		assertTrue(type("Steve /home set", "stop").endsWith("[Home] Has been disabled\n"));
		// A new server on the same folder reloads config.yml but starts with no players, so Steve
		// has to be made op again.
		server = new Server(plugins.getRoot());
		assertTrue(type("op Steve", "Steve /home set").contains("You have already set your home!"));
	}
}
