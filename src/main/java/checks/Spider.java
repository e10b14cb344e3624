/*
 * Four move handlers each compare the absolute vertical change of a move with fixed heights and
 * flag on an exact match. Type A tests three heights, and types B, C and D test one each. All four
 * skip dead, creative and flying players, and only type A also skips players near a slab or stair.
 * Each type has its own Spider.Type setting, but all share Main.options, Main.spider, the
 * Spider.VLs messages and the per-player count. A flag calls setTo(e.getFrom()), so any handler
 * that runs later for the same event reads a yDiff of 0 and returns.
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

public class Spider implements Listener {
	/**
	 * The first of the three type A heights. Each is compared with == against the absolute
	 * vertical change.
	 */
	private double typeAHeightOne = 0.20000000298023224;
	/**
	 * Height used only by type D.
	 */
	private double typeDHeight = 0.41999998688633977;
	/**
	 * This is the same value as typeAHeightThree, so one move can match both TypeA and TypeB and be counted
	 * twice.
	 */
	private double typeBHeight = 0.3499999940395355; 
	private double typeAHeightTwo = 0.5;
	/**
	 * Height used only by type C.
	 */
	private double typeCHeight = 0.699999988079071;
	private double typeAHeightThree = 0.3499999940395355;
	  Main m;
	  public Spider(Main main)
	  {
	    this.m = main;
	  }
	  
	    @EventHandler
	      public void onSpider(PlayerMoveEvent e){
	      Player p = e.getPlayer();
	      if(p.isDead()) return;
	      // Only type A has the slab and stair exemptions. The other handlers test the same moves
	      // without them.
	      if(UtilBlock.isNearSlab(p)) return;
	      if(p.getGameMode().equals(GameMode.CREATIVE)) return;
	      if(p.isFlying()) return;
	      if(UtilBlock.isNearStair(p)) return;
	      // Absolute value, so a fall of one of these sizes matches just as a climb does.
	      double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
	      if(yDiff == 0) return;
	      // Any one of the three type A heights matches. Equality is exact, so a change off by the
	      // smallest step does not.
	      if((yDiff == typeAHeightOne || yDiff == typeAHeightTwo || yDiff == typeAHeightThree) && Utile.getConfig("Spider.TypeA", true) && Main.options.contains(p)){
	    	  if(Main.spider.contains(p)){
	    		  // The count shown is read before addViolation, so it is one less than the count
	    		  // stored after this flag.
	    		  Check.onFlag(Utile.getMessage("Flag-Cheat")
	    				  .replace("<player>", p.getName()) + HackType.Spider + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
	    		  // Undoing the move also changes the destination that later handlers for this
	    		  // event read.
	    		  e.setTo(e.getFrom());
	    		  ViolationManager.addViolation(p);
	    	  }
	    	  // These thresholds run for every matching move, even when the player is not in
	    	  // Main.spider, and they read a count that every check raises.
	    	  if(ViolationManager.getViolations(p) == 5){
	    		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.5", "").replace("<player>", p.getName()));
	    	  }
	    	  if(ViolationManager.getViolations(p) == 10){
	    		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.10", "").replace("<player>", p.getName()));
	    	  }
	    	  if(ViolationManager.getViolations(p) == 15){
	    		  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.15", "").replace("<player>", p.getName()));
	    	  }
	    	  if(!Utile.getConfig("Spider.TypeA", false)){
	    		  if(!Main.options.contains(p)){
	    			  return;
	    		  }
	    		  if(!Main.spider.contains(p)){
	    			  return;
	    		  }
	    	  }
	      }
	    }
		    @EventHandler
		    public void onSpiderB(PlayerMoveEvent e){
		    	Player p = e.getPlayer();
		    	 // Unlike type A, there is no slab or stair exemption here.
		    	 if(p.isDead()) return;
		    	  if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		    	  if(p.isFlying()) return;
		          double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		          if(yDiff == 0) return;
		    	  // Only the single type B height matches.
		    	  if(yDiff == typeBHeight && Utile.getConfig("Spider.TypeB", true) && Main.options.contains(p)){
		    		  if(Main.spider.contains(p)){
		    			  Check.onFlag(Utile.getMessage("Flag-Cheat")
		    					  .replace("<player>", p.getName()) + HackType.Spider + " Type §7[§cB§7] (x" + ViolationManager.getViolations(p) + ")");
		    			  // The reset gives any later Spider handler a yDiff of 0 for this event.
		    			  e.setTo(e.getFrom());
		    			  ViolationManager.addViolation(p);
		    		  }
		    		  // The same Spider.VLs messages as the other types, so the type that reaches
		    		  // 5 cannot be told apart here.
		    		  if(ViolationManager.getViolations(p) == 5){
		    			  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.5", "").replace("<player>", p.getName()));
		    		  }
		    		  if(ViolationManager.getViolations(p) == 10){
		    			  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.10", "").replace("<player>", p.getName()));
		    		  }
		    		  if(ViolationManager.getViolations(p) == 15){
		    			  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.15", "").replace("<player>", p.getName()));
		    		  }
		    		  if(!Utile.getConfig("Spider.TypeB", false)){
		    			  if(!Main.options.contains(p)){
		    				  return;
		    			  }
		    			  if(!Main.spider.contains(p)){
		    				  return;
		    			  }
		    		  }
		    	  }
		      }
		        @EventHandler
		        public void onSpiderC(PlayerMoveEvent e){
		        	Player p = e.getPlayer();
		        	 if(p.isDead()) return;
		        	  if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		        	  if(p.isFlying()) return;
		        	  double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		        	  if(yDiff == 0) return;
		        	  // Type C matches only typeCHeight, with exact equality.
		        	  if(yDiff == typeCHeight && Utile.getConfig("Spider.TypeC", true) && Main.options.contains(p)){
		        		  if(Main.spider.contains(p)){
		        			  Check.onFlag(Utile.getMessage("Flag-Cheat")
		        					  .replace("<player>", p.getName()) + HackType.Spider + " Type §7[§cC§7] (x" + ViolationManager.getViolations(p) + ")");
		        			  // The move is undone before the violation is added.
		        			  e.setTo(e.getFrom());
		        			  ViolationManager.addViolation(p);
		        		  }
		        		  if(ViolationManager.getViolations(p) == 5){
		        			  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.5", "").replace("<player>", p.getName()));
		        		  }
		        		  if(ViolationManager.getViolations(p) == 10){
		        			  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.10", "").replace("<player>", p.getName()));
		        		  }
		        		  if(ViolationManager.getViolations(p) == 15){
		        			  Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.15", "").replace("<player>", p.getName()));
		        		  }
		        		  if(!Utile.getConfig("Spider.TypeC", false)){
		        			  if(!Main.options.contains(p)){
		        				  return;
		        			  }
		        			  if(!Main.spider.contains(p)){
		        				  return;
		        			  }
		        		  }
		        	  }
		          }
		@EventHandler
		public void onSpiderD(PlayerMoveEvent e){
					Player p = e.getPlayer();
					if(p.isDead()) return;
			      	if(p.getGameMode().equals(GameMode.CREATIVE)) return;
			      	if(p.isFlying()) return;
			      	double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
			      	if(yDiff == 0) return;
			      	// Type D matches only typeDHeight, with exact equality.
			      	if(yDiff == typeDHeight && Utile.getConfig("Spider.TypeD", true) && Main.options.contains(p)){
			      		if(Main.spider.contains(p)){
			      			Check.onFlag(Utile.getMessage("Flag-Cheat")
			      					.replace("<player>", p.getName()) + HackType.Spider + " Type §7[§cD§7] (x" + ViolationManager.getViolations(p) + ")");
			      			// The move is undone before the violation is added.
			      			e.setTo(e.getFrom());
			      			ViolationManager.addViolation(p);
			      		}
			      		if(ViolationManager.getViolations(p) == 5){
			      			Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.5", "").replace("<player>", p.getName()));
			      		}
			      		if(ViolationManager.getViolations(p) == 10){
			      			Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.10", "").replace("<player>", p.getName()));
			      		}
			      		if(ViolationManager.getViolations(p) == 15){
			      			Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Spider.VLs.15", "").replace("<player>", p.getName()));
			      		}
			      		if(!Utile.getConfig("Spider.TypeD", false)){
			      			if(!Main.options.contains(p)){
			      				return;
			      			}
			      			if(!Main.spider.contains(p)){
			      				return;
			      			}
			      		}
			      	}
	        }
	}
