/*
 * Listens to player movement and flags a player whose yaw changes between two positions by exactly
 * one of seven fixed amounts. Dead, creative, flying and vehicle-riding players, and moves with no
 * yaw change, are skipped first. When a move matches, the TypeA switch is on and the player is in
 * both Main.options and Main.aimbot, it sends a flag message with the current violation count and
 * then adds one violation through ViolationManager. Otherwise the console gets a configured
 * message when the count is exactly 5, 10 or 15.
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

import utils.Utile;
import utils.ViolationManager;

public class AimBot implements Listener{

	Main m;
        
	public AimBot(Main main){
		m = main;
	}
	
        /**
         * These yaw deltas are matched by exact double equality, so a difference that is off by
         * even one bit from one of them is not caught.
         */
        private double typeAYawOne = 0.00003051757812500000;
	private double typeAYawTwo = 0.00007629394531250000;
	private double typeAYawThree = 0.00050354003906250000;
        
        private double typeAYawFour = 0.00006103515625000000;
        private double typeAYawFive = 0.0001220703125000;
        private double typeAYawSix = 0.000244140625000;

        
        
        private double typeAYawSeven = 0.000732421875;

       @EventHandler
	public void onAimBot(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if (p.isDead()) return;
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.isFlying()){
			return;
		}
		if(e.getPlayer()==null){
			return;
		}
		// getYaw returns a float, so the subtraction happens in float and is widened to double.
		// Each constant is exactly representable as a float, which is what lets equality hold.
		double yDiff =  Math.abs(e.getFrom().getYaw() -e.getTo().getYaw());
		// An unchanged yaw ends the check here, so moves that change only position go no further.
		if(yDiff == 0.0){
			return;
		}
		if (p.isInsideVehicle()) return;
		if(yDiff==typeAYawOne||yDiff==typeAYawThree||yDiff==typeAYawTwo
				|| yDiff==typeAYawFour||yDiff==typeAYawFive||yDiff==typeAYawSix||yDiff==typeAYawSeven){
                    if(Utile.getConfig("AimBot.TypeA", true)){
                        // Both sets must hold the player for a flag. The message shows the count
                        // from before this flag's addViolation raises it.
                        if(Main.options.contains(p) && Main.aimbot.contains(p)){
                                Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName())+HackType.Aimbot+" Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
                                ViolationManager.addViolation(p);
                                }else{
                                    // These thresholds are checked only when the player is missing
                                    // from one of the sets. They fire only on an exact count, so a
                                    // count that goes past 5 without landing on it sends nothing.
                                    if(ViolationManager.getViolations(p)==5){
                                        Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Aimbot.VLs.5", "").replace("<player>", p.getName()));
                                        }
                                    if(ViolationManager.getViolations(p)==10){
                                        Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Aimbot.VLs.10", "").replace("<player>", p.getName()));
                                        }
                                    if(ViolationManager.getViolations(p)==15){
                                        Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Aimbot.VLs.15", "").replace("<player>", p.getName()));
                                        }
                                    if(!Utile.getConfig("AimBot.TypeA", false)){
                                        if(Main.options.contains(p)){
                                            if(Main.aimbot.contains(p)){
                                         return;
                                                }
                                            }
                                        }
                                    }
                            }
                        }
		}
}
