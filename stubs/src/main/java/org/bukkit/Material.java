// Stand-in for Bukkit's Material, with a few items.
package org.bukkit;

public enum Material { AIR, STONE, BREAD, DIAMOND_SWORD }
