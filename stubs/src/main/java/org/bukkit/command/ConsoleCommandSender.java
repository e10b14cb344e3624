/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.command;

/** A plain class here, an interface in Bukkit. The console is standard output. */
public class ConsoleCommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
