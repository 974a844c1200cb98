// Stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {

	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<>();
	private String[] rows;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ItemStack getResult() {
		return result;
	}

	/**
	 * Exact 3x3 match by material name; unset keys must be AIR, with no shifting.
	 */
	public boolean matches(String[] grid) {
		for (int i = 0; i < 9; i++) {
			if (!ingredients.getOrDefault(rows[i / 3].charAt(i % 3), Material.AIR).name().equalsIgnoreCase(grid[i])) {
				return false;
			}
		}
		return true;
	}
}
