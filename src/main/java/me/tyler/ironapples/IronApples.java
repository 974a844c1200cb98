/*
 * Plugin entry point. On enable it saves the default config if none exists and creates the shared
 * cooldown map. It then starts the once-per-second countdown task, registers the event listener
 * and adds the crafting recipe. The Iron Apple item is built from the config's name and lore, both
 * by the recipe and by the give command. The admin command reloads the config or gives apples to
 * an online player.
 */
package me.tyler.ironapples;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class IronApples extends JavaPlugin {

	/**
	 * Maps player names to remaining cooldown seconds. It is created in onEnable, filled by the
	 * eat handler and counted down by the repeating task.
	 */
	public static HashMap<String, Integer> cd;
	
	public BukkitTask AppleCooldown;
	
	public void onEnable() {
		// The default config is written only when no file exists, so existing edits are kept.
		File config = new File(getDataFolder(), "config.yml");
		if (!config.exists()) {
			this.saveDefaultConfig();
		}
		
		cd = new HashMap<String, Integer>();
			
		// The task first runs after 20 ticks and then every 20 ticks, which is one second at the
		// normal tick rate.
		AppleCooldown = new AppleCooldown().runTaskTimer(this, 20, 20);
		
		this.getServer().getPluginManager().registerEvents(new AppleEvents(this), this);
		
		// The recipe result is built from the config as it stands at enable time.
		this.getServer().addRecipe(shapedRecipe());
	}
	
	public ShapedRecipe shapedRecipe() {
		ItemStack ironApple = ironApple(1);
		ShapedRecipe shaped = new ShapedRecipe(ironApple);
		// Eight iron nuggets surround one apple.
		shaped.shape("***", "*a*", "***");
		shaped.setIngredient('*', Material.IRON_NUGGET);
		shaped.setIngredient('a', Material.APPLE);
		return shaped;
	}
	
	/**
	 * Name and lore are read from the config on each call, with '&' colour codes translated, so
	 * each new item reflects the current config.
	 */
	public ItemStack ironApple(int amt) {
		ItemStack is = new ItemStack(Material.GOLDEN_APPLE, amt);
		ItemMeta im = is.getItemMeta();
		String name = this.getConfig().getString("iron-apple.name");
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		
		List<String> lore = this.getConfig().getStringList("iron-apple.lore");
		ArrayList<String> colorLore = new ArrayList<>();
		for (String s : lore) {
			colorLore.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		im.setLore(colorLore);
		is.setItemMeta(im);
		
		return is;
	}
	
	public void onDisable() {
		
	}
	
	/**
	 * It always returns true, so Bukkit never prints the command's own usage text, and every
	 * message comes from the branches below.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ironapples")) {
			if (sender.hasPermission("ironapples.admin")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + " /ironapples reload " + ChatColor.GRAY + "(Reload config)");
					sender.sendMessage(ChatColor.RED + " /ironapples give (player) (amount) " + ChatColor.GRAY + "(Give iron apple)");
				} else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("reload")) {
						this.reloadConfig();
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "IronApples Configuration Reloaded!");
					} else if (args[0].equalsIgnoreCase("give")) {
						sender.sendMessage(ChatColor.RED + "Usage: /ironapples give (player) (amount)");
					} else {
						sender.sendMessage(ChatColor.RED + "Unknown command. Use /ironapples for a list of commands.");
					}
				} else if (args.length == 2) {
					if (args[0].equalsIgnoreCase("give")) {
						sender.sendMessage(ChatColor.RED + "Usage: /ironapples give (player) (amount)");
					} else {
						sender.sendMessage(ChatColor.RED + "Unknown command. Use /ironapples for a list of commands.");
					}
				} else if (args.length == 3) {
					if (args[0].equalsIgnoreCase("give")) {
						Player target = Bukkit.getPlayer(args[1]);
						if (target != null) {
							try {
								// Anything that is not an integer is caught below and reported as
								// an invalid amount.
								int i = Integer.parseInt(args[2]);
								target.getInventory().addItem(ironApple(i));
								target.updateInventory();
								sender.sendMessage(ChatColor.GREEN + "You gave " + i + " Iron Apple(s) to " + target.getName() + ".");
							} catch(NumberFormatException e) {
								sender.sendMessage(ChatColor.RED + "Invalid amount.");
							}
						} else {
							sender.sendMessage(ChatColor.RED + "Player not found.");
						}
					} else {
						sender.sendMessage(ChatColor.RED + "Unknown command. Use /ironapples for a list of commands.");
					}
				} else  if (args.length > 3) {
					sender.sendMessage(ChatColor.RED + "Too many arguments. Use /ironapples for a list of commands.");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "No permission.");
			}
		}
		return true;
	}

}
