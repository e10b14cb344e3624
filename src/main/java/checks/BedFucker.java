/*
 * Watches block breaks and flags a player who breaks a bed or a dragon egg whose type differs from
 * the block in their line of sight within three blocks; the flagged break is cancelled. Each of
 * the two handlers receives every BlockBreakEvent and filters by material. One reports as Type A
 * under the TypeA switch, the other as Type B under the TypeB switch. Both need the player to be
 * in Main.options and Main.bed to flag, share the BedBreak message keys, and add one violation per
 * flag through ViolationManager.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import utils.Utile;
import utils.ViolationManager;

public class BedFucker implements Listener {
	
	Main m;

	public BedFucker(Main main){
		m = main;
	}

	@EventHandler
	public void onBedFucker(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(e.getBlock().getType().equals(Material.BED_BLOCK)) {
			// With a null transparent set, getTargetBlock returns the first non-air block along
			// the player's view within three blocks. If nothing is hit, it returns the last block
			// checked, which is air, so that case also mismatches the bed.
			Block target = p.getTargetBlock(null, 3);
			// Only the type id is compared, not the location, so breaking one bed while looking at
			// a different bed within range is not flagged.
			if(target.getTypeId() != e.getBlock().getTypeId()){
				if(Utile.getConfig("BedFucker.TypeA", true)){
					if(Main.options.contains(p)){
						if(Main.bed.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName())+HackType.BedBreak+" Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
							// Cancelling keeps the bed in place. The violation is added after the
							// message, so the message shows the count from before this flag.
							e.setCancelled(true);
							ViolationManager.addViolation(p);
							}else{
								// Console messages go out only when the player is missing from
								// either set and the count is exactly 5, 10 or 15.
								if(ViolationManager.getViolations(p)==5){
			                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("BedBreak.VLs.5", "").replace("<player>", p.getName()));
			                                            }
			                                        if(ViolationManager.getViolations(p)==10){
			                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("BedBreak.VLs.10", "").replace("<player>", p.getName()));
			                                            }
			                                        if(ViolationManager.getViolations(p)==15){
			                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("BedBreak.VLs.15", "").replace("<player>", p.getName()));
			                                            }
			                                        if(!Utile.getConfig("BedFucker.TypeA", false)){
			                                    	if(Main.options.contains(p)){
			                                    		if(Main.bed.contains(p)){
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
	@EventHandler
	public void onBedFuckerB(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// This is the same line-of-sight test as the bed handler, applied to dragon eggs and
		// reported as Type B.
		if(e.getBlock().getType().equals(Material.DRAGON_EGG)) {
			Block target = p.getTargetBlock(null, 3);
			if(target.getTypeId() != e.getBlock().getTypeId()){
				// This handler is gated by its own TypeB switch, so either type can be turned off
				// without affecting the other.
				if(Utile.getConfig("BedFucker.TypeB", true)){
					if(Main.options.contains(p)){
						if(Main.bed.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName())+HackType.BedBreak+" Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
							e.setCancelled(true);
							ViolationManager.addViolation(p);
							}else{
								if(ViolationManager.getViolations(p)==5){
			                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("BedBreak.VLs.5", "").replace("<player>", p.getName()));
			                                            }
			                                        if(ViolationManager.getViolations(p)==10){
			                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("BedBreak.VLs.10", "").replace("<player>", p.getName()));
			                                            }
			                                        if(ViolationManager.getViolations(p)==15){
			                                            Bukkit.getConsoleSender().sendMessage(Utile.getVLs("BedBreak.VLs.15", "").replace("<player>", p.getName()));
			                                            }
			                                        if(!Utile.getConfig("BedFucker.TypeB", false)){
			                                    	if(Main.options.contains(p)){
			                                    		if(Main.bed.contains(p)){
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
