// Stand-in for Minecraft's PotionUtils: reads and writes the potion a stack holds.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static Potion getPotion(ItemStack stack) {
        return stack.potion;
    }

    public static ItemStack setPotion(ItemStack stack, Potion potion) {
        stack.potion = potion;
        return stack;
    }
}
