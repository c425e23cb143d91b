// Stand-in for Minecraft's MobEffects (the game is not served): the vanilla effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> GLOWING = vanilla("glowing");
    public static final Holder<MobEffect> DIG_SPEED = vanilla("haste");
    public static final Holder<MobEffect> REGENERATION = vanilla("regeneration");
    public static final Holder<MobEffect> JUMP = vanilla("jump_boost");
    public static final Holder<MobEffect> NIGHT_VISION = vanilla("night_vision");
    public static final Holder<MobEffect> DAMAGE_BOOST = vanilla("strength");
    public static final Holder<MobEffect> CONFUSION = vanilla("nausea");
    public static final Holder<MobEffect> DIG_SLOWDOWN = vanilla("mining_fatigue");
    public static final Holder<MobEffect> HUNGER = vanilla("hunger");

    /**
     * Every effect is BENEFICIAL in this stub; in Minecraft nausea, mining fatigue and hunger are
     * HARMFUL and glowing NEUTRAL.
     */
    private static Holder<MobEffect> vanilla(String name) {
        return new Holder.Reference<>(ResourceKey.create(Registries.MOB_EFFECT,
                ResourceLocation.fromNamespaceAndPath("minecraft", name)), new MobEffect(MobEffectCategory.BENEFICIAL, 0));
    }
}
