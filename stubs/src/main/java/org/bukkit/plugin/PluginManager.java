// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface PluginManager {
    Plugin[] getPlugins();
    void registerEvents(Listener listener, Plugin plugin);
    void callEvent(Event event);
}
