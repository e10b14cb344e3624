/*
 * Flags suspicious vertical movement with two move handlers. Type A skips players who are dead,
 * asleep, in a vehicle or swimming, and type B skips players who are dead, in creative mode or
 * flying. A flag sends the message, sends the player back to the origin and raises the violation
 * count. Type A reads the vertical change first as a signed value and then as an absolute value.
 * Type B shifts the signed drop by one ulp before comparing it. Every flag needs Main.options and
 * Main.glide, and console messages go out at counts 5, 10 and 15 through the Glide threshold keys.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.UtilBlock;
import utils.Utile;
import utils.ViolationManager;

/**
 * Type A has two branches in one handler: a signed drop of exactly 0.125, then absolute changes
 * equal to typeAHeightOne or typeAHeightTwo. Type B, in a separate handler, tests typeBHeight.
 */
public class Glide implements Listener{

	private double typeAHeightOne = 0.009999999776482582;
	private double typeAHeightTwo = 0.07999999821186066;
	private double typeBHeight = 0.04999999999999715;

	Main m ;

	public Glide(Main main) {
		this.m = main; 
	}

	@EventHandler
	public void onGlide(PlayerMoveEvent e) {

		final Player p = e.getPlayer();

		if(p.isDead()){
			return;
		}

		if(p.isSleeping())return;
		if(p.isInsideVehicle())return;
		// UtilBlock.isSwimming is applied to type A only, while type B has its own skips for
		// creative mode and flying.
		if(UtilBlock.isSwimming(p))return;

		// Signed as destination minus origin, so only a fall of exactly 0.125 matches, for example
		// from y 65.0 to 64.875. A rise of 0.125 does not match.
		if((e.getTo().getY()-e.getFrom().getY()) == -0.125 ){
			if(Utile.getConfig("Glide.TypeA", true)) {
				if (Main.options.contains(p)) {
					if (Main.glide.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Glide + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);

					}

					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.5", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.10", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.15", "").replace("<player>", p.getName()));
					}

				
					// These returns decide whether the second branch runs. The method ends here
					// when Utile.getConfig gives true for Glide.TypeA with false as its second
					// argument, or when the player is not in Main.glide.
					if(Utile.getConfig("Glide.TypeA", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.glide.contains(p))return;}
			}}


		// getTo is read again here. A move already sent back to its origin in the first branch
		// gives yDiff 0 and returns on the next line.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff == 0D)return;

		// This branch checks only Main.options and Main.glide before flagging, and it reports
		// under type A.
		if(yDiff == typeAHeightOne || yDiff == typeAHeightTwo) {

			if (Main.options.contains(p)) {
				if (Main.glide.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Glide + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
					
				}
				if(ViolationManager.getViolations(p) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.5", "").replace("<player>", p.getName()));
				}

				if(ViolationManager.getViolations(p) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.10", "").replace("<player>", p.getName()));
				}

				if(ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.15", "").replace("<player>", p.getName()));
				}

			
				if(Utile.getConfig("Glide.TypeA", false))return;
				if(Utile.getConfig("Glide.TypeA", false))return;
				if(!Main.options.contains(p))return;
				if(!Main.glide.contains(p))return;
			}
		}
	}


	@EventHandler
	public void onGlideB(PlayerMoveEvent e) {

		final Player p = e.getPlayer();

		if(p.isDead()){
			return;
		}
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.isFlying())return;

		// Math.nextAfter shifts the signed drop by one ulp toward the yaw change. The yaw change
		// only gives the direction. So heightDiff equals typeBHeight only when the drop is the
		// double adjacent to it. If the drop already equals the yaw change, that value comes back
		// unchanged.
		double heightDiff = Math.nextAfter((e.getFrom().getY()-e.getTo().getY()), e.getFrom().getYaw()-e.getTo().getYaw());
		// heightDiff is origin minus destination, so it is positive for a drop, the reverse of the
		// signed value in type A's first branch.
		if(heightDiff == typeBHeight){
			if(Utile.getConfig("Glide.TypeB", true)) {

				if (Main.options.contains(p)) {
					if (Main.glide.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Glide + " Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						
					}
					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.5", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.10", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Glide.VLs.15", "").replace("<player>", p.getName()));
					}

					if(Utile.getConfig("Glide.TypeA", false))return;
					if(Utile.getConfig("Glide.TypeB", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.glide.contains(p))return;
				}
			}
		}
	}


}
