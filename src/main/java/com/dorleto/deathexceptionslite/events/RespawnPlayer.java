/*
 * On respawn, gives back the items DeathPlayer set aside for this player and tells them, in the
 * configured language, which item types were recovered. It then clears their entry from the shared
 * map.
 */
package com.dorleto.deathexceptionslite.events;

import com.dorleto.deathexceptionslite.Utils.PlayerUtils;
import com.dorleto.deathexceptionslite.main;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class RespawnPlayer {

    public void listen(PlayerRespawnEvent e) {
        PlayerUtils player = new PlayerUtils(e.getPlayer());

        if (!DeathPlayer.data.containsKey(player.getUUID())) return;
        // give items
        DeathPlayer.data.get(player.getUUID()).forEach(itm -> player.get().getInventory().addItem(itm));
        // show friendly info
        Set<String> itemTypes = new HashSet<String>() {{
            // A set lists each type once: two diamond swords and a shield give DIAMOND_SWORD and
            // SHIELD, in no fixed order.
            DeathPlayer.data.get(player.getUUID()).forEach(itm -> add(itm.getType().toString()));
        }};
        player.sendColoredMsg(Messages.ITEMS_SAVED.get() + "\n&f" + String.join(", ", itemTypes));

        // Clearing the entry stops the same items from being given again on a later respawn.
        DeathPlayer.data.remove(player.getUUID());
    }

    public enum Messages {

        ITEMS_SAVED(
                "&aYou have recovered some items because they were into exception drop list:",
                "&aHas recuperado algunos items porque estaban en la lista de excepciones de dropeo:",
                "&aВы восстановили некоторые элементы, потому что они были в списке исключений:"
        );

        private final String EN;
        private final String ES;
        private final String RUS;

        Messages(String EN, String ES, String RUS) {
            this.EN = EN;
            this.ES = ES;
            this.RUS = RUS;
        }

        public String get() {
            // Reads "lang" on every call, so a reloaded config applies at once. ES and RUS in any
            // letter case pick those texts, and every other code falls back to English.
            switch (main.getPlugin(main.class).getConfig().getString("lang").toUpperCase()) {
                case "ES":
                    return ES;
                case "RUS":
                    return RUS;
                default:
                    return EN;
            }
        }

    } // END enum
}
