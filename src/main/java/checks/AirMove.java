/*
 * Flags a player whose change in height between two positions equals one fixed value, and pushes
 * the move back by resetting the destination to the origin. The check runs only with the AirMove
 * TypeA switch on. It flags only players in both Main.options and Main.speed; others get the 5, 10
 * and 15 console messages, based on the violation count.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;
import utils.ViolationManager;

public class AirMove implements Listener {
	
	Main m;
		
		public AirMove(Main main){
			m = main;
		}
	/**
	 * This value is compared for exact equality. From Y minus to Y is negative when the player
	 * rises, so it matches a rise of about 0.58 blocks.
	 */
	double typeAHeight = -0.5800000131130217;

	@EventHandler
	public void airMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead()) return;
			// Math.nextAfter moves the Y difference one ulp toward the yaw difference, or returns
			// the yaw difference if the two are equal. With an unchanged yaw the direction is
			// zero, so a negative difference is nudged one ulp toward zero before the comparison.
			double heightDiff =  Math.nextAfter(e.getFrom().getY() -e.getTo().getY(), e.getFrom().getYaw() -e.getTo().getYaw());
			if (heightDiff == typeAHeight && Utile.getConfig("AirMove.TypeA", true)){
				if(Main.options.contains(p)){
					if(Main.speed.contains(p)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName())+HackType.AirMove+" Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")"); 
					// Setting the destination to the origin undoes the movement without cancelling
					// the event.
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
					}else{
						if(ViolationManager.getViolations(p)==5){
	                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("AirMove.VLs.5", "").replace("<player>", p.getName()));
	                                            }
	                                        if(ViolationManager.getViolations(p)==10){
	                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("AirMove.VLs.10", "").replace("<player>", p.getName()));
	                                            }
	                                        if(ViolationManager.getViolations(p)==15){
	                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("AirMove.VLs.15", "").replace("<player>", p.getName()));
	                                            }
	                                        if(!Utile.getConfig("AirMove.TypeA", false)){
	                                    	if(Main.options.contains(p)){
	                                    		if(Main.speed.contains(p)){
	                                    			return;
	                                    		}
	                                    	}
	                                    }
				} 
				}
		}
}
}
