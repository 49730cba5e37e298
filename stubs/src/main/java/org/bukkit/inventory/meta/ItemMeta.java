// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory.meta;

public class ItemMeta {
	String name;

	public void setDisplayName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.name = name;
		return copy;
	}
}
