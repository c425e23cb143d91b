// Stand-in for Minecraft's Registries (the game is not served): the key of the effect registry.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public final class Registries {
    public static final ResourceKey<MobEffect> MOB_EFFECT =
            new ResourceKey<>(null, ResourceLocation.fromNamespaceAndPath("minecraft", "mob_effect"));
}
