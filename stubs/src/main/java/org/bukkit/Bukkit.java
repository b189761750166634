// Stand-in for the Bukkit API, not the real one: the console is the server's only screen.
package org.bukkit;

public final class Bukkit {

	public static void broadcastMessage(final String message) {
		System.out.println(message);
	}
}
