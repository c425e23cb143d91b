/*
 * Defines a configurable beneficial status effect whose behaviour is chosen by its constructor
 * arguments. Nonzero modifier amounts become attribute modifiers tied to the effect, and the
 * boolean flags and glow radius choose which branches of applyEffectTick run.
 * shouldApplyEffectTickThisTick always returns true, so applyEffectTick runs on every tick. Inside
 * it, sprint blocking runs each tick, most other work runs once per 60 ticks of the entity's own
 * age, and the strength pulse follows a 40-tick cycle.
 */
package com.caldalia.addictivesplus;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class AddictionBonusEffect extends MobEffect {

    /**
     * Flags are fixed at construction, so a single class can serve several different bonus
     * effects.
     */
    private final boolean preventSprint;
    private final boolean fastHungerDrain;
    private final boolean feedPlayer;
    /**
     * The bounding box is inflated by this many blocks to find glow targets, and zero or less
     * turns the glow off.
     */
    private final int glowRadius;
    private final boolean periodicHaste;
    private final boolean periodicRegen;
    private final boolean periodicJump;
    private final boolean unstablePulse;
    private final boolean periodicNightVision;

    public AddictionBonusEffect(int color,
                          double speedMod,
                          double attackDamageMod,
                          double attackSpeedMod,
                          double armorMod,
                          boolean preventSprint,
                          boolean fastHungerDrain,
                          boolean feedPlayer,
                          int glowRadius,
                          boolean periodicHaste,
                          boolean periodicRegen,
                          boolean periodicJump,
                          boolean unstablePulse,
                          boolean periodicNightVision) {
        super(MobEffectCategory.BENEFICIAL, color);
        this.preventSprint = preventSprint;
        this.fastHungerDrain = fastHungerDrain;
        this.feedPlayer = feedPlayer;
        this.glowRadius = glowRadius;
        this.periodicHaste = periodicHaste;
        this.periodicRegen = periodicRegen;
        this.periodicJump = periodicJump;
        this.unstablePulse = unstablePulse;
        this.periodicNightVision = periodicNightVision;

        // A zero amount registers no modifier at all. With ADD_MULTIPLIED_TOTAL, a speedMod of 0.2
        // scales the final movement speed by 1.2.
        if (speedMod != 0.0) {
            addAttributeModifier(
                    Attributes.MOVEMENT_SPEED,
                    ResourceLocation.fromNamespaceAndPath(AddictivesPlus.MOD_ID, "bonus_speed"),
                    speedMod,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        }
        if (attackDamageMod != 0.0) {
            addAttributeModifier(
                    Attributes.ATTACK_DAMAGE,
                    ResourceLocation.fromNamespaceAndPath(AddictivesPlus.MOD_ID, "bonus_damage"),
                    attackDamageMod,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        }
        if (attackSpeedMod != 0.0) {
            addAttributeModifier(
                    Attributes.ATTACK_SPEED,
                    ResourceLocation.fromNamespaceAndPath(AddictivesPlus.MOD_ID, "bonus_atkspeed"),
                    attackSpeedMod,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        }
        // Armor uses ADD_VALUE, so an armorMod of 4.0 adds four flat armor points instead of
        // scaling the total like the three modifiers above.
        if (armorMod != 0.0) {
            addAttributeModifier(
                    Attributes.ARMOR,
                    ResourceLocation.fromNamespaceAndPath(AddictivesPlus.MOD_ID, "bonus_armor"),
                    armorMod,
                    AttributeModifier.Operation.ADD_VALUE);
        }
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Per-tick effects (every single tick)
        if (preventSprint && entity instanceof Player player) {
            // The game may set sprinting again on any tick, so it is cleared on every call.
            player.setSprinting(false);
        }

        // Periodic effects (every 60 ticks / 3 seconds)
        if (entity.tickCount % 60 == 0) {
            if (fastHungerDrain && entity instanceof Player player) {
                // In vanilla, 4.0 exhaustion takes one point of saturation, or one point of hunger
                // once saturation is gone, so this costs about one point every 3 seconds.
                player.causeFoodExhaustion(4.0F);
            }

            if (feedPlayer && entity instanceof Player player) {
                // Refills hunger to its full 20 and sets saturation to 6 every 60 ticks, which
                // outweighs normal hunger loss.
                player.getFoodData().setFoodLevel(20);
                player.getFoodData().setSaturation(6.0F);
            }

            // The glow lasts 80 ticks and is renewed every 60, so nearby entities glow without a
            // break and stop about 20 ticks after leaving the radius. The holder itself is
            // skipped.
            if (glowRadius > 0) {
                entity.level().getEntitiesOfClass(LivingEntity.class,
                        entity.getBoundingBox().inflate(glowRadius))
                        .forEach(e -> {
                            if (e != entity) {
                                e.addEffect(new MobEffectInstance(
                                        MobEffects.GLOWING, 80, 0, false, false, false));
                            }
                        });
            }

            // These 80- and 100-tick effects are longer than the 60-tick refresh period, so they
            // are renewed before they run out and never lapse while this effect is active.
            if (periodicHaste) {
                entity.addEffect(new MobEffectInstance(
                        MobEffects.DIG_SPEED, 80, 1, false, false, true));
            }
            if (periodicRegen) {
                entity.addEffect(new MobEffectInstance(
                        MobEffects.REGENERATION, 80, 0, false, false, true));
            }
            if (periodicJump) {
                entity.addEffect(new MobEffectInstance(
                        MobEffects.JUMP, 80, 1, false, false, true));
            }
            if (periodicNightVision) {
                entity.addEffect(new MobEffectInstance(
                        MobEffects.NIGHT_VISION, 100, 0, false, false, true));
            }
        }

        // tickCount % 40 < 15 holds on ticks 0 to 14 of each 40-tick cycle. Each of those ticks
        // reapplies 20 ticks of Strength II, so the last one, on tick 14, lasts to about tick 34.
        // That leaves a gap of roughly 5 ticks before the next cycle.
        if (unstablePulse) {
            if (entity.tickCount % 40 < 15) {
                entity.addEffect(new MobEffectInstance(
                        MobEffects.DAMAGE_BOOST, 20, 1, false, false, true));
            }
        }

        // Returning true keeps the effect active, so it is never removed early from here.
        return true;
    }

    /**
     * Returns true whatever the duration or amplifier, so the timing rules live only inside
     * applyEffectTick.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
