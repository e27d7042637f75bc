/*
 * Plugin entry point. onLoad works out the server's minor version, stops if another plugin
 * carrying the pro edition's name is installed, and logs a startup banner with the update status.
 * onEnable wires the de command and its tab completer, registers this class for the four player
 * events, starts metrics, writes the default config and opens the items and playersLeft stores.
 * Each event handler creates a fresh handler object, so state shared across events lives in
 * DeathPlayer.data and the two stores.
 */
package com.dorleto.deathexceptionslite;

import com.dorleto.deathexceptionslite.Commands.DeathExceptionsCMDS;
import com.dorleto.deathexceptionslite.Commands.argsComplete;
import com.dorleto.deathexceptionslite.Utils.ConsoleUtils;
import com.dorleto.deathexceptionslite.Utils.Metrics;
import com.dorleto.deathexceptionslite.Utils.UpdateChecker;
import com.dorleto.deathexceptionslite.Utils.YamlJBDC;
import com.dorleto.deathexceptionslite.events.DeathPlayer;
import com.dorleto.deathexceptionslite.events.PlayerJoin;
import com.dorleto.deathexceptionslite.events.PlayerLeave;
import com.dorleto.deathexceptionslite.events.RespawnPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    public Metrics metrics;
    private ConsoleUtils console;
    public UpdateChecker updateChecker;
    public YamlJBDC items;
    public YamlJBDC playerLeft;
    public final String PRO_URL = "https://www.spigotmc.org/resources/death-exceptions-pro.103353/";
    /**
     * Minor server version returned by loadVersion; it is set in onLoad and read statically.
     */
    public static int version;

    @Override
    public void onLoad() {
        console = new ConsoleUtils();
        version = loadVersion();
        updateChecker = new UpdateChecker(103689);
        List<String> msg = new ArrayList<>();
        // CHECK that no PRO version exists
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getName().equalsIgnoreCase("DeathExceptionsPro")) {
                msg.clear();
                msg.add("&bPRO version found!");
                msg.add("&6You must erase lite version to avoid bugs!");
                // When the pro edition is present, this plugin disables itself and returns before
                // logging the normal banner.
                this.getPluginLoader().disablePlugin(this);
                console.loggerMsg(msg);
                return;
            }
        }
        msg.add("&b" + this.getName() + " &a has been loaded successfully");
        msg.add("");
        msg.add("&9Creator: &aPluginDev");
        msg.add("&9Discord: &aPluginDev#0000");
        msg.add("&9Support: &ahttps://support.example/");
        msg.add("&9Resources: &ahttps://resources.example/");
        msg.add("&9Server version: &a1." + version);
        msg.add("");
        msg.add("");
        // If the current and latest version strings differ, the banner reports an update as
        // available.
        if (!updateChecker.getCurrentVersionString().equalsIgnoreCase(updateChecker.getLatestVersion())) {
            msg.add("&6There's a new update available:");
            msg.add("&bNew Version: " + updateChecker.getLatestVersionString());
        } else {
            msg.add("&bYour'e using the latest version" + updateChecker.getCurrentVersionString());
        }
        console.loggerMsg(msg);
    }

    @Override
    public void onEnable() {
        // Comandos
        this.getCommand("de").setExecutor(new DeathExceptionsCMDS());
        this.getCommand("de").setTabCompleter(new argsComplete());
        // se registran eventos
        getServer().getPluginManager().registerEvents(this, this);
        // Metrics
        int pluginId = 15703; // <-- se registra los stats del plugin
        this.metrics = new Metrics(this, pluginId);
        // saveDefaultConfig writes config.yml only if it does not exist yet, so existing settings
        // are kept.
        this.saveDefaultConfig();
        // Inicia config.yml de items
        items = new YamlJBDC(this.getDataFolder().getAbsolutePath(), "items.yml", false);
        // Inicia playersLeft.yml
        playerLeft = new YamlJBDC(this.getDataFolder().getAbsolutePath(), "playersLeft.yml", false);
    }

    // EVENTOS
    @EventHandler
    public void onDeathPlayer(PlayerDeathEvent e) {
        new DeathPlayer().listen(e);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        new RespawnPlayer().listen(e);
    }

    @EventHandler
    public void onPlayerLeft(PlayerQuitEvent e) {
        new PlayerLeave().listen(e);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        new PlayerJoin().listen(e);
    }

    
    public static int loadVersion() {
        String rawVersion;
        try {
            // Takes the fourth dot-separated part of the server implementation's package name. For
            // example, org.bukkit.craftbukkit.v1_16_R3 gives v1_16_R3 and so 16. A shorter name
            // throws, and the method falls back to v1_12.
            rawVersion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("DeathExceptions wasn't able to get your client version.\nWill start with default version... (1.12.2)");
            rawVersion = "v1_12";
        }
        // Substring checks run in this order; any string that matches none of them, including
        // v1_12, returns 12.
        if (rawVersion.contains("v1_8")) return 8;
        if (rawVersion.contains("v1_9")) return 9;
        if (rawVersion.contains("v1_10")) return 10;
        if (rawVersion.contains("v1_11")) return 11;
        if (rawVersion.contains("v1_13")) return 13;
        if (rawVersion.contains("v1_14")) return 14;
        if (rawVersion.contains("v1_15")) return 15;
        if (rawVersion.contains("v1_16")) return 16;
        if (rawVersion.contains("v1_18")) return 18;
        if (rawVersion.contains("v1_19")) return 19;
        return 12;
    }
}
