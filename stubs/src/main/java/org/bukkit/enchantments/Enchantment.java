// Stand-in for Bukkit's Enchantment.
package org.bukkit.enchantments;

public abstract class Enchantment implements java.io.Serializable { }
