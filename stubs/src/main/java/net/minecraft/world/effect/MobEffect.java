// Stand-in for Minecraft's MobEffect: a status effect, known by its registry name.
package net.minecraft.world.effect;

public class MobEffect {
}
