/*
 * Wraps one item stack for the protected-items list kept under the "items" key of the plugin's
 * items store. The constructor checks the item against the lite edition's limits and keeps a copy
 * with durability set to zero. save and remove then add or delete that copy's serialized form, and
 * getAllItems rebuilds every stored entry. save does not look at VERIFY_RESULT, so callers must
 * check it before saving.
 */
package com.dorleto.deathexceptionslite.ItemDB;

import com.dorleto.deathexceptionslite.Commands.DeathExceptionsCMDS;
import com.dorleto.deathexceptionslite.Utils.ConsoleUtils;
import com.dorleto.deathexceptionslite.Utils.YamlJBDC;
import com.dorleto.deathexceptionslite.main;

import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class ItemDAO {

    /**
     * Holds "OK" when the item passed every check; otherwise it holds the first failing check's
     * message, followed on a new line by the upgrade notice.
     */
    public final String VERIFY_RESULT;
    private final ItemStack item; // !important!
    // dependencies
    private final main mainInstance = main.getPlugin(main.class);
    private final ConsoleUtils console = new ConsoleUtils();

    public ItemDAO(ItemStack item) {
        // Verification runs on the caller's stack before cloning, so it sees the original
        // durability. Zeroing durability on the copy makes a damaged and an undamaged item of the
        // same kind serialize identically, which matches how DeathPlayer compares drops.
        this.VERIFY_RESULT = verifyItem(item);
        this.item = item.clone();
        this.item.setDurability((short) 0); // !important!
    }

    // ---------
    // Methods
    // ---------
    public final String verifyItem(ItemStack item) {
        // Checks run in a fixed order and the first failure wins: enchantments, custom NBT,
        // display name, lore, then item flags. Custom NBT is detected by comparing the item's NBT
        // text with that of a second wrapper whose custom NBT was cleared.
        final NBTItem nbtItem = new NBTItem(item);
        final NBTItem nbtItemCleared = new NBTItem(item);
        final String updateVersion = DeathExceptionsCMDS.Messages.ONLY_PRO_VERSION.get();
        if (!item.getEnchantments().isEmpty()) return DeathExceptionsCMDS.Messages.CONTAINS_ENCHANTS.get() + "\n" + updateVersion;
        nbtItemCleared.clearCustomNBT();
        if (!nbtItem.toString().equals(nbtItemCleared.toString()))  return DeathExceptionsCMDS.Messages.CONTAINS_NBT.get() + "\n" + updateVersion;
        if (item.getItemMeta().hasDisplayName()) return DeathExceptionsCMDS.Messages.CONTAINS_DISPLAYNAME.get() + "\n" + updateVersion;
        if (item.getItemMeta().hasLore()) return DeathExceptionsCMDS.Messages.CONTAINS_LORE.get() + "\n" + updateVersion;
        if (!item.getItemMeta().getItemFlags().isEmpty())  return DeathExceptionsCMDS.Messages.CONTAINS_FLAGS.get() + "\n" + updateVersion;
        return "OK"; // result is correct
    }

    public ItemStack getItem() {
        return this.item;
    }

    public boolean save() {
        // Saving item on items.yml
        YamlJBDC items = mainInstance.items;
        List<String> allItems = items.getConfig().getStringList("items");
        if (allItems == null) allItems = new ArrayList<String>();
        String itemResult = items.serializeItem(this.item);
        // Duplicates are refused before anything is written, so the same serialized item never
        // appears twice and a false result means nothing changed.
        if (allItems.contains(itemResult)) return false;
        allItems.add(itemResult);
        items.getConfig().set("items", allItems);
        if (mainInstance.getConfig().getBoolean("debug_mode")) {
            allItems.forEach(res -> {
                ItemStack itm = items.deserializeItem(res);
                console.infoMsg("Item: " + itm.toString());
                console.infoMsg("Material: " + itm.getType());
                console.infoMsg("NBT: " + new NBTItem(itm).toString());
            });
        }
        return items.SaveFile();
    }

    public boolean remove() {
        List<String> itemsLoaded = mainInstance.items.getConfig().getStringList("items");
        String serializedObj = mainInstance.items.serializeItem(this.item);
        // The return is true whenever a matching entry was found; only the first equal entry is
        // removed.
        if (!itemsLoaded.contains(serializedObj))
            return false; // item doesn't exist
        itemsLoaded.remove(serializedObj);
        mainInstance.items.getConfig().set("items", itemsLoaded);
        mainInstance.items.SaveFile();
        if (mainInstance.getConfig().getBoolean("debug_mode")) {
            console.infoMsg("Eliminating item: " + this.item.toString());
            console.infoMsg("Serialize data: " + serializedObj);
        }
        return true;
    }

    // Static
    public static List<ItemStack> getAllItems() {
        // Builds the list in an instance initializer of an anonymous ArrayList and deserializes
        // entries in stored order; with no stored entries the list is empty.
        return new ArrayList<ItemStack>() {{
            final main mainInstance = main.getPlugin(main.class);
            List<String> itemsLoaded = mainInstance.items.getConfig().getStringList("items");
            itemsLoaded.forEach(itm -> add(mainInstance.items.deserializeItem(itm)));
        }};
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ItemDAO{");
        sb.append("VERIFY_RESULT=").append(this.VERIFY_RESULT);
        sb.append(", ItemStack=").append(this.item);
        sb.append(", memory=").append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
