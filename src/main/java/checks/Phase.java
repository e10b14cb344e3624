/*
 * Flags a move whose vertical change, taken as an absolute value, exactly equals one of two fixed
 * heights. With Phase.TypeA on and the player in Main.options, a player also in Main.phase gets a
 * flag message, the move is undone and a violation is added. The per-player count then picks
 * console messages at 5, 10 and 15.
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

public class Phase implements Listener {
	private double typeAHeightOne = 8.988465674311579E307;
	private double typeAHeightTwo = 0.09000000000000341;
	Main m;
	public Phase(Main main) {
		m = main;
	}
	@EventHandler
	public void onPhase(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()) return;
		// Absolute value, so a drop and a rise of the same size match alike.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff == 0) return;
	      // Matching uses ==, so a change one double step away from either field does not match.
	      if((yDiff == typeAHeightOne || yDiff == typeAHeightTwo) && Utile.getConfig("Phase.TypeA", true) && Main.options.contains(p)){
	    	  if(Main.phase.contains(p)){
	    		  // The count shown is read before addViolation, so it is one less than the count
	    		  // stored after this flag.
	    		  Check.onFlag(Utile.getMessage("Flag-Cheat")
	    				  .replace("<player>", p.getName()) + HackType.Phase + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
	    		  e.setTo(e.getFrom());
	    		  ViolationManager.addViolation(p);
	    	  }
	    	  // These thresholds test the per-player count even when the player is not in
	    	  // Main.phase.
	    	  if(ViolationManager.getViolations(p) == 5){
	    		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Phase.VLs.5", "").replace("<player>", p.getName()));
	    	  }
	    	  if(ViolationManager.getViolations(p) == 10){
	    		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Phase.VLs.10", "").replace("<player>", p.getName()));
	    	  }
	    	  if(ViolationManager.getViolations(p) == 15){
	    		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Phase.VLs.15", "").replace("<player>", p.getName()));
	    	  }
	    	  if(!Utile.getConfig("Phase.TypeA", false)){
	    		  if(!Main.options.contains(p)){
	    			  return;
	    		  }
	    		  if(!Main.phase.contains(p)){
	    			  return;
	    		  }
	    	  }
	      }
	    }
	  }
