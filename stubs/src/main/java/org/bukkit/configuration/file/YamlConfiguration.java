// Stand-in for Bukkit's YamlConfiguration, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    final Map<String, Object> defaults = new LinkedHashMap<>();

    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(this); }
    public void addDefault(String path, Object value) { defaults.put(path, value); }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(root).getBytes(StandardCharsets.UTF_8));
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) try (InputStream in = new FileInputStream(file)) {
            Map<String, Object> loaded = new Yaml().load(in);
            if (loaded != null) config.root = loaded;
        } catch (IOException e) {
            // Bukkit logs this and returns an empty configuration instead.
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
