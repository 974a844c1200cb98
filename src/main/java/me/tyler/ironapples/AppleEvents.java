/*
 * Enforces Iron Apple rules on crafting and eating. Crafting blanks the result for viewers without
 * permission when the config asks for it. Eating is cancelled in every matching case, and the
 * plugin applies the effect itself. With no cooldown entry, the code stores the configured
 * cooldown in the shared map, removes one apple from the hand and adds each enabled effect from
 * the config. With an entry, it reports the remaining seconds. Both the permission-checked path
 * and the unchecked path follow the same steps.
 */
package me.tyler.ironapples;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AppleEvents implements Listener {
	
	/**
	 * Supplies the config and the reference item that every check compares against.
	 */
	private IronApples plugin;
	
	public AppleEvents(IronApples main) {
		plugin = main;
	}
	
	@EventHandler
	public void onCraft(PrepareItemCraftEvent e) {
		// A crafted result counts as an Iron Apple only if its material and display name both
		// match a freshly built reference item. Any other recipe passes through untouched.
		if (e.getRecipe() != null && e.getRecipe().getResult().getType() == plugin.ironApple(1).getType() && plugin.ironApple(1).getItemMeta().getDisplayName().equals(e.getRecipe().getResult().getItemMeta().getDisplayName())) {
			if (plugin.getConfig().getBoolean("use-permission-to-craft")) {
				for (HumanEntity he : e.getViewers()) {
					if (he instanceof Player) {
						Player player = (Player) he;
						if (!player.hasPermission("ironapples.craft")) {
							// The result is shared by everyone viewing the grid, so one viewer
							// without permission blanks it for all of them.
							e.getInventory().setResult(new ItemStack(Material.AIR));
							player.sendMessage(ChatColor.RED + "You do not have permission to craft Iron Apples.");
						}
					}
					
				}
			}
		}
	}
	
	@EventHandler
	public void onEat(PlayerItemConsumeEvent e) {
		if (e.getItem().getType() == Material.GOLDEN_APPLE) {
			String name = plugin.getConfig().getString("iron-apple.name");
			if (e.getItem().hasItemMeta()) {
				// The stored config name still holds '&' codes, so it is translated before being
				// compared with the item's coloured display name.
				if (e.getItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', name))) {
					if (plugin.getConfig().getBoolean("use-permission-to-eat")) {
						if(e.getPlayer().hasPermission("ironapples.eat")) {
							if (!IronApples.cd.containsKey(e.getPlayer().getName()) ) {
								// Cancelling stops the normal consumption, so the lines below
								// remove one apple by hand and apply only the configured effects.
								e.setCancelled(true);
								
								int cool = plugin.getConfig().getInt("cooldown");
								IronApples.cd.put(e.getPlayer().getName(), cool);
								// The consumed item is matched against the main hand, and the off
								// hand is assumed otherwise.
								ItemStack hand = e.getPlayer().getInventory().getItemInMainHand().equals(e.getItem()) ? e.getPlayer().getInventory().getItemInMainHand() : e.getPlayer().getInventory().getItemInOffHand();
								hand.setAmount(hand.getAmount() - 1);
								e.getPlayer().updateInventory();
								
								for (String s : plugin.getConfig().getConfigurationSection("iron-apple.effects").getKeys(false)) {
									// Section keys that are not potion effect names give null and
									// are skipped.
									PotionEffectType pet = PotionEffectType.getByName(s);
									if (pet != null) {
										if (plugin.getConfig().getBoolean("iron-apple.effects." + s + ".use")) {
											// The config level starts at 1 and the amplifier
											// starts at 0, so level 2 becomes amplifier 1.
											int level = plugin.getConfig().getInt("iron-apple.effects." + s + ".level") - 1;
											// Duration is in seconds and converted to ticks, for
											// example 10 becomes 200.
											int dur = plugin.getConfig().getInt("iron-apple.effects." + s + ".duration") * 20;
											e.getPlayer().addPotionEffect(new PotionEffect(pet, dur, level, true));
										}
									}
								}
							} else {
								e.setCancelled(true);
								// The map value is the remaining seconds as counted down by the
								// repeating task.
								int i = IronApples.cd.get(e.getPlayer().getName());
								e.getPlayer().sendMessage(ChatColor.RED + "You can not eat another Iron Apple for " + ChatColor.WHITE + i + ChatColor.RED + " seconds!");
							}
						} else {
							e.setCancelled(true);
							e.getPlayer().sendMessage(ChatColor.RED + "You do not have permission to eat Iron Apples.");
						}
					} else {
						// Without the permission setting, everyone follows the same cooldown,
						// consume and effect steps as the path above.
						if (!IronApples.cd.containsKey(e.getPlayer().getName()) ) {
							e.setCancelled(true);
							
							int cool = plugin.getConfig().getInt("cooldown");
							IronApples.cd.put(e.getPlayer().getName(), cool);
							ItemStack hand = e.getPlayer().getInventory().getItemInMainHand().equals(e.getItem()) ? e.getPlayer().getInventory().getItemInMainHand() : e.getPlayer().getInventory().getItemInOffHand();
							hand.setAmount(hand.getAmount() - 1);
							e.getPlayer().updateInventory();
								
							for (String s : plugin.getConfig().getConfigurationSection("iron-apple.effects").getKeys(false)) {
								PotionEffectType pet = PotionEffectType.getByName(s);
								if (pet != null) {
									if (plugin.getConfig().getBoolean("iron-apple.effects." + s + ".use")) {
										int level = plugin.getConfig().getInt("iron-apple.effects." + s + ".level") - 1;
										int dur = plugin.getConfig().getInt("iron-apple.effects." + s + ".duration") * 20;
										e.getPlayer().addPotionEffect(new PotionEffect(pet, dur, level, true));
									}
								}
							}
						} else {
							e.setCancelled(true);
							int i = IronApples.cd.get(e.getPlayer().getName());
							e.getPlayer().sendMessage(ChatColor.RED + "You can not eat another Iron Apple for " + ChatColor.WHITE + i + ChatColor.RED + " seconds!");
						}
					}
				}
			}
		}
	}
}
