// Stand-in for Bukkit's YamlConfigurationOptions; the header is not written.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final YamlConfiguration config;

    YamlConfigurationOptions(YamlConfiguration config) { this.config = config; }
    public YamlConfigurationOptions header(String value) { return this; }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        // Unlike Bukkit, later addDefault calls are not copied.
        if (value) config.defaults.forEach((path, def) -> { if (!config.isSet(path)) config.set(path, def); });
        return this;
    }
}
