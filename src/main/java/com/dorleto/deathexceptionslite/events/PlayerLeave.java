/*
 * When a player with items still waiting in DeathPlayer.data quits, serializes those items under
 * players.<uuid> in the playersLeft store and saves it. The in-memory entry is then dropped so
 * PlayerJoin can restore the items later.
 */
package com.dorleto.deathexceptionslite.events;

import com.dorleto.deathexceptionslite.Utils.PlayerUtils;
import com.dorleto.deathexceptionslite.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerLeave {

    public void listen(PlayerQuitEvent e) {
        PlayerUtils player = new PlayerUtils(e.getPlayer());
        if (!DeathPlayer.data.containsKey(player.getUUID())) return;
        final main mainInstance = main.getPlugin(main.class);
        List<String> itemSerialized = new ArrayList<String>(){{
            DeathPlayer.data.get(player.getUUID()).forEach(item -> add(mainInstance.items.serializeItem(item)));
        }};
        mainInstance.playerLeft.getConfig().set("players." + player.getUUID(), itemSerialized);
        mainInstance.playerLeft.SaveFile();
        // The entry is removed after the file is written, so the items are held on disk rather
        // than in memory while the player is away.
        DeathPlayer.data.remove(player.getUUID());
    }

}
