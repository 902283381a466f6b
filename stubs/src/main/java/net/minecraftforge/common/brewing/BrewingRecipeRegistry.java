// Stand-in for Forge's BrewingRecipeRegistry: the recipes a brewing stand asks, in the order they were added.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class BrewingRecipeRegistry {
    private static final List<IBrewingRecipe> RECIPES = new ArrayList<>();

    public static void addRecipe(IBrewingRecipe recipe) {
        RECIPES.add(recipe);
    }

    /**
     * Unlike Forge, which rejects an empty input or ingredient first, this goes straight to the
     * recipes.
     */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        for (IBrewingRecipe recipe : RECIPES) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.isEmpty()) {
                return output;
            }
        }
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "air")));
    }
}
