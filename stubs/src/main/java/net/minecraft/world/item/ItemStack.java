// Stand-in for Minecraft's ItemStack: one item, and the potion it holds in place of its tag.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    private final Item item;
    public Potion potion;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "air"));
    }
}
