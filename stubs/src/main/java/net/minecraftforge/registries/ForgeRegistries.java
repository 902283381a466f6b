// Stand-in for Forge's ForgeRegistries, holding the vanilla entries the mod looks up as the game would.
package net.minecraftforge.registries;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;

public class ForgeRegistries {
    /**
     * Only the vanilla names listed here exist, so any other vanilla lookup gives null, while the
     * game's registries hold every vanilla entry.
     */
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS =
            vanilla(name -> new MobEffect(), "resistance saturation haste");
    public static final ForgeRegistry<Item> ITEMS = vanilla(name -> new Item(),
            "air potion splash_potion lingering_potion iron_block cake pumpkin_pie"
                    + " redstone glowstone_dust gunpowder dragon_breath");
    public static final ForgeRegistry<Potion> POTIONS = vanilla(Potion::new, "water awkward");

    private static <V> ForgeRegistry<V> vanilla(Function<String, V> create, String names) {
        ForgeRegistry<V> registry = new ForgeRegistry<>();
        for (String name : names.split(" ")) {
            registry.register(new ResourceLocation("minecraft", name), create.apply(name));
        }
        return registry;
    }
}
