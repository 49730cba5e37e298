// Stand-in for the Bukkit API and server, which no registry here serves: loads plugins/ and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final File folder;
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new HashMap<>();
	final Map<String, Command> commands = new HashMap<>();
	final CommandSender console = message -> System.out.println("[console] " + message);

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		// Only name and usage are read from each plugin.yml command; aliases and permission are
		// not.
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) yml.get("commands");
		if (declared != null)
			declared.forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"), plugin)));
		plugin.onEnable();
		return plugin;
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(this, words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		CommandSender sender = words[0].startsWith("/") ? console : getPlayerExact(words[0]);
		int at = sender == console ? 0 : 1;
		if (sender == null || words.length <= at) {
			System.out.println("Unknown player or line: " + line);
		} else if (words[at].startsWith("/")) {
			String label = words[at].substring(1);
			Command command = commands.get(label.toLowerCase());
			if (command == null)
				sender.sendMessage("Unknown command.");
			else if (!command.owner.onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length)))
				sender.sendMessage(command.usage);
		} else if (words[at].equals("click") && sender instanceof Player) {
			Inventory open = ((Player) sender).getOpenInventory();
			if (open != null)
				pluginManager.callEvent(new InventoryClickEvent((Player) sender, open, open.getItem(Integer.parseInt(words[at + 1]))));
		}
	}

	/**
	 * The holder is ignored here, whereas Bukkit keeps it as the inventory's holder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}
}
