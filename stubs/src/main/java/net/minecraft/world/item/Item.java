// Stand-in for Minecraft's Item: an item type, known by its registry name.
package net.minecraft.world.item;

public class Item {
}
