package flameanticheat;

/**
 * The check names that the alerts print.
 */
public enum HackType {
	Aimbot, AirMove, BedBreak, Criticals, ElytraFly, FastLadder, Freecam, Glide, Headless, HighJump, InvalidMove,
	InventoryAction, Jesus, KillAura, LongJump, NoClip, NoFall, NoSlowdown, Phase, Reach, Speed, Spider, Step, Tower
}
