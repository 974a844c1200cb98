/*
 * Drives the plugin through the scripted org.bukkit.Bukkit server: tests feed it text lines such
 * as join, craft, eat, wait and ironapples commands, then check what is printed. run starts one
 * server lazily and clears the captured output before each batch, so each assertion sees only its
 * own lines. config writes an edited copy of the bundled config.yml into the temp plugin folder,
 * and tests then null server so the next run starts afresh and reads it.
 */
package me.tyler.ironapples;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IronApplesTest {

	/**
	 * Nine tokens after a leading space, read row by row: nuggets around an APPLE in the centre
	 * slot.
	 */
	static final String GRID = " I I I I APPLE I I I I".replace("I", "IRON_NUGGET");
	static final String APPLE = "1 GOLDEN_APPLE \"\u00a7fIron Apple\" [\u00a77Tough.]";
	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Bukkit server;

	/**
	 * Setting server to null makes the next call start a new one; the reset also drops the enable
	 * line printed by start.
	 */
	String run(String... lines) throws Exception {
		if (server == null) {
			server = new Bukkit(dir, new PrintStream(out));
			server.start();
		}
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString();
	}

	void expect(String text, String... lines) throws Exception {
		String printed = run(lines);
		assertTrue(printed.contains(text), printed);
	}

	/**
	 * Edits come as target and replacement pairs; every occurrence is replaced, and a target that
	 * is not found changes nothing.
	 */
	void config(String... edits) throws IOException {
		Path file = dir.toPath().resolve("plugins/IronApples/config.yml");
		String text = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")));
		for (int i = 0; i < edits.length; i += 2) {
			text = text.replace(edits[i], edits[i + 1]);
		}
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes());
	}

	@Test
	void enableAddsTheRecipeThatNeedsItsGridAndPermission() throws Exception {
		assertEquals("result: " + APPLE + "\n", run("join A", "craft A" + GRID));
		// AIR in the centre breaks the pattern, so no recipe matches.
		assertEquals("result: empty\n", run("craft A" + GRID.replace("APPLE", "AIR")));
		config("craft: false", "craft: true");
		server = null;
		assertEquals("[A] You do not have permission to craft Iron Apples.\nresult: empty\n", run("join A", "craft A" + GRID));
		expect(APPLE, "join B ironapples.craft", "craft B" + GRID);
	}

	@Test
	void eatTakesOneAndAppliesUsedEffectsUnderEitherSetting() throws Exception {
		for (String setting : new String[] {"false", "true"}) {
			config("eat: false", "eat: " + setting, "effects:", "effects:\n    GLOW: {use: true, level: 1, duration: 1}");
			server = null;
			// The plain apple comes first and the two Iron Apples last, so eating with the off
			// hand uses one Iron Apple and leaves one.
			run("join A ironapples.eat", "pick A APPLE", "ironapples give A 2");
			assertEquals("A's inventory: [1 APPLE, " + APPLE + "]\nA gets DAMAGE_RESISTANCE amplifier 1 for 600 ticks\n"
					+ "A gets ABSORPTION amplifier 0 for 1200 ticks\n", run("eat A off"));
		}
	}

	@Test
	void eatPermissionWhenSet() throws Exception {
		config("eat: false", "eat: true");
		run("join A", "join B ironapples.eat", "ironapples give A 1", "ironapples give B 2", "eat B");
		assertEquals("[A] You do not have permission to eat Iron Apples.\n", run("eat A"));
		expect("for 30 seconds", "eat B");
	}

	@Test
	void cooldownCountsDownOnlinePlayersAndEndsOneRunAfterZero() throws Exception {
		config("cooldown: 30", "cooldown: 3");
		run("join A", "join B", "ironapples give A 9", "ironapples give B 1", "eat A", "eat B", "quit B");
		// Each pass eats before waiting 20 ticks, so the remaining time reads 3, 2, 1, then 0.
		for (int i = 3; i >= 0; i--) {
			expect("for " + i + " seconds", "eat A", "wait 1");
		}
		expect("A gets", "eat A");
		// B was offline through every wait, so B's cooldown must still read 3.
		expect("for 3 seconds", "join B", "ironapples give B 1", "eat B");
	}

	@Test
	void commandChecksAdminAndInputAndReloads() throws Exception {
		assertEquals("[A] No permission.\n", run("join A", "as A ironapples"));
		expect("[B] You gave 1 Iron Apple(s) to A.", "join B ironapples.admin", "as B ironapples give A 1");
		expect("/ironapples reload", "ironapples");
		// The console sender's permission set is null, which grants every permission.
		String[][] cases = {{"give", "Usage"}, {"give A", "Usage"}, {"give C 1", "not found"}, {"give A x", "Invalid"},
				{"x", "Unknown"}, {"x A", "Unknown"}, {"x A 1", "Unknown"}, {"give A 1 2", "Too many"}};
		for (String[] c : cases) {
			expect(c[1], "ironapples " + c[0]);
		}
		// The server is kept, so only the reload command makes the new name take effect.
		config("Iron Apple", "Steel Apple");
		assertEquals("[console] IronApples Configuration Reloaded!\nA's inventory: []\n", run("ironapples reload", "eat A"));
		expect("Steel Apple", "ironapples give A 1");
	}
}
