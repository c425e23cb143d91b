// Stand-in for Minecraft's Attribute (the game is not served): a name and its base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
