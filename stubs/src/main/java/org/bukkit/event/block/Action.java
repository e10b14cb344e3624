/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
