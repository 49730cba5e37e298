// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four colours here; Bukkit's ChatColor has many more.
	 */
	GOLD('6'), WHITE('f'), GREEN('a'), RED('c');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i + 1 < c.length; i++)
			if (c[i] == alt && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		return new String(c);
	}
}
