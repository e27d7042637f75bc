/*
 * Boots the plugin on the console-driven CraftServer and checks its replies and data files. start
 * writes the update reply, sets the properties read by the update check and bStats, creates a
 * fresh server and returns the startup output. run dispatches lines in order and returns only the
 * output produced since the previous call. Lines such as join, hold, die, quit and respawn script
 * a player.
 */
package com.dorleto.deathexceptionslite;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginTest {

    @TempDir
    Path root;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private CraftServer server;

    public static class Pro extends JavaPlugin { }

    private String start(String latestVersion, File... plugins) throws Exception {
        // UpdateChecker reads the first line at the update base plus its resource id, so this file
        // supplies the latest version it sees.
        Files.write(root.resolve("103689"), latestVersion.getBytes());
        // toUri of an existing directory ends in a slash, so appending the id lands inside root.
        System.setProperty("deathexceptions.updateUrl", root.toUri() + "");
        System.setProperty("bstats.relocatecheck", "false");
        // Each new server replaces the static Bukkit server, so a second start in one test drops
        // the earlier plugins.
        server = new CraftServer(root.toFile(), new PrintStream(out, true, "UTF-8"));
        server.start(plugins.length > 0 ? plugins : new File[] {new File("target/classes")});
        return run();
    }

    private String run(String... lines) throws IOException {
        for (String line : lines) server.dispatch(line);
        String text = out.toString("UTF-8");
        out.reset();
        return text;
    }

    private Path data(String file) {
        return root.resolve("plugins/DeathExceptionsLite/" + file);
    }

    @Test
    void loadEnableReloadAndTabComplete() throws Exception {
        String banner = start("2.0");
        assertTrue(banner.contains("1.16") && banner.contains("update available") && banner.contains("2.0"));
        assertTrue(Files.exists(data("playersLeft.yml")) && run("/de list").contains("Listed items"));
        // Written after startup, so only the reload below makes the Spanish replies appear.
        Files.write(data("config.yml"), "lang: es".getBytes());
        assertTrue(run("/de reload").contains("Recargado") && run("/de").contains("<add|remove|list|reload>"));
        assertEquals("[reload, remove]", main.getPlugin(main.class).getCommand("de").tabComplete(null, "de", new String[] {"re"}) + "");
        assertTrue(start("1.0").contains("latest version"));
        Files.write(root.resolve("plugin.yml"), ("name: DeathExceptionsPro\nmain: " + Pro.class.getName()).getBytes());
        // root becomes a second plugin folder whose plugin.yml names DeathExceptionsPro with the
        // empty Pro class as main; the Lite plugin must then announce the PRO version and not
        // report loading.
        banner = start("1.0", new File("target/classes"), root.toFile());
        assertTrue(banner.contains("PRO version found") && !banner.contains("loaded"));
    }

    @Test
    void addListAndRemove() throws Exception {
        start("1.0");
        assertTrue(run("join Ann", "Ann /de add").contains("Hold an item") && run("/de add").contains("Players only"));
        assertTrue(run("hold Ann BREAD", "Ann /de remove").contains("Not listed"));
        assertTrue(run("Ann /de add").contains("Added") && run("Ann /de add").contains("Already"));
        for (String refusal : new String[] {"enchant:enchantments", "nbt:NBT", "name:name", "lore:lore", "flag:flags"}) {
            // Each pass holds amount 1, damage 0 and one named meta part, and the refusal must
            // name that part and carry the PRO link.
            String reply = run("hold Ann STONE 1 0 " + refusal.split(":")[0], "Ann /de add");
            assertTrue(reply.contains(refusal.split(":")[1]) && reply.contains("death-exceptions-pro"));
        }
        assertTrue(run("/de list").contains("BREAD") && YamlConfiguration.loadConfiguration(data("items.yml").toFile()).getStringList("items").size() == 1);
        assertTrue(run("hold Ann BREAD", "Ann /de remove").contains("Removed") && !run("/de list").contains("BREAD"));
    }

    @Test
    void deathQuitAndJoinKeepListedItemsUntilRespawn() throws Exception {
        start("1.0");
        run("join Ann", "hold Ann DIAMOND_SWORD", "Ann /de add", "hold Ann DIAMOND_SWORD 2", "Ann /de add", "hold Ann DIAMOND_SWORD 1 25", "hold Ann STONE");
        // The three swords stay off the ground and only STONE drops.
        assertEquals("On the ground: [STONE x1]", run("die Ann").trim());
        run("quit Ann");
        assertTrue(new String(Files.readAllBytes(data("playersLeft.yml"))).contains("players."));
        run("join Ann");
        assertFalse(new String(Files.readAllBytes(data("playersLeft.yml"))).contains("players."));
        String respawn = run("respawn Ann");
        assertTrue(respawn.contains("recovered") && respawn.contains("[DIAMOND_SWORD x1, DIAMOND_SWORD x2, DIAMOND_SWORD x1 damage 25]"));
    }
}
