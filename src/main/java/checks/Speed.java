/*
 * Flags a move that covers 0.56 blocks or more horizontally in one move event, ignoring height.
 * Rising moves, creative mode, flight, the speed effect, riding and holding a firework charge are
 * exempt. With Speed.TypeI on and the player in Main.options, a player in Main.speed gets a flag,
 * the move is undone and a violation is added.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import utils.Utile;
import utils.ViolationManager;

public class Speed implements Listener {
	Main m;
	public Speed(Main main) {
		m = main;
	}
	@EventHandler
	public void onSpeed(PlayerMoveEvent e){
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		// Y is zeroed on both vectors so only X and Z count. toVector returns a new vector, so the
		// event's locations are untouched.
		Vector vec = to.toVector().setY(0);
		// Moving 0.4 on X and 0.4 on Z gives sqrt(0.32) ≈ 0.566, which is flagged.
		double distance = vec.distance(from.toVector().setY(0));
		// Only level or falling moves go on, and any upward move returns.
		if(from.getY() < to.getY()) return;
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		if(p.isFlying()) return;
		if(p.hasPotionEffect(PotionEffectType.SPEED)) return;
		if(p.isInsideVehicle()) return;
		if(p.getItemInHand().getType().equals(Material.FIREWORK_CHARGE)) return;
		if(distance >= 0.56 && Utile.getConfig("Speed.TypeI", true) && Main.options.contains(p)){
			if(Main.speed.contains(p)){
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.Speed + " Type §7[§cI§7] (x" + ViolationManager.getViolations(p) + ")");
				e.setTo(e.getFrom());
				ViolationManager.addViolation(p);
			}
			if(ViolationManager.getViolations(p) == 5){
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Speed.VLs.5", "").replace("<player>", p.getName()));
			}
			if(ViolationManager.getViolations(p) == 10){
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Speed.VLs.10", "").replace("<player>", p.getName()));
			}
			if(ViolationManager.getViolations(p) == 15){
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Speed.VLs.15", "").replace("<player>", p.getName()));
			}
			if(!Utile.getConfig("Speed.TypeI", false)){
				if(!Main.options.contains(p)){
					return;
				}
				if(!Main.speed.contains(p)){
					return;
				}
			}
		}
	}
}
