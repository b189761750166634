// Stand-in for the Bukkit API, not the real one: the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), DARK_GREEN('2'), DARK_RED('4'), BLUE('9'), AQUA('b'), GOLD('6'), DARK_GRAY('8'), GRAY('7');

	private final char code;

	ChatColor(final char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + this.code;
	}
}
