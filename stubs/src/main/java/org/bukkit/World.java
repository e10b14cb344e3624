/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** A plain class here, an interface in Bukkit. Every block is air until its type is set. */
public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
    }
}
