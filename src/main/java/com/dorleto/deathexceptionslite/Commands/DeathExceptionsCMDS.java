/*
 * Executes the /de command. The first argument picks an Arguments value: list prints the stored
 * item types from ItemDAO, and reload rereads the main config plus the items and playerLeft files.
 * Any other argument acts on the sending player's held item, removing it for REMOVE or else saving
 * it once ItemDAO's VERIFY_RESULT is "OK". Replies come from Messages and pass through send, which
 * turns & codes into colors.
 */
package com.dorleto.deathexceptionslite.Commands;

import com.dorleto.deathexceptionslite.ItemDB.ItemDAO;
import com.dorleto.deathexceptionslite.main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DeathExceptionsCMDS implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Matching ignores case, so "/de LIST" selects LIST; with no arguments or an unknown word,
        // arg stays null and only the usage line is sent.
        Arguments arg = null;
        for (Arguments value : Arguments.values()) {
            if (args.length > 0 && value.get().equalsIgnoreCase(args[0])) arg = value;
        }
        if (arg == null) return send(sender, Messages.USAGE.get());
        final main mainInstance = main.getPlugin(main.class);
        switch (arg) {
            case LIST:
                StringBuilder list = new StringBuilder(Messages.LIST_HEADER.get());
                ItemDAO.getAllItems().forEach(itm -> list.append("\n&f- ").append(itm.getType()));
                return send(sender, list.toString());
            case RELOAD:
                // Messages.get reads lang from the main config on every call, so a changed
                // language applies from the very next reply after this reload.
                mainInstance.reloadConfig();
                mainInstance.items.reloadConfig();
                mainInstance.playerLeft.reloadConfig();
                return send(sender, Messages.RELOADED.get());
            default:
                // LIST and RELOAD work from the console, but any other argument needs a player's
                // held item.
                if (!(sender instanceof Player)) return send(sender, Messages.ONLY_PLAYERS.get());
                ItemStack item = ((Player) sender).getInventory().getItemInHand();
                if (item == null || item.getType() == Material.AIR) return send(sender, Messages.EMPTY_HAND.get());
                ItemDAO itemDAO = new ItemDAO(item);
                // REMOVE skips the VERIFY_RESULT check; false from remove() means the item was not
                // listed.
                if (arg == Arguments.REMOVE) return send(sender, itemDAO.remove() ? Messages.ITEM_REMOVED.get() : Messages.NOT_LISTED.get());
                // Any verification result other than "OK" is itself the reply text.
                if (!itemDAO.VERIFY_RESULT.equals("OK")) return send(sender, itemDAO.VERIFY_RESULT);
                return send(sender, itemDAO.save() ? Messages.ITEM_ADDED.get() : Messages.ALREADY_LISTED.get());
        }
    }

    private boolean send(CommandSender sender, String msg) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        return true;
    }

    /**
     * Runs while the Messages constants are built, so the main plugin must be registered by then;
     * the URL is read only once.
     */
    private static String proUrl() {
        return main.getPlugin(main.class).PRO_URL;
    }

    public enum Messages {

        ONLY_PRO_VERSION("&6PRO only: &b" + proUrl(), "&6Solo PRO: &b" + proUrl(), "&6Только PRO: &b" + proUrl()),
        CONTAINS_ENCHANTS("&cHas enchantments.", "&cTiene encantamientos.", "&cЕсть чары."),
        CONTAINS_NBT("&cHas custom NBT.", "&cTiene NBT propio.", "&cЕсть NBT."),
        CONTAINS_DISPLAYNAME("&cHas a custom name.", "&cTiene nombre propio.", "&cЕсть имя."),
        CONTAINS_LORE("&cHas lore.", "&cTiene lore.", "&cЕсть лор."),
        CONTAINS_FLAGS("&cHas flags.", "&cTiene flags.", "&cЕсть флаги."),
        ITEM_ADDED("&aAdded.", "&aAñadido.", "&aДобавлено."),
        ALREADY_LISTED("&cAlready listed.", "&cYa está en la lista.", "&cУже в списке."),
        ITEM_REMOVED("&aRemoved.", "&aEliminado.", "&aУдалено."),
        NOT_LISTED("&cNot listed.", "&cNo está en la lista.", "&cНет в списке."),
        EMPTY_HAND("&cHold an item.", "&cSostén un item.", "&cВозьмите предмет."),
        ONLY_PLAYERS("&cPlayers only.", "&cSolo jugadores.", "&cТолько игроки."),
        LIST_HEADER("&aListed items:", "&aItems listados:", "&aВ списке:"),
        RELOADED("&aReloaded.", "&aRecargado.", "&aПерезагружено."),
        USAGE("&e/de <add|remove|list|reload>", "&e/de <add|remove|list|reload>", "&e/de <add|remove|list|reload>");

        private final String EN;
        private final String ES;
        private final String RUS;

        Messages(String EN, String ES, String RUS) {
            this.EN = EN;
            this.ES = ES;
            this.RUS = RUS;
        }

        public String get() {
            // Requires lang in config.yml; the value is upper-cased, so "es" selects Spanish, and
            // anything other than ES or RUS falls back to English.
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
