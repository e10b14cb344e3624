/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** A plain class here, an interface in Bukkit. */
public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    /**
     * Loads the plug-in whose plugin.yml is on the class path (where Bukkit reads it from the jar):
     * creates the class that its main names, with the data folder pluginsFolder/name.
     */
    public Plugin loadPlugin(File pluginsFolder) {
        try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            FileConfiguration description = new FileConfiguration(in);
            String name = description.getString("name", null);
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main", null))
                    .getDeclaredConstructor().newInstance();
            plugin.init(new File(pluginsFolder, name));
            return plugin;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the plug-in from plugin.yml", e);
        }
    }

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
    }

    /** Records each @EventHandler method of the listener. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }

    /** Calls every recorded method whose parameter type the event is, in the order they were recorded. */
    public void callEvent(Event event) {
        for (int i = 0; i < handlers.size(); i++) {
            Method method = handlers.get(i);
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listeners.get(i), event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to "
                            + method, e.getCause());
                }
            }
        }
    }
}
