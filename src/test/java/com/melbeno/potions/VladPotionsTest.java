package com.melbeno.potions;

import static java.util.stream.Collectors.joining;
import static net.minecraftforge.registries.ForgeRegistries.ITEMS;
import static net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS;
import static net.minecraftforge.registries.ForgeRegistries.POTIONS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static standin.Game.name;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;

class VladPotionsTest {
    /**
     * registersEightPotionsWithTheirEffects pairs each name with the expected entry at the same
     * index, so this array and that one must stay in the same order.
     */
    private static final String[] POTION_NAMES = {"resistance", "long_resistance", "strong_resistance",
            "saturation", "strong_saturation", "haste", "long_haste", "strong_haste"};

    @BeforeAll
    static void load() throws Exception {
        // Registries and the recipe list are static, so every test shares the state from this
        // single load.
        Game.load(VladPotions.class);
    }

    /** Gives the brew's output container and potion, or "nothing". */
    private static String brew(String container, String potion, String reagent) {
        // An empty stack means no recipe took the pair.
        ItemStack output = Game.brew(container, potion, reagent);
        // Both keys are found by identity in the registries, so a splash potion of haste reads
        // "minecraft:splash_potion vladpotions:haste".
        return output.isEmpty() ? "nothing"
                : ITEMS.getKey(output.getItem()) + " " + POTIONS.getKey(PotionUtils.getPotion(output));
    }

    @Test
    void registersEightPotionsWithTheirEffects() {
        String[] expected = {"minecraft:resistance 900 0", "minecraft:resistance 1800 0", "minecraft:resistance 450 1",
                "minecraft:saturation 1 5", "minecraft:saturation 1 9",
                "minecraft:haste 4800 0", "minecraft:haste 9600 0", "minecraft:haste 2400 1"};
        for (int i = 0; i < POTION_NAMES.length; i++) {
            Potion potion = POTIONS.getValue(name("vladpotions:" + POTION_NAMES[i]));
            // Several effects would be joined with ", ". The potion name is the assertion message,
            // so a failure names the potion.
            assertEquals(expected[i], potion.getEffects().stream()
                    .map(e -> MOB_EFFECTS.getKey(e.effect()) + " " + e.duration() + " " + e.amplifier())
                    .collect(joining(", ")), POTION_NAMES[i]);
        }
    }

    @Test
    void awkwardPotionBrewsTheBasePotions() {
        assertEquals("minecraft:potion vladpotions:resistance", brew("potion", "awkward", "iron_block"));
        assertEquals("minecraft:potion vladpotions:saturation", brew("potion", "awkward", "cake"));
        assertEquals("minecraft:potion vladpotions:haste", brew("potion", "awkward", "pumpkin_pie"));
    }

    @Test
    void redstoneAndGlowstoneUpgradeOnlyTheBasePotionInEveryContainer() {
        String[][] upgrades = {{"resistance", "redstone", "long_resistance"},
                {"resistance", "glowstone_dust", "strong_resistance"},
                {"saturation", "glowstone_dust", "strong_saturation"},
                {"haste", "redstone", "long_haste"}, {"haste", "glowstone_dust", "strong_haste"}};
        // Every upgrade is tried in all three containers, so a recipe that accepts only the plain
        // bottle fails here.
        for (String container : new String[] {"potion", "splash_potion", "lingering_potion"}) {
            for (String[] upgrade : upgrades) {
                assertEquals("minecraft:" + container + " vladpotions:" + upgrade[2],
                        brew(container, "vladpotions:" + upgrade[0], upgrade[1]));
            }
        }
        // Upgrades do not chain: a long potion takes no glowstone, and saturation, which has no
        // long form here, takes no redstone.
        assertEquals("nothing", brew("potion", "vladpotions:long_resistance", "glowstone_dust"));
        assertEquals("nothing", brew("potion", "vladpotions:saturation", "redstone"));
    }

    @Test
    void gunpowderAndDragonBreathChangeOnlyTheContainer() {
        // Every potion, upgraded ones included, must keep its identity when only the bottle
        // changes.
        for (String name : POTION_NAMES) {
            assertEquals("minecraft:splash_potion vladpotions:" + name,
                    brew("potion", "vladpotions:" + name, "gunpowder"));
            assertEquals("minecraft:lingering_potion vladpotions:" + name,
                    brew("splash_potion", "vladpotions:" + name, "dragon_breath"));
        }
        // Dragon's breath needs a splash potion, so a plain bottle gives nothing.
        assertEquals("nothing", brew("potion", "vladpotions:haste", "dragon_breath"));
    }

    @Test
    void recipesRejectOtherInputs() {
        // Each case breaks one part of a base recipe: water instead of awkward, a splash bottle
        // instead of a plain one, and an upgrade reagent on awkward.
        assertEquals("nothing", brew("potion", "water", "iron_block"));
        assertEquals("nothing", brew("splash_potion", "awkward", "iron_block"));
        assertEquals("nothing", brew("potion", "awkward", "redstone"));
    }
}
