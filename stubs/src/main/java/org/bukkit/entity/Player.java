// Stand-in for the Bukkit API, which no registry here serves: a player who joined at the stand-in server's console.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	final Server server;
	final String name;
	final List<String> permissions;
	Inventory open;

	public Player(Server server, String name, List<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only names from the join line count; Bukkit also applies defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		String slots = "";
		for (int i = 0; i < inventory.getSize(); i++)
			if (inventory.getItem(i) != null)
				slots += (slots.isEmpty() ? ": " : ", ") + i + " " + inventory.getItem(i).getItemMeta().getDisplayName();
		System.out.println("[" + name + "] opens " + inventory.getTitle() + slots);
	}

	public void closeInventory() {
		if (open != null)
			System.out.println("[" + name + "] closes " + open.getTitle());
		open = null;
	}

	/**
	 * Does nothing in this stub; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public Server getServer() {
		return server;
	}
}
