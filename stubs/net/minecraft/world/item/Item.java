// Stand-in for Minecraft's Item (the game is not served).
package net.minecraft.world.item;

public class Item {
}
