/*
 * Holds one YAML file with its loaded configuration, and turns ItemStacks into Base64 text of a
 * Bukkit object stream and back. The constructor may first copy a same-named jar resource, then
 * loads the file and writes it out when it is still missing.
 */
package com.dorleto.deathexceptionslite.Utils;

import com.dorleto.deathexceptionslite.main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class YamlJBDC {

    private final File file;
    private FileConfiguration config;
    private final ConsoleUtils console = new ConsoleUtils();

    public YamlJBDC(String folder, String fileName, boolean fromResource) {
        this.file = new File(folder, fileName);
        // saveResource copies into the plugin's data folder and never overwrites, so the copy is
        // the file loaded below only when folder is that data folder.
        if (fromResource) main.getPlugin(main.class).saveResource(fileName, false);
        reloadConfig();
        if (!this.file.exists()) SaveFile();
    }

    public FileConfiguration getConfig() {
        return this.config;
    }

    public boolean SaveFile() {
        try {
            this.config.save(this.file);
            return true;
        } catch (IOException e) {
            console.infoMsg("Could not save " + this.file.getName() + ": " + e);
            return false;
        }
    }

    public void reloadConfig() {
        // Replaces the configuration object, so any FileConfiguration taken from getConfig earlier
        // no longer reflects the file.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    public String serializeItem(ItemStack item) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
            out.writeObject(item);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Encoded only after the try block, once closing has flushed all bytes into the buffer.
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public ItemStack deserializeItem(String data) {
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            return (ItemStack) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
