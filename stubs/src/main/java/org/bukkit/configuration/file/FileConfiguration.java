/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file's values, found by dotted paths; keys compare as strings, so "a.5" finds the key 5. */
public class FileConfiguration {
    private final Object root;

    /** Reads YAML from in; a null stream is an empty file. */
    public FileConfiguration(InputStream in) {
        root = in == null ? null : new Yaml().load(in);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            Object next = null;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                if (String.valueOf(entry.getKey()).equals(key)) {
                    next = entry.getValue();
                }
            }
            node = next;
        }
        return node;
    }
}
