/*
 * Exercises the plug-in end to end on the stub server: run points System.in at the typed lines,
 * collects System.out as UTF-8 text and calls Console.main. Deleting config.yml and its folder
 * before each test makes every enable start from the bundled defaults. A run with no argument
 * types as the console, holding every permission; a name types as a player holding none.
 */
package me.AldaNor.ipplugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Console;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class iPPluginTest {

	private static final Path CONFIG = Paths.get("plugins", "iPPlugin", "config.yml");
	private static final String PREFIX = "§8[§biPPlugin§8] §7";

	@BeforeEach
	void removeDataFolder() throws IOException {
		// The file must go before its folder, as a folder still holding it cannot be deleted.
		Files.deleteIfExists(CONFIG);
		Files.deleteIfExists(CONFIG.getParent());
	}

	private static String run(final InputStream input, final String... args) throws Exception {
		final PrintStream out = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Console.main reads standard input until it ends, so the whole string is one session.
		System.setIn(input);
		System.setOut(new PrintStream(bytes, true, UTF_8));
		try {
			Console.main(args);
		} finally {
			// Restored in finally so a failing run cannot leave output captured for later tests.
			System.setOut(out);
		}
		return bytes.toString(UTF_8);
	}

	private static String run(final String lines, final String... args) throws Exception {
		return run(new ByteArrayInputStream(lines.getBytes(UTF_8)), args);
	}

	@Test
	void enableWritesBundledConfig() throws Exception {
		// With nothing typed, only the enable step remains: config.yml written from the bundled
		// defaults.
		run("");
		assertEquals("iPMessage: '&aThe ip of the server is: &bplay.example.net'\nbcip: play.example.net\n", Files.readString(CONFIG));
	}

	@Test
	void ippListsHelpsAndRejectsUnknownWords() throws Exception {
		final String out = run("/ipp\n/ipplugin help\n/ipp nope\n");
		assertTrue(out.startsWith("§aPlease use:\n\n§2  /iPP reload\n§2  /iPP help\n" + PREFIX + "\n\n§9  iPPlugin was made"), out);
		assertTrue(out.endsWith("§b  configuration file!\n§4Hey 'nope' Doesn't exist!\n"), out);
	}

	@Test
	void reloadShowsEditInIp() throws Exception {
		// Each read of the typed lines, the first of them after enable has loaded config.yml, edits it.
		final String out = run(new FilterInputStream(new ByteArrayInputStream("/ipp reload\n/ip\n".getBytes(UTF_8))) {
			@Override
			public int read(final byte[] b, final int off, final int len) throws IOException {
				Files.writeString(CONFIG, "iPMessage: '&cEdited'\n");
				return super.read(b, off, len);
			}
		});
		// /ip shows the edited message, so the reload read the file rather than the bundled copy.
		assertEquals(PREFIX + "Successfully reloaded iPPlugin configuration file.\n§cEdited\n", out);
	}

	@Test
	void ipTranslatesColourCodes() throws Exception {
		// §a and §b replace the &a and &b of the bundled message.
		assertEquals("§aThe ip of the server is: §bplay.example.net\n", run("ip\n"));
	}

	@Test
	void bcipBroadcastsAddressAndSender() throws Exception {
		// The sender's notice comes before the broadcast, which the stub also prints to standard
		// output.
		assertEquals("§9You just broadcasted the ip of the server.\n§6[§4Broadcast§6] §aThe ip of the server is: §bplay.example.net§a . §bCONSOLE§a Executed this command.\n", run("/bcip\n"));
	}

	@Test
	void playerWithoutPermissionsIsRefusedButGetsIp() throws Exception {
		// Steve is refused ipp and bcip, yet /ip needs no permission.
		assertEquals(PREFIX + "Sorry, Steve But you do not have permission to see iPPlugins info.\n"
				+ PREFIX + "Sorry, Steve But you do not have permission to access iPPlugin-bcip.\n"
				+ "§aThe ip of the server is: §bplay.example.net\n", run("/ipp\n/bcip\n/ip\n", "Steve"));
	}

	@Test
	void handledCommandsReportSuccess() {
		// On false the server would also print the command's usage text.
		final iPPlugin plugin = new iPPlugin();
		// Init alone points config.yml at the deleted folder; onEnable is not called.
		plugin.init(null, CONFIG.getParent());
		final CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(final String message) {
			}

			@Override
			public boolean hasPermission(final String permission) {
				return true;
			}

			@Override
			public String getName() {
				return "CONSOLE";
			}
		};
		for (final String name : new String[] { "ipp", "ip", "bcip" }) {
			// Arguments are empty, and the failing command's name becomes the assertion message.
			assertTrue(plugin.onCommand(console, new Command(name), name, new String[0]), name);
		}
	}
}
