// Stand-in.
package org.bukkit.event.inventory;

import java.util.Collections;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent {

	private final Recipe recipe;
	private final HumanEntity viewer;
	public ItemStack result;

	public PrepareItemCraftEvent(Recipe recipe, HumanEntity viewer) {
		this.recipe = recipe;
		this.viewer = viewer;
		result = recipe == null ? null : recipe.getResult();
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public List<HumanEntity> getViewers() {
		return Collections.singletonList(viewer);
	}

	public CraftingInventory getInventory() {
		// Only setResult is offered, and it writes this event's result field.
		return item -> result = item;
	}
}
