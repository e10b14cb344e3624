package utils;

import flameanticheat.Main;

/**
 * Reads the plug-in's config.yml.
 */
public class Utile {

	/** A check's on/off switch, such as "HighJump.TypeA". */
	public static boolean getConfig(String path, boolean def) {
		return Main.getInstance().getConfig().getBoolean(path, def);
	}

	/** The console message for a violation level, such as "HighJump.VLs.5". */
	public static String getVLs(String path, String def) {
		return Main.getInstance().getConfig().getString(path, def);
	}

	/** A message such as "Flag-Cheat", to which the checks append the check's name, type and count. */
	public static String getMessage(String name) {
		return Main.getInstance().getConfig().getString(name, "");
	}
}
