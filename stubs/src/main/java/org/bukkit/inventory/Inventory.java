// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

public class Inventory {
	final String title;
	final ItemStack[] items;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}
}
