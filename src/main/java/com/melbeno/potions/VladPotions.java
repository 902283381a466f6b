/*
 * Registers eight custom potions and the brewing recipes that produce them. The potions are
 * declared through a deferred register, which the constructor attaches to the mod event bus so
 * they exist once the registry event fires. During common setup, queued work adds exact-match
 * recipes for three routes: awkward potions to base potions, base potions to long or strong
 * variants in all three bottle types, and drinkable to splash to lingering bottles. Each recipe
 * matches its input by item and potion identity, and reads or writes the stack's potion through
 * reflection.
 */
package com.melbeno.potions;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(VladPotions.MODID)
public class VladPotions {
    public static final String MODID = "vladpotions";

    /**
     * Holds the potion entries until the mod bus fires the registry event; the RegistryObject
     * fields below only resolve after that.
     */
    private static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, MODID);

    /**
     * Durations are in ticks at 20 per second, so 45 * 20 = 900 ticks is 0:45, and amplifier 0 is
     * level I; the supplier, and so effect(), runs at registration rather than at class load.
     */
    public static final RegistryObject<Potion> RESISTANCE =
            POTIONS.register("resistance", () -> new Potion(
                    "resistance",
                    new MobEffectInstance(effect("resistance"), 45 * 20, 0)
            ));

    /**
     * The name argument is the same "resistance" base name as RESISTANCE; only the registry id
     * differs.
     */
    public static final RegistryObject<Potion> LONG_RESISTANCE =
            POTIONS.register("long_resistance", () -> new Potion(
                    "resistance",
                    new MobEffectInstance(effect("resistance"), 90 * 20, 0)
            ));

    /**
     * 45 * 20 / 2 = 450 ticks, half the base duration, traded for amplifier 1 (level II).
     */
    public static final RegistryObject<Potion> STRONG_RESISTANCE =
            POTIONS.register("strong_resistance", () -> new Potion(
                    "resistance",
                    new MobEffectInstance(effect("resistance"), 45 * 20 / 2, 1)
            ));

    /**
     * A one-tick duration applies the effect once; amplifier 5 is level VI, and 9 below is level
     * X.
     */
    public static final RegistryObject<Potion> SATURATION =
            POTIONS.register("saturation", () -> new Potion(
                    "saturation",
                    new MobEffectInstance(effect("saturation"), 1, 5)
            ));

    public static final RegistryObject<Potion> STRONG_SATURATION =
            POTIONS.register("strong_saturation", () -> new Potion(
                    "saturation",
                    new MobEffectInstance(effect("saturation"), 1, 9)
            ));

    public static final RegistryObject<Potion> HASTE =
            POTIONS.register("haste", () -> new Potion(
                    "haste",
                    new MobEffectInstance(effect("haste"), 4 * 60 * 20, 0)
            ));

    public static final RegistryObject<Potion> LONG_HASTE =
            POTIONS.register("long_haste", () -> new Potion(
                    "haste",
                    new MobEffectInstance(effect("haste"), 8 * 60 * 20, 0)
            ));

    public static final RegistryObject<Potion> STRONG_HASTE =
            POTIONS.register("strong_haste", () -> new Potion(
                    "haste",
                    new MobEffectInstance(effect("haste"), 2 * 60 * 20, 1)
            ));

    /**
     * Looks up a vanilla effect by its "minecraft" id and fails fast with the name, instead of
     * passing null into a MobEffectInstance.
     */
    private static MobEffect effect(String name) {
        MobEffect value = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("minecraft", name));
        if (value == null) {
            throw new IllegalStateException("Missing vanilla effect: " + name);
        }
        return value;
    }

    /**
     * Same lookup pattern for items; called again on every recipe check, not cached.
     */
    private static Item item(String name) {
        Item value = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", name));
        if (value == null) {
            throw new IllegalStateException("Missing vanilla item: " + name);
        }
        return value;
    }

    /**
     * Needed for the awkward base, which is a vanilla potion rather than one of this mod's
     * entries.
     */
    private static Potion vanillaPotion(String name) {
        Potion value = ForgeRegistries.POTIONS.getValue(new ResourceLocation("minecraft", name));
        if (value == null) {
            throw new IllegalStateException("Missing vanilla potion: " + name);
        }
        return value;
    }

    public VladPotions() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Must happen in the constructor so the register is hooked before the potion registry
        // event fires; otherwise every .get() below would fail.
        POTIONS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Queued work runs on the main thread after parallel setup, when every RegistryObject here
        // is already filled.
        event.enqueueWork(() -> {
            // Iron block + Awkward potion -> Vlad Resistance.
            addExact(item("potion"), vanillaPotion("awkward"), item("iron_block"), item("potion"), RESISTANCE.get());

            // Cake + Awkward potion -> Vlad Saturation.
            addExact(item("potion"), vanillaPotion("awkward"), item("cake"), item("potion"), SATURATION.get());

            // Pumpkin pie + Awkward potion -> Vlad Haste 1.
            addExact(item("potion"), vanillaPotion("awkward"), item("pumpkin_pie"), item("potion"), HASTE.get());

            // Resistance upgrades.
            addUpgradeAllContainers(RESISTANCE.get(), item("redstone"), LONG_RESISTANCE.get());       // 0:45 -> 1:30
            addUpgradeAllContainers(RESISTANCE.get(), item("glowstone_dust"), STRONG_RESISTANCE.get()); // Resistance I -> II

            // Saturation upgrade.
            addUpgradeAllContainers(SATURATION.get(), item("glowstone_dust"), STRONG_SATURATION.get()); // Saturation VI -> X

            // Haste upgrades.
            addUpgradeAllContainers(HASTE.get(), item("redstone"), LONG_HASTE.get());   // 4:00 -> 8:00
            addUpgradeAllContainers(HASTE.get(), item("glowstone_dust"), STRONG_HASTE.get());  // Haste I -> II

            // Container conversions for every Vlad Potions potion.
            addContainerConversions(RESISTANCE.get());
            addContainerConversions(LONG_RESISTANCE.get());
            addContainerConversions(STRONG_RESISTANCE.get());
            addContainerConversions(SATURATION.get());
            addContainerConversions(STRONG_SATURATION.get());
            addContainerConversions(HASTE.get());
            addContainerConversions(LONG_HASTE.get());
            addContainerConversions(STRONG_HASTE.get());
        });
    }

    /**
     * Adds one recipe per bottle type, so for example a splash RESISTANCE plus redstone gives a
     * splash LONG_RESISTANCE; the bottle type is kept and only the potion changes.
     */
    private static void addUpgradeAllContainers(Potion input, Item reagent, Potion output) {
        addExact(item("potion"), input, reagent, item("potion"), output);
        addExact(item("splash_potion"), input, reagent, item("splash_potion"), output);
        addExact(item("lingering_potion"), input, reagent, item("lingering_potion"), output);
    }

    /**
     * Gunpowder turns a drinkable bottle into splash, and dragon breath turns splash into
     * lingering; there is no direct drinkable-to-lingering recipe, and the potion itself stays the
     * same.
     */
    private static void addContainerConversions(Potion potion) {
        addExact(item("potion"), potion, item("gunpowder"), item("splash_potion"), potion);
        addExact(item("splash_potion"), potion, item("dragon_breath"), item("lingering_potion"), potion);
    }

    /**
     * Each call registers a separate recipe object in the global brewing registry; calling it
     * twice with the same arguments adds a duplicate.
     */
    private static void addExact(Item inputItem, Potion inputPotion, Item reagent, Item outputItem, Potion outputPotion) {
        BrewingRecipeRegistry.addRecipe(new ExactPotionRecipe(inputItem, inputPotion, reagent, outputItem, outputPotion));
    }

    /**
     * Selects the method by shape alone: the first non-static, no-argument method declared on
     * ItemStack that returns Item, whatever its name, in the order getDeclaredMethods returns
     * them. If none matches, it throws NoSuchMethodException.
     */
    private static Item stackItemReflective(ItemStack stack) throws ReflectiveOperationException {
        for (Method m : ItemStack.class.getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (Modifier.isStatic(m.getModifiers())) continue;
            if (m.getReturnType() != Item.class) continue;
            if (types.length != 0) continue;
            m.setAccessible(true);
            return (Item) m.invoke(stack);
        }
        throw new NoSuchMethodException("ItemStack getItem()");
    }

    /**
     * Finds, by signature only, a static PotionUtils method taking one ItemStack and returning
     * Potion, and invokes it with a null receiver as static methods allow.
     */
    private static Potion getPotionReflective(ItemStack stack) throws ReflectiveOperationException {
        for (Method m : PotionUtils.class.getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!Modifier.isStatic(m.getModifiers())) continue;
            if (m.getReturnType() != Potion.class) continue;
            if (types.length != 1 || types[0] != ItemStack.class) continue;
            m.setAccessible(true);
            return (Potion) m.invoke(null, stack);
        }
        throw new NoSuchMethodException("PotionUtils getPotion(ItemStack)");
    }

    /**
     * Matches a static method of shape (ItemStack, Potion) -> ItemStack and returns whatever stack
     * it gives back, which the recipe uses as its output.
     */
    private static ItemStack setPotionReflective(ItemStack stack, Potion potion) throws ReflectiveOperationException {
        for (Method m : PotionUtils.class.getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!Modifier.isStatic(m.getModifiers())) continue;
            if (m.getReturnType() != ItemStack.class) continue;
            if (types.length != 2 || types[0] != ItemStack.class || types[1] != Potion.class) continue;
            m.setAccessible(true);
            return (ItemStack) m.invoke(null, stack, potion);
        }
        throw new NoSuchMethodException("PotionUtils setPotion(ItemStack, Potion)");
    }


    /**
     * Matches only one exact (bottle item, potion) input and one reagent, so unrelated potions in
     * the same bottle type are never accepted.
     */
    private static final class ExactPotionRecipe implements IBrewingRecipe {
        private final Item inputItem;
        private final Potion inputPotion;
        private final Item reagent;
        private final Item outputItem;
        private final Potion outputPotion;

        private ExactPotionRecipe(Item inputItem, Potion inputPotion, Item reagent, Item outputItem, Potion outputPotion) {
            this.inputItem = inputItem;
            this.inputPotion = inputPotion;
            this.reagent = reagent;
            this.outputItem = outputItem;
            this.outputPotion = outputPotion;
        }

        @Override
        public boolean isInput(ItemStack stack) {
            try {
                // Both checks use identity; registry items and potions are single shared
                // instances, so == is enough. The potion lookup runs only when the item already
                // matches.
                return stackItemReflective(stack) == inputItem && getPotionReflective(stack) == inputPotion;
            } catch (ReflectiveOperationException exception) {
                // Reflection failures are wrapped unchecked because the interface methods cannot
                // declare checked exceptions.
                throw new RuntimeException("Vlad Potions failed to inspect brewing input", exception);
            }
        }

        @Override
        public boolean isIngredient(ItemStack stack) {
            try {
                // Only the item is compared, so any stack count or extra data on the reagent is
                // ignored.
                return stackItemReflective(stack) == reagent;
            } catch (ReflectiveOperationException exception) {
                throw new RuntimeException("Vlad Potions failed to inspect brewing ingredient", exception);
            }
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // Re-checks both slots, since the output must not depend on the caller having already
            // called isInput and isIngredient.
            if (!isInput(input) || !isIngredient(ingredient)) {
                // An air stack is empty, which the brewing code reads as no result for this
                // recipe.
                return new ItemStack(item("air"));
            }

            try {
                // Builds a fresh one-item stack of the target bottle and sets the potion on it;
                // nothing is copied from the input stack.
                return setPotionReflective(new ItemStack(outputItem), outputPotion);
            } catch (ReflectiveOperationException exception) {
                throw new RuntimeException("Vlad Potions failed to create brewing output", exception);
            }
        }
    }
}
