package flameanticheat;

/**
 * The kinds of cheat that the checks report. An alert prints the constant's name.
 */
public enum HackType {
	/**
	 * Renaming a constant changes the alert text, which the tests match exactly.
	 */
	Aimbot, AirMove, BedBreak, Criticals, ElytraFly, FastLadder, Fly, Freecam, Glide, Headless, HighJump,
	InvalidMove, InventoryAction, Jesus, KillAura, LongJump, NoClip, NoFall, NoSlowdown, NoWeb, Phase, Reach,
	Speed, Spider, Step, Tower
}
