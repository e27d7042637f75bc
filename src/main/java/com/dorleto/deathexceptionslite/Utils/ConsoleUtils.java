/*
 * Writes to the server console: infoMsg sends text as given, and loggerMsg sends each list entry
 * separately with & codes translated to colors.
 */
package com.dorleto.deathexceptionslite.Utils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class ConsoleUtils {

    public void infoMsg(String msg) {
        Bukkit.getConsoleSender().sendMessage(msg);
    }

    public void loggerMsg(List<String> msgs) {
        msgs.forEach(msg -> Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg)));
    }
}
