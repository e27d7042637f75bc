// Stand-in for CraftBukkit's item meta: its parts by name.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.*;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem extends HashMap<String, Object> implements ItemMeta {
    public boolean hasDisplayName() { return containsKey("name"); }
    public boolean hasLore() { return containsKey("lore"); }

    /**
     * Returns the stored set; Bukkit returns a copy.
     */
    @SuppressWarnings("unchecked")
    public Set<ItemFlag> getItemFlags() { return (Set<ItemFlag>) getOrDefault("flags", Collections.emptySet()); }
}
