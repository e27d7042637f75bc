// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.Set;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
    boolean hasDisplayName();
    boolean hasLore();
    Set<ItemFlag> getItemFlags();
}
