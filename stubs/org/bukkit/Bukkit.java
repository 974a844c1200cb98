// Stand-in for the game server and its API (see README).
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Bukkit implements Server, PluginManager {

	public static Bukkit server;
	public final File folder;
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long tick;
	private final PrintStream out;
	private final Map<String, Person> online = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private JavaPlugin plugin;

	public Bukkit(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		server = this;
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit(new File("."), System.out);
		server.start();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.line(in.nextLine());
		}
		server.plugin.onDisable();
	}

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String name) {
		// Exact name match ignoring case; Bukkit's getPlayer also accepts a unique name prefix.
		return server.online.get(name.toLowerCase());
	}

	public void start() throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = description;
		plugin.onEnable();
		out.println(description.get("name") + " enabled");
	}

	public void line(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			switch (a[0]) {
			case "join":
				online.put(a[1].toLowerCase(), new Person(a[1], new HashSet<>(Arrays.asList(a).subList(2, a.length))));
				break;
			case "quit":
				online.remove(a[1].toLowerCase());
				break;
			case "craft":
				ShapedRecipe match = null;
				for (ShapedRecipe recipe : recipes) {
					match = recipe.matches(Arrays.copyOfRange(a, 2, 11)) ? recipe : match;
				}
				PrepareItemCraftEvent craft = new PrepareItemCraftEvent(match, player(a[1]));
				fire(craft);
				out.println("result: " + (craft.result == null || craft.result.getType() == Material.AIR ? "empty" : craft.result));
				break;
			case "eat":
				Person player = player(a[1]);
				ItemStack item = a.length > 2 ? player.getItemInOffHand() : player.getItemInMainHand();
				PlayerItemConsumeEvent eat = new PlayerItemConsumeEvent(player, item);
				fire(eat);
				if (!eat.cancelled) {
					item.setAmount(item.getAmount() - 1);
					player.updateInventory();
				}
				break;
			case "pick":
				player(a[1]).addItem(new ItemStack(Material.valueOf(a[2])));
				break;
			case "wait":
				for (long end = tick + 20 * Long.parseLong(a[1]); tick < end;) {
					tick++;
					for (BukkitRunnable task : tasks) {
						if (task.next == tick) {
							task.run();
							task.next += task.period;
						}
					}
				}
				break;
			case "as":
				command(player(a[1]), Arrays.copyOfRange(a, 2, a.length));
				break;
			default:
				command(new Person("console", null), a);
			}
		} catch (Exception e) {
			out.println("error: " + e);
		}
	}

	private Person player(String name) {
		return Objects.requireNonNull(online.get(name.toLowerCase()), name + " is not online");
	}

	private void command(Person sender, String[] a) {
		if (((Map<?, ?>) plugin.description.get("commands")).containsKey(a[0].toLowerCase())) {
			plugin.onCommand(sender, new Command(a[0].toLowerCase()), a[0], Arrays.copyOfRange(a, 1, a.length));
		} else {
			sender.sendMessage("Unknown command: " + a[0]);
		}
	}

	private void fire(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in reflection order, with no priorities or ignoreCancelled handling
				// as in Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return online.values();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored.
		listeners.add(listener);
	}

	public boolean addRecipe(Recipe recipe) {
		// Only shaped recipes are accepted; any other Recipe fails the cast.
		return recipes.add((ShapedRecipe) recipe);
	}

	class Person implements Player, PlayerInventory {

		private final String name;
		private final Set<String> permissions;
		private final List<ItemStack> items = new ArrayList<>();

		Person(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return permissions == null || permissions.contains(permission);
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + net.md_5.bungee.api.ChatColor.stripColor(message));
		}

		public PlayerInventory getInventory() {
			return this;
		}

		/**
		 * Returns the first stored stack rather than a held slot as in Bukkit.
		 */
		public ItemStack getItemInMainHand() {
			items.removeIf(item -> item.getAmount() < 1);
			return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0);
		}

		public ItemStack getItemInOffHand() {
			return items.isEmpty() ? getItemInMainHand() : items.get(items.size() - 1);
		}

		/**
		 * Always returns an empty map, with no stacking or full inventory, unlike Bukkit, which
		 * reports leftovers.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
			items.addAll(Arrays.asList(add));
			return new HashMap<>();
		}

		public void updateInventory() {
			getItemInMainHand();
			out.println(name + "'s inventory: " + items);
		}

		public boolean addPotionEffect(PotionEffect effect) {
			out.println(name + " gets " + effect);
			// Always true; the effect is only printed.
			return true;
		}
	}
}
