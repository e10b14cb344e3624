/*
 * Flags a player whose hit lands on another player from more than 3.76 blocks away, measured
 * between the two entities' locations. The victim must be a living player and the damager must be
 * a player. Reach.TypeA and Main.options gate the check, and Main.reach decides whether a flag and
 * a violation are recorded. The hit itself is not cancelled, and the count picks console messages
 * at 5, 10 and 15.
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

public class Reach implements Listener {
	Main m;
	public Reach(Main main) {
		m = main;
	}
	@EventHandler
	public void onReach(EntityDamageByEntityEvent e){
		// Any victim that is not a player stops here.
		if(e.getEntityType() != EntityType.PLAYER) return;
		if(e.getEntityType() == EntityType.ARROW) return;
		if(e.getEntityType() == EntityType.ENDER_PEARL) return;
		if(e.getEntityType() == EntityType.CREEPER) return;
		if(e.getEntityType() == EntityType.ZOMBIE) return;
		if(e.getEntityType() == EntityType.PRIMED_TNT) return;
		if(e.getEntityType() == EntityType.FIREBALL) return;
		if(e.getEntityType() == EntityType.WITHER_SKULL) return;
		if(e.getEntityType() == EntityType.WITHER) return;
		if(e.getEntityType() == EntityType.WITCH) return;
		if(e.getEntityType() == EntityType.SKELETON) return;
		if(e.getEntity().isDead()) return;
		 if(e.getEntityType() == EntityType.PLAYER){
		      // This is a full 3D distance between positions. A victim 3 blocks away and 2.5
		      // blocks higher gives sqrt(9 + 6.25) ≈ 3.91, which is above 3.76.
		      if(e.getEntity().getLocation().distance(e.getDamager().getLocation()) > 3.76){
		        // A damager that is not a player, such as a mob, returns here, after the distance
		        // is already measured.
		        if(!(e.getDamager() instanceof Player)) return;
		        Player p = (Player)e.getDamager();
		        if(Utile.getConfig("Reach.TypeA", true) && Main.options.contains(p)){
		        	  // Only players in Main.reach get a flag and a violation. Players in
		        	  // Main.options alone still reach the threshold tests below.
		        	  if(Main.reach.contains(p)){
		        		  Check.onFlag(Utile.getMessage("Flag-Cheat")
		        				  .replace("<player>", p.getName()) + HackType.Reach + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
		        		  ViolationManager.addViolation(p);
		        	  }
		        	  // The thresholds read the same getViolations(p) count that every check in
		        	  // these files raises.
		        	  if(ViolationManager.getViolations(p) == 5){
		        		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Reach.VLs.5", "").replace("<player>", p.getName()));
		        	  }
		        	  if(ViolationManager.getViolations(p) == 10){
		        		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Reach.VLs.10", "").replace("<player>", p.getName()));
		        	  }
		        	  if(ViolationManager.getViolations(p) == 15){
		        		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Reach.VLs.15", "").replace("<player>", p.getName()));
		        	  }
		        	  if(!Utile.getConfig("Reach.TypeA", false)){
		        		  if(!Main.options.contains(p)){
		        			  return;
		        		  }
		        		  if(!Main.reach.contains(p)){
		        			  return;
		        		  }
		        	  }
		        }
		      }
		    }
		    }
	}
