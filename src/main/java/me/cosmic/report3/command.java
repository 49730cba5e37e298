/*
 * Plugin entry point: on enable it loads report.yml, writes config defaults and registers the
 * report menu as a listener. The /report command checks permission, refuses self-reports and
 * offline targets, adds the target once to the reporter's "<name>Reported" list, records the
 * target in targets and opens the menu. The menu then stores the reason under
 * "<name>Reported<target>", so for reporter R and target T the file holds T in RReported and the
 * reasons in RReportedT.
 */
package me.cosmic.report3;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class command extends JavaPlugin implements Listener {
	/**
	 * Set in onEnable; getInstance returns null before then.
	 */
	static command instance;
	Main gui;
	static FileConfiguration config;

	public static command getInstance() {
		return instance;
	}
	
	File cfile;
     File reportFile;
     /**
      * Kept in memory and written to disk only through saveFile.
      */
     FileConfiguration reports;
     // The target each player's open menu reports, by the reporter's name.
     Map<String, String> targets = new HashMap<>();
     
	public void onEnable() {
		instance = this;
		
		// The file lives in the plugin's data folder; loading a missing file gives an empty
		// configuration.
		reportFile = new File(getDataFolder() , "report.yml");
	    reports = YamlConfiguration.loadConfiguration(reportFile);
	    
	    gui = new Main(this);
		// Copies default values into the config and saves it.
		getConfig().options().copyDefaults(true);
		saveConfig();
		

		gui=new Main(this);
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(gui, this);
		
		this.getLogger().info("Report has been enabled!");

	}
	
	
	/**
	 * Save errors are printed and swallowed, so the in-memory reports stay changed even when
	 * writing fails.
	 */
	public void saveFile(){//saves the file
		  try {
				reports.save(reportFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/**
	 * Returning false, reached only for non-player senders, makes Bukkit reply with the command's
	 * usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("report")) {

			if (sender instanceof Player) {
				String myString = "";
				for (int i = 0; i < args.length; i++)
				{
					String arg = args[i] + " ";
					myString = myString + arg;
				}
				
				
				Player p = (Player)sender;

				if (p.hasPermission("report.command")) {
					if (args.length == 0) {
						p.sendMessage(ChatColor.GOLD + "Wrong Syntax: " + ChatColor.WHITE + "Use /report <player name>]");
						return true;
					}
					
					 // Compared ignoring case, so typing one's own name in any case is refused.
					 if(args[0].equalsIgnoreCase(p.getName())){
						 p.sendMessage("I'm sorry you can not report yourself.");
	                    }else{
	                       // Needs the exact online name; partial names give null and the "isn't
	                       // online" reply.
	                       Player target = p.getServer().getPlayerExact(args[0]);
	                       if(target != null){
	                    	   // Each target is listed at most once in the reporter's list.
	                    	   if (!reports.getStringList(p.getName() + "Reported").contains(target.getName())){   
	                    	   List<String> list = reports.getStringList(p.getName() + "Reported");
	            				  list.add(target.getName());
	            				  reports.set(p.getName() + "Reported", list);
	            				  saveFile();
	                    	   }else{
	                    		   p.sendMessage("You have already reported him!");
	               	 }
	               	 
	                       // Overwrites any earlier target, so the menu always reports the latest
	                       // player named, and it opens even when the target was already listed.
	                       targets.put(p.getName(), target.getName());
	                       gui.show(p);
	               	// Every online player with report.view is told the reporter opened the menu.
	               	for (Player online : p.getServer().getOnlinePlayers()) if(online.hasPermission("report.view")){ 
	              	   online.sendMessage(ChatColor.GREEN + p.getName() + ChatColor.GOLD + " Opening Reporter ");                                   
	              	 }
	                       } else {
	                                       sender.sendMessage(ChatColor.GOLD + args[0] + " isn't online");
	                               }
	                       return true;
	                    }
	               
	               } else {
	                       p.sendMessage("You don't have permission to do this.");
	               }
	               return true; 
	               }else{
	                       System.out.println(ChatColor.RED + "Only players may use this command.");
	                 } 
				 
	           }
	               return false;
	     }
}
