package flameanticheat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Check {

	/**
	 * Sends a check's alert to every online player holding anticheat.alerts, and to the console.
	 */
	public static void onFlag(String message) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("anticheat.alerts")) {
				p.sendMessage(message);
			}
		}
		Bukkit.getConsoleSender().sendMessage(message);
	}
}
