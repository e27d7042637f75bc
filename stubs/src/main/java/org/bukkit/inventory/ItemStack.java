// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Java-serialized here; Bukkit's ItemStack is ConfigurationSerializable, not Serializable.
 */
public class ItemStack implements Serializable {
    private final Material type;
    private final int amount;
    private short durability;
    private CraftMetaItem meta = new CraftMetaItem();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public void setDurability(short durability) { this.durability = durability; }
    /**
     * Returns the live meta; Bukkit returns a copy that setItemMeta must store.
     */
    public ItemMeta getItemMeta() { return meta; }

    @SuppressWarnings("unchecked")
    public Map<Enchantment, Integer> getEnchantments() { return (Map<Enchantment, Integer>) meta.getOrDefault("enchants", Collections.emptyMap()); }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && durability == stack.durability && meta.equals(stack.meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.durability = durability;
        copy.meta = (CraftMetaItem) meta.clone();
        return copy;
    }

    @Override
    public String toString() { return type + " x" + amount + (durability == 0 ? "" : " damage " + durability); }
}
