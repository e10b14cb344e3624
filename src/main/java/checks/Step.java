/*
 * Flags a move that rises 1.7 blocks or more in one move event, unless the rise exactly equals one
 * of four listed values. Dead, flying and creative players, the jump effect and being near a slime
 * block exempt a move. With Step.TypeA on and the player in Main.options, a player in Main.step
 * gets a flag, the move is undone and a violation is added. The count then picks console messages
 * at 5, 10 and 15.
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
import org.bukkit.potion.PotionEffectType;

import utils.UtilBlock;
import utils.Utile;
import utils.ViolationManager;

public class Step implements Listener {
	Main m;
	public Step(Main main) {
		m = main;
	}
	@EventHandler
	public void onStep(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()) return;
		if(p.isFlying()) return;
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		if(p.hasPotionEffect(PotionEffectType.JUMP)) return;
		// All exemptions are tested before any height is read.
		if(UtilBlock.isNearSlimeBlock(p)) return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// Signed rise, positive only when the destination is higher, so falls never reach the
		// tests below.
		double rise = e.getTo().getY() - e.getFrom().getY();
		if(rise >= 1.7){
		     // Inside this branch the rise is positive, so yDiff equals it. Each listed value
		     // exempts only that exact rise. A rise of 2.0 matches none and goes on to be flagged,
		     // while a rise of 1.5 never gets past the 1.7 test.
		     if(yDiff != 4.121599926948548){
		    	 if(yDiff != 2.6506727432391415){
		    		 if(yDiff != 2.7847680527038534){
		    			 if(yDiff != 2.519259337406041){
		    				 if(Utile.getConfig("Step.TypeA", true) && Main.options.contains(p)){
		    					 if(Main.step.contains(p)){
		    						 // The count shown is read before addViolation, so it is one
		    						 // less than the count stored afterwards.
		    						 Check.onFlag(Utile.getMessage("Flag-Cheat")
		    								 .replace("<player>", p.getName()) + HackType.Step + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
		    						 e.setTo(e.getFrom());
		    						 ViolationManager.addViolation(p);
		    					 }
		    					 // These thresholds run even when the player is not in Main.step.
		    					 if(ViolationManager.getViolations(p) == 5){
		    						 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Step.VLs.5", "").replace("<player>", p.getName()));
		    					 }
		    					 if(ViolationManager.getViolations(p) == 10){
		    						 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Step.VLs.10", "").replace("<player>", p.getName()));
		    					 }
		    					 if(ViolationManager.getViolations(p) == 15){
		    						 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Step.VLs.15", "").replace("<player>", p.getName()));
		    					 }
		    					 if(!Utile.getConfig("Step.TypeA", false)){
		    						 if(!Main.options.contains(p)){
		    							 return;
		    						 }
		    						 if(!Main.step.contains(p)){
		    							 return;
		    						 }
		    					 }
		    				  }
		    			 }
		    		 }
		    	 }
		     }
		}
	}
}
