/*
 * Wraps one Player to give its UUID in standard string form and to send it messages whose & codes
 * are turned into colors.
 */
package com.dorleto.deathexceptionslite.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlayerUtils {

    private final Player player;

    public PlayerUtils(Player player) {
        this.player = player;
    }

    public Player get() {
        return this.player;
    }

    public String getUUID() {
        return this.player.getUniqueId().toString();
    }

    public void sendColoredMsg(String msg) {
        this.player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }
}
