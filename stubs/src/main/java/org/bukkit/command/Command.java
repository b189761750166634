// Stand-in for the Bukkit API, not the real one: a command that plugin.yml registers.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
