/*
 * Passes the plugin and service id straight to the bStats Bukkit Metrics constructor.
 */
package com.dorleto.deathexceptionslite.Utils;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics extends org.bstats.bukkit.Metrics {

    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
