/*
 * Restores pending items for a player who quit before respawning. Entries under players.<uuid> in
 * the playersLeft store are deserialized into DeathPlayer.data. That entry is then deleted and the
 * file is saved and reloaded.
 */
package com.dorleto.deathexceptionslite.events;

import com.dorleto.deathexceptionslite.Utils.ConsoleUtils;
import com.dorleto.deathexceptionslite.Utils.PlayerUtils;
import com.dorleto.deathexceptionslite.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin {

    private final ConsoleUtils console = new ConsoleUtils();
    private final main mainInstance = main.getPlugin(main.class);
    private final boolean debugMode = mainInstance.getConfig().getBoolean("debug_mode");

    public void listen(PlayerJoinEvent e) {
        PlayerUtils player = new PlayerUtils(e.getPlayer());
        // getString returns null when the player has no stored entry, so players without pending
        // items exit here.
        if (mainInstance.playerLeft.getConfig().getString("players." + player.getUUID()) == null) {
            if (debugMode) console.infoMsg("The player " + player.get().getDisplayName() + " is not registered into playersLeft.yml");
            return;
        }
        List<ItemStack> itemsLoaded = new ArrayList<ItemStack>() {{
            mainInstance.playerLeft.getConfig().getStringList("players." + player.getUUID()).forEach(itm -> add(mainInstance.items.deserializeItem(itm)));
        }};
        // The items are not given here; they wait in the map for the next respawn, and any
        // in-memory entry for this UUID is replaced.
        DeathPlayer.data.put(player.getUUID(), itemsLoaded);        // synchronize data saved

        // update playersLeft.yml
        mainInstance.playerLeft.getConfig().set("players." + player.getUUID(), null);
        mainInstance.playerLeft.SaveFile();
        mainInstance.playerLeft.reloadConfig();

        if (debugMode) console.infoMsg("Items loaded: " + itemsLoaded.toString());
        if (debugMode) console.infoMsg("Data: " + DeathPlayer.data.toString());
    }
}
