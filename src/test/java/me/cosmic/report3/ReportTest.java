/*
 * Runs the report plugin end to end on the console-driven Server from the org.bukkit package.
 * Before each test, System.out is redirected into a buffer, a Server is built in a temporary
 * folder, the plugin is loaded through the test class loader's plugin.yml, and Alice (with the
 * report permissions) and Bob join. Tests feed console lines through run, which returns everything
 * printed during those lines, so assertions match the "[Name] message" lines that players and the
 * console print. Saved reports are read back from plugins/Report/report.yml under the plugin's
 * data folder.
 */
package me.cosmic.report3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	command plugin;

	@Before
	public void start() throws Exception {
		// Player and console messages, menu openings and menu closings all go to System.out, so
		// capturing it here is what lets the tests see them.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(dir.getRoot());
		plugin = (command) server.load(getClass().getClassLoader());
		// Only Alice holds report.command and report.view; Bob has none, which is why Bob's
		// /report fails in reportErrors.
		run("join Alice report.command report.view", "join Bob");
	}

	String run(String... lines) throws Exception {
		// Clearing first makes the returned text hold only the output of these lines, not that of
		// earlier calls or setup.
		out.reset();
		for (String line : lines)
			server.handle(line);
		return out.toString("UTF-8");
	}

	File file(String name) {
		return new File(dir.getRoot(), "plugins/Report/" + name);
	}

	/**
	 * An empty target reads "AliceReported", the list of players Alice reported; a name reads the
	 * reasons recorded against that player, for example "AliceReportedBob".
	 */
	List<String> reported(String target) {
		return YamlConfiguration.loadConfiguration(file("report.yml")).getStringList("AliceReported" + target);
	}

	@Test
	public void enablingSavesDefaults() {
		assertSame(plugin, command.getInstance());
		FileConfiguration saved = YamlConfiguration.loadConfiguration(file("config.yml"));
		FileConfiguration jar = YamlConfiguration.loadConfiguration(getClass().getResourceAsStream("/config.yml"));
		for (String key : new String[] {"OpenMessage", "Reach", "Other", "Fly", "KillAura", "Toxic"}) {
			assertNotNull(key, saved.getString(key));
			assertEquals(jar.getString(key), saved.getString(key));
		}
	}

	@Test
	public void reportRecordsTargetAndOpensMenu() throws Exception {
		String said = run("Alice /report Bob");
		assertEquals(Arrays.asList("Bob"), reported(""));
		assertTrue(said, said.contains("[Alice] \u00a7aAlice\u00a76 Opening Reporter"));
		// The menu line must list items at slots 0, 2, 4, 6 and 8 only, since openInventory prints
		// just the filled slots.
		assertTrue(said, said.matches("(?s).*\\[Alice\\] opens [^\\n]*: 0 [^,]+, 2 [^,]+, 4 [^,]+, 6 [^,]+, 8 [^,\\n]+\\n.*"));
		// Player lookup ignores case, so "bob" finds Bob again: a second report is refused but the
		// menu still opens, and the list keeps a single "Bob".
		said = run("Alice /report bob");
		assertTrue(said, said.contains("[Alice] You have already reported him!") && said.contains("[Alice] opens"));
		assertEquals(Arrays.asList("Bob"), reported(""));
	}

	@Test
	public void reportErrors() throws Exception {
		// The last line starts with "/", so it runs as the console, which gets the usage text back
		// instead of a menu.
		String said = run("Alice /report", "Alice /report aLICE", "Alice /report Dave", "Bob /report Alice", "/report Bob");
		for (String message : new String[] {"[Alice] \u00a76Wrong Syntax", "[Alice] I'm sorry you can not report yourself.",
				"[Alice] \u00a76Dave isn't online", "[Bob] You don't have permission", "[console] /report <player>"})
			assertTrue(said, said.contains(message));
		assertFalse(said, said.contains("opens"));
		// None of the refused reports may create report.yml.
		assertFalse(file("report.yml").exists());
	}

	@Test
	public void clickRecordsReason() throws Exception {
		run("Alice /report Bob");
		Player alice = server.getPlayerExact("Alice");
		// Builds the click on slot 2 directly rather than through a "click" line, so the test can
		// check the event's cancelled flag afterwards.
		InventoryClickEvent click = new InventoryClickEvent(alice, alice.getOpenInventory(), alice.getOpenInventory().getItem(2));
		out.reset();
		server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		String said = out.toString("UTF-8");
		assertTrue(said, said.contains("[Alice] closes") && !said.contains("already been reported"));
		// Slot 2 records the reason "&bFly", stored with its alternate colour code left
		// untranslated.
		assertEquals(Arrays.asList("&bFly"), reported("Bob"));
		said = run("join Carol", "Alice /report Carol", "Alice click 2");
		assertFalse(said, said.contains("already been reported"));
		assertEquals(Arrays.asList("&bFly"), reported("Carol"));
		said = run("Alice /report Bob", "Alice click 2");
		assertTrue(said, said.contains("[Alice] Player has already been reported for that reason!"));
		// Slot 1 is empty, so the click carries a null item and Bob's reasons stay unchanged.
		run("Alice /report Bob", "Alice click 1");
		assertEquals(Arrays.asList("&bFly"), reported("Bob"));
	}
}
