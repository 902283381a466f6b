// Stand-in for the game and Forge's loader: loads the mod as Forge would and brews as a brewing stand does.
package standin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import com.melbeno.potions.VladPotions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Game {
    public static void load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        String toml = "";
        try (InputStream in = modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in != null) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        if (!Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"").matcher(toml).find()) {
            throw new IllegalStateException("META-INF/mods.toml declares no mod " + modId);
        }
        modClass.getConstructor().newInstance();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Forge posts one RegisterEvent per registry. This single post stands for all of them, so
        // each DeferredRegister adds its entries once, whatever its registry.
        bus.post(new RegisterEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        bus.post(setup);
        setup.runWork();
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || args.length % 3 != 0) {
            System.err.println("usage: <container> <potion> <reagent> ..., registry names, minecraft: by default");
            System.exit(2);
        }
        load(VladPotions.class);
        for (int i = 0; i < args.length; i += 3) {
            System.out.println(args[i] + " " + args[i + 1] + " + " + args[i + 2] + " -> "
                    + describe(brew(args[i], args[i + 1], args[i + 2])));
        }
    }

    /** Brews as a brewing stand does, from registry names; an empty stack when no recipe takes the pair. */
    public static ItemStack brew(String container, String potion, String reagent) {
        ItemStack input = PotionUtils.setPotion(new ItemStack(ForgeRegistries.ITEMS.getValue(name(container))),
                ForgeRegistries.POTIONS.getValue(name(potion)));
        return BrewingRecipeRegistry.getOutput(input, new ItemStack(ForgeRegistries.ITEMS.getValue(name(reagent))));
    }

    public static ResourceLocation name(String text) {
        String[] parts = text.split(":", 2);
        return parts.length == 2 ? new ResourceLocation(parts[0], parts[1]) : new ResourceLocation("minecraft", text);
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) {
            return "nothing";
        }
        Potion potion = PotionUtils.getPotion(stack);
        StringBuilder text = new StringBuilder(ForgeRegistries.ITEMS.getKey(stack.getItem()) + " holding "
                + ForgeRegistries.POTIONS.getKey(potion));
        for (MobEffectInstance effect : potion.getEffects()) {
            text.append(" with ").append(ForgeRegistries.MOB_EFFECTS.getKey(effect.effect())).append(", ")
                    .append(effect.duration()).append(" ticks, amplifier ").append(effect.amplifier());
        }
        return text.toString();
    }
}
