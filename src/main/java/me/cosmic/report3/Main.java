/*
 * Builds one 9-slot report menu and handles clicks in it, storing the clicked reason under the
 * clicking player's name and the target they chose. Menu title and button names come from the
 * plugin config with '&' colour codes translated. The key for a report is the reporter's name,
 * "Reported" and the target's name, taken from the plugin's targets map, so the command must
 * record the target before the menu is opened. Each accepted reason is written to the reports file
 * at once.
 */
package me.cosmic.report3;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener that builds one shared 9-slot report menu and records the clicked reason under the
 * clicking player's name and target.
 */
public class Main implements Listener {
	/**
	 * Only one menu exists, and every player is shown this same instance; onClick tells it apart
	 * from other inventories by equality with it.
	 */
	private static Inventory inv;
	/**
	 * Static so the static click handler can reach the config, the targets map and the reports
	 * file.
	 */
	static command plugin;

	/**
	 * The config must hold OpenMessage, Reach, Other, Fly, KillAura and Toxic, since each is read
	 * and translated here when the menu is built.
	 */
	public Main(command pl) {
		plugin = pl;
		inv = Bukkit.getServer().createInventory(null, 9, ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("OpenMessage")));
		ItemStack reach = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta reachMeta = reach.getItemMeta();
		reachMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Reach")));
		reach.setItemMeta(reachMeta);

		ItemStack other = new ItemStack(Material.WOOL, 1, (short) 5);
		// The meta is taken from the reach item but gets its own display name before it is set on
		// this item. The same holds for the next three buttons.
		ItemMeta otherMeta = reach.getItemMeta();
		otherMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Other")));
		other.setItemMeta(otherMeta);

		ItemStack fly = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta flyMeta = reach.getItemMeta();
		flyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Fly")));
		fly.setItemMeta(flyMeta);

		ItemStack killaura = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta killauraMeta = reach.getItemMeta();
		killauraMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("KillAura")));
		killaura.setItemMeta(killauraMeta);

		ItemStack toxic = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta toxicMeta = reach.getItemMeta();
		toxicMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Toxic")));
		toxic.setItemMeta(toxicMeta);

		// Buttons go in the even slots 0, 2, 4, 6 and 8 of the 9 slots, leaving a gap between each
		// pair.
		inv.setItem(0, reach);
		inv.setItem(8, other);
		inv.setItem(2, fly);
		inv.setItem(4, killaura);
		inv.setItem(6, toxic);
	}

	public void show(Player p) {
		p.openInventory(inv);
	}

	/**
	 * Runs for every inventory click on the server, and only acts on clicks in the shared menu.
	 */
	@EventHandler
	public static void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// If the clicker has no entry in targets, the looked-up name is null and the key ends in
		// the text "null".
		String key = p.getName() + "Reported" + plugin.targets.get(p.getName());
		// Any inventory with the menu's title has its clicks cancelled and the client view
		// refreshed, so buttons can't be taken out.
		if (e.getInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&',
				plugin.getConfig().getString("OpenMessage")))) {
			e.setCancelled(true);
			p.updateInventory();
		}
		// Only the menu built by the constructor records reasons.
		if (!e.getInventory().equals(inv))
			return;
		if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null)
			return;
		// Empty slots, air and items without meta are skipped, so the display-name checks below
		// have an item with meta to read.
		if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR
				|| !(e.getCurrentItem().hasItemMeta()))
			return;

		// Buttons are told apart by comparing the translated display name with each config value.
		// The checks are separate ifs, so two config keys with the same text would both record on
		// one click.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Reach")))){
			// Reasons are kept as a string list under "<name>Reported<target>". The raw, untranslated
			// config text is stored, and a reason that is already listed is not added again.
			if (!plugin.reports.getStringList(key).contains(plugin.getConfig().getString("Reach"))) {
				// The updated list is written back under the key with set, and the whole file is
				// saved to disk on each accepted click.
				List<String> lists = plugin.reports.getStringList(key);
				  lists.add(plugin.getConfig().getString("Reach"));
				  plugin.reports.set(key, lists);
				  plugin.saveFile();
			}else{
				p.sendMessage("Player has already been reported for that reason!");
			}
			// The menu closes after any recognized button, whether or not the reason was newly
			// recorded.
			e.getWhoClicked().closeInventory();
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Other")))){
			
			if (!plugin.reports.getStringList(key).contains(plugin.getConfig().getString("Other"))) {
				List<String> lists = plugin.reports.getStringList(key);
				  lists.add(plugin.getConfig().getString("Other"));
				  plugin.reports.set(key, lists);
				  plugin.saveFile();
			}else{
				p.sendMessage("Player has already been reported for that reason!");
			}
			e.getWhoClicked().closeInventory();
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Fly")))){
			
			if (!plugin.reports.getStringList(key).contains(plugin.getConfig().getString("Fly"))) {
				List<String> lists = plugin.reports.getStringList(key);
				  lists.add(plugin.getConfig().getString("Fly"));
				  plugin.reports.set(key, lists);
				  plugin.saveFile();
			}else{
				p.sendMessage("Player has already been reported for that reason!");
			}
			e.getWhoClicked().closeInventory();
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("KillAura")))){
			
			if (!plugin.reports.getStringList(key).contains(plugin.getConfig().getString("KillAura"))) {
				List<String> lists = plugin.reports.getStringList(key);
				  lists.add(plugin.getConfig().getString("KillAura"));
				  plugin.reports.set(key, lists);
				  plugin.saveFile();
			}else{
				p.sendMessage("Player has already been reported for that reason!");
			}
			e.getWhoClicked().closeInventory();
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Toxic")))){
			if(!plugin.reports.getStringList(key).contains(plugin.getConfig().getString("Toxic"))){
			List<String> lists = plugin.reports.getStringList(key);
				  lists.add(plugin.getConfig().getString("Toxic"));
				  plugin.reports.set(key, lists);
				  plugin.saveFile();
			}else{
				p.sendMessage("Player has already been reported for that reason!");
			}
			e.getWhoClicked().closeInventory();
		}		
	}
}
