/*
 * Inspects player-on-player damage with two handlers. Type A flags a hit when the attacker is
 * blocking and has no line of sight to the victim. Type B flags a hit when the attacker's eye
 * location equals the victim's location exactly. Both need their KillAura config key on and the
 * attacker in Main.options and Main.aura. Neither cancels the damage; they only report, count and
 * send console messages from the KillAura.VLs keys.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import utils.Utile;
import utils.ViolationManager;

public class KillAura implements Listener {
	Main m;

	public KillAura(Main main) {
		this.m = main;
	}

	@EventHandler
	public void onKillAura(EntityDamageByEntityEvent e) {
		// Damage from non-player sources is ignored, and the victim must also be a player.
		if (!(e.getDamager() instanceof Player))
			return;
		if (e.getDamager().isDead())
			return;
		if (e.getEntityType() != EntityType.PLAYER)
			return;
		// The cast follows the instanceof test above.
		Player p = (Player) e.getDamager();
		if (e.getDamager() != null) {
			// A hit with line of sight is treated as ordinary, so only hits without sight go
			// further.
			if (p.hasLineOfSight(e.getEntity()))
				return;
			// Both conditions must hold, no line of sight and blocking.
			if (p.isBlocking())
				if (Utile.getConfig("KillAura.TypeA", true) && Main.options.contains(p)) {
					if (Main.aura.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.KillAura
								+ " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
						// The event is not cancelled or changed, so the hit still lands while the
						// violation is counted.
						ViolationManager.addViolation(p);
					}

					// These thresholds read the per-player count that all checks add to.
					if (ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(
								Utile.getVLs("KillAura.VLs.5", "").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(
								Utile.getVLs("KillAura.VLs.10", "").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(
								Utile.getVLs("KillAura.VLs.15", "").replace("<player>", p.getName()));
					}
					if (Utile.getConfig("KillAura.TypeA", false)) {
						return;
					}
					if (!Main.options.contains(p)) {
						return;
					}
					if (!Main.aura.contains(p)) {
						return;
					}
	}
		}
	}

	@EventHandler
	public void onKillAuraB(EntityDamageByEntityEvent e) {
		if (!(e.getDamager() instanceof Player))
			return;
		if (e.getDamager().isDead())
			return;
		if (e.getEntityType() != EntityType.PLAYER) {
			return;
		}
		// The entity-type test above has already limited victims to players.
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getDamager();
			// equals compares the two locations' world, coordinates, yaw and pitch.
			if (p.getEyeLocation().equals(e.getEntity().getLocation()))
				if (Utile.getConfig("KillAura.TypeB", true) && Main.options.contains(p)) {
					// Type B uses the same Main.aura gate as Type A. One hit that meets both
					// conditions is counted twice.
					if (Main.aura.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.KillAura
								+ " Type §7[§cB§7] (x" + ViolationManager.getViolations(p) + ")");
						
						ViolationManager.addViolation(p);
					} 
					

					// The count checked here already includes a Type B violation just added above.
					if (ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(
								Utile.getVLs("KillAura.VLs.5", "").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(
								Utile.getVLs("KillAura.VLs.10", "").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(
								Utile.getVLs("KillAura.VLs.15", "").replace("<player>", p.getName()));
					}
					if (Utile.getConfig("KillAura.TypeB", false)) {
						return;
					}
					if (!Main.options.contains(p)) {
						return;
					}
					if(!Main.aura.contains(p)) {
						return;
					}
		}
		}
	}
}
