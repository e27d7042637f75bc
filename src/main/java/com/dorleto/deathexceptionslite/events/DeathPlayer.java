/*
 * At death, decides which drops are on the protected list, pulls them out of the death drops and
 * parks them in the shared data map keyed by the player's UUID string. RespawnPlayer hands them
 * back from there and PlayerLeave persists them.
 */
package com.dorleto.deathexceptionslite.events;

import com.dorleto.deathexceptionslite.ItemDB.ItemDAO;
import com.dorleto.deathexceptionslite.Utils.ConsoleUtils;
import com.dorleto.deathexceptionslite.Utils.PlayerUtils;
import com.dorleto.deathexceptionslite.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DeathPlayer {
    
    public static final Map<String, List<ItemStack>> data = new HashMap<>(); // Map with the items that death player had
    private final ConsoleUtils console = new ConsoleUtils();
    private final boolean debugMode = main.getPlugin(main.class).getConfig().getBoolean("debug_mode");

    public void listen(PlayerDeathEvent e) {
        PlayerUtils player = new PlayerUtils(e.getEntity());
        // Iterates a copy because matching stacks are removed from e.getDrops() inside the loop.
        List<ItemStack> itemsDropped = new ArrayList<ItemStack>() {{ addAll(e.getDrops()); }};
        List<ItemStack> itemsProtected = ItemDAO.getAllItems();
        List<ItemStack> itemsToRespawn = new ArrayList<>();

        itemsProtected.forEach(itemProtected -> itemsDropped.forEach(itemDropped -> {
            final ItemStack itmDropClone = itemDropped.clone();
            itmDropClone.setDurability((short) 0);
            // The removal also acts as a guard: once a stack is gone, a second matching protected
            // entry gets false and cannot add it again. Example: a protected diamond sword matches
            // a worn sword through its zeroed clone, and the worn original is kept.
            if (itemProtected.isSimilar(itmDropClone) && e.getDrops().remove(itemDropped)) {
                if (debugMode) console.infoMsg("Adding item to respawn: " + itemDropped.getType());
                itemsToRespawn.add(itemDropped);
            }
        }));
        // An empty list is still stored and replaces any earlier entry for this player.
        data.put(player.getUUID(), itemsToRespawn);
        if (debugMode) console.infoMsg("Data saved: " + data.toString());
    }
}
