// Stand-in for NBT-API's NBTItem, on a copy of the item.
package de.tr7zw.nbtapi;

import org.bukkit.craftbukkit.v1_16_R3.CraftMetaItem;
import org.bukkit.inventory.ItemStack;

public class NBTItem {
    private final CraftMetaItem meta;

    public NBTItem(ItemStack item) { meta = (CraftMetaItem) item.clone().getItemMeta(); }
    public void clearCustomNBT() { meta.remove("nbt"); }

    @Override
    public String toString() { return "{" + meta.getOrDefault("nbt", "") + "}"; }
}
