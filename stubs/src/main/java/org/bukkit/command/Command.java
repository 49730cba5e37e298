// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
	final String name;
	public final String usage;
	public final Plugin owner;

	public Command(String name, String usage, Plugin owner) {
		this.name = name;
		this.usage = usage;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}
}
