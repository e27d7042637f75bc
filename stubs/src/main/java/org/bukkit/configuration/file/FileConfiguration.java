// Stand-in for Bukkit's FileConfiguration; a dotted path is one flat key.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

public abstract class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();

    public boolean isSet(String path) { return root.containsKey(path); }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return root.get(path) instanceof Boolean ? (Boolean) root.get(path) : def; }
    /**
     * Ignores addDefault values, which Bukkit returns for unset paths.
     */
    public String getString(String path) { return isSet(path) ? root.get(path).toString() : null; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Converts every element; Bukkit skips non-scalar ones.
        if (root.get(path) instanceof List) for (Object item : (List<?>) root.get(path)) list.add(String.valueOf(item));
        return list;
    }

    public void set(String path, Object value) {
        if (value == null) root.remove(path);
        else root.put(path, value);
    }

    public abstract void save(File file) throws IOException;
}
