/*
 * Drives the plug-in end to end through console lines, and checks what the player is told and what
 * lands in areas.yml and config.yml under plugins/ButtonTeleport. All helpers go through run,
 * which starts a Server on first use and clears the captured output, so each call returns only
 * what its own lines printed. Teleport spots are parsed from the printed line and checked against
 * corner bounds. Calling start again builds a new Server on the same folder, which acts as a
 * restart.
 */
package net.fentario.ButtonTeleport;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on the plug-in (plugin.yml and classes from the test class path) and
 * types console lines, as a person would.
 */
class ButtonTeleportTest {
	/**
	 * A fresh folder for each test, so no areas or config carry over between tests.
	 */
	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	private void start() throws Exception {
		// A new Server brings an empty world and an op player at 0.5 64 0.5; only the files in dir
		// survive.
		server = new Server(new PrintStream(out, true));
		server.load(getClass().getClassLoader(), dir);
	}

	private String run(String... lines) throws Exception {
		if (server == null) start();
		out.reset();
		for (String line : lines) server.line(line);
		return out.toString("UTF-8");
	}

	private Path file(String name) {
		return new File(dir, "plugins/ButtonTeleport/" + name).toPath();
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
	}

	private String areas() throws Exception {
		return read("areas.yml");
	}

	private void area(String name, String corner1, String corner2) throws Exception {
		// The bare /button area takes corner one at the player's position, and the named call
		// takes corner two.
		run("move " + corner1, "/button area", "move " + corner2, "/button area " + name);
	}

	/** Where the player was teleported, [x, y, z]; fails when it was not. */
	private double[] spot(String output) {
		// Follows Location.toString, which prints x, y and z separated by spaces.
		Matcher m = Pattern.compile("player teleported to (\\S+) (\\S+) (\\S+)").matcher(output);
		assertTrue(m.find(), output);
		return new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)) };
	}

	private void assertInside(double[] spot, double x1, double x2, double z1, double z2) {
		assertTrue(spot[0] >= x1 && spot[0] <= x2 && spot[2] >= z1 && spot[2] <= z2, spot[0] + " " + spot[2]);
		// The world is solid up to y 63, so the first free y in any column is 64.
		assertEquals(64.0, spot[1]);
	}

	@Test
	void startWritesDefaultsThenKeepsConfigAreasAndButtonsAcrossRestart() throws Exception {
		start();
		assertTrue(read("config.yml").contains("full-random-tp-radius: 1000"));
		assertEquals("", areas());
		area("a", "0 64 0", "4 64 4");
		run("place 8 64 8 STONE_BUTTON", "look 8 64 8", "/button create a");
		// Written while the first server runs; the exact match after the restart shows that no
		// default was added back.
		Files.write(file("config.yml"), "full-random-tp-radius: 2\n".getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals("full-random-tp-radius: 2\n", read("config.yml"));
		// 0.5 to 4.5 is blocks 0 to 4 of area a, plus the half-block centring.
		assertInside(spot(run("/button teleport a")), 0.5, 4.5, 0.5, 4.5);
		// The new world is empty, so the button is placed again; the click teleports only if the
		// saved button was reloaded.
		assertInside(spot(run("place 8 64 8 STONE_BUTTON", "click 8 64 8")), 0.5, 4.5, 0.5, 4.5);
		// Radius 2 allows blocks -2 to 2, hence -1.5 to 2.5; thirty runs sample the random choice.
		for (int i = 0; i < 30; i++) assertInside(spot(run("/button teleport full")), -1.5, 2.5, -1.5, 2.5);
	}

	@Test
	void helpForNoOrUnknownWord() throws Exception {
		String help = run("/button");
		assertTrue(help.startsWith("[player] Commands for ButtonTeleport plugin:"), help);
		assertEquals(help, run("/button what"));
	}

	@Test
	void areaSavesFlooredCornersInOrder() throws Exception {
		// -5.7 and 3.2 floor to -6 and 3, and corner two keeps Z -2, so the saved corners are
		// floored, not sorted.
		area("a", "-5.7 64 3.2", "10 64 -2");
		String[] lines = areas().split("\n");
		assertArrayEquals(new String[] { "areas:", "  a:", "    '1':", "      X: -6", "      Z: 3", "    '2':", "      X: 10", "      Z: -2" }, lines);
	}

	@Test
	void removeAreaDropsOnlyItsButtons() throws Exception {
		area("a", "0 64 0", "4 64 4");
		area("b", "0 64 0", "4 64 4");
		run("place 1 64 1 STONE_BUTTON", "look 1 64 1", "/button create a", "place 2 64 2 STONE_BUTTON", "look 2 64 2", "/button create b");
		assertTrue(run("/button area remove a").contains("Area has been succesfuly removed!"));
		assertFalse(areas().contains("a:"), areas());
		assertTrue(areas().contains("2,64,2: b"), areas());
		assertEquals("", run("click 1 64 1"));
	}

	@Test
	void createKeysButtonByBlockAndReplacesItsArea() throws Exception {
		area("a", "0 64 0", "4 64 4");
		run("place -3 64 -2 WOOD_BUTTON", "look -3 64 -2");
		assertTrue(run("/button create FULL").contains("Random teleport succesfuly created!"));
		assertTrue(areas().contains("-3,64,-2: FULL"), areas());
		run("/button create a");
		assertTrue(areas().contains("-3,64,-2: a") && !areas().contains("FULL"), areas());
	}

	@Test
	void teleportCommandStaysInsideCornersWhicheverComesFirst() throws Exception {
		area("up", "0 64 0", "4 64 6");
		area("down", "4 64 6", "0 64 0");
		area("line", "2 64 0", "2 64 5");
		for (int i = 0; i < 30; i++) {
			assertInside(spot(run("/button teleport up")), 0.5, 4.5, 0.5, 6.5);
			assertInside(spot(run("/button teleport down")), 0.5, 4.5, 0.5, 6.5);
			// Both corners have x 2, so x is always 2.5.
			assertEquals(2.5, spot(run("/button teleport line"))[0]);
		}
		assertTrue(run("/button teleport full").endsWith("[player] You has been teleported to randomed location!\n"));
	}

	@Test
	void rightClickOnSavedButtonTeleportsAndNothingElseDoes() throws Exception {
		area("a", "0 64 0", "4 64 4");
		run("place 8 64 8 STONE_BUTTON", "look 8 64 8", "/button create a", "place 9 64 9 STONE_BUTTON");
		String clicked = run("click 8 64 8");
		assertTrue(clicked.startsWith("[player] You has been teleported to randomed location!\n"), clicked);
		assertInside(spot(clicked), 0.5, 4.5, 0.5, 4.5);
		// A left click, an unsaved button and a saved spot that now holds stone all print nothing.
		assertEquals("", run("click 8 64 8 LEFT_CLICK_BLOCK", "click 9 64 9", "place 8 64 8 STONE", "click 8 64 8"));
	}

	@Test
	void breakingSavedButtonForgetsIt() throws Exception {
		area("a", "0 64 0", "4 64 4");
		// Placing a button again after the break checks that the saved entry, not only the block,
		// is gone.
		run("place 1 64 1 STONE_BUTTON", "look 1 64 1", "/button create a", "break 1 64 1", "place 1 64 1 STONE_BUTTON");
		assertFalse(areas().contains("1,64,1"), areas());
		assertEquals("", run("click 1 64 1"));
	}

	@Test
	void consoleGetsNoReply() throws Exception {
		// Without a slash the console is the sender, and it is given no reply.
		assertEquals("", run("button", "button area x"));
	}

	@Test
	void errorsAnswerAndLeaveAreasAsTheyWere() throws Exception {
		area("a", "0 64 0", "4 64 4");
		// Cases share state in order: the first create a targets the air block at 4 64 4 where
		// area() left the player, the look line makes later creates target a button, and deop
		// turns every later command into a permission refusal.
		String[][] cases = { { "/button area a b", "Correct use: /button area" },
				{ "/button area remove", "Correct use: /button area remove <area name>" },
				{ "/button area remove nope", "This area doesn't exist!" },
				{ "/button create", "Correct use: /button create <area name>" },
				{ "/button create a", "Your target block should be button!" },
				{ "/button teleport a b", "Correct use: /button teleport <area name>" },
				{ "/button teleport nope", "Area named nope hasn't be exists!" },
				{ "place 1 64 1 STONE_BUTTON", null }, { "look 1 64 1", null },
				{ "/button create nope", "Area named nope hasn't be exists!" },
				{ "/button area", "First point get!" },
				{ "/button area", "Correct use: /button area <area name>" },
				{ "/button area a", "This area already exists!" },
				{ "deop", null },
				{ "/button area remove a", "You don't have permissions!" },
				{ "/button area b", "You don't have permissions!" },
				{ "/button create a", "You don't have permissions!" },
				{ "/button teleport a", "You don't have permissions!" } };
		String before = areas();
		for (String[] c : cases) {
			String answer = run(c[0]);
			if (c[1] != null) assertEquals("[player] " + c[1] + "\n", answer, c[0]);
			assertEquals(before, areas(), c[0]);
		}
		run("op");
		// With op back, b saves, so the earlier refusal came from the permission check.
		assertTrue(run("/button area b").contains("Area named b has been succesfuly saved!"));
	}
}
