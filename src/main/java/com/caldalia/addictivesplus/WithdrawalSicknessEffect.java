/*
 * Defines a harmful effect that lowers movement speed and attack damage through attribute
 * modifiers and, every 100 ticks, reapplies nausea plus optional mining fatigue and hunger.
 * Severity comes from constructor values, not from the effect's own amplifier.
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

public class WithdrawalSicknessEffect extends MobEffect {
    private final int nauseaAmplifier;
    private final int miningFatigueAmplifier;
    private final boolean addHunger;

    public WithdrawalSicknessEffect(int color, double speedPenalty, double attackPenalty, int nauseaAmplifier, int miningFatigueAmplifier, boolean addHunger) {
        super(MobEffectCategory.HARMFUL, color);
        this.nauseaAmplifier = nauseaAmplifier;
        this.miningFatigueAmplifier = miningFatigueAmplifier;
        this.addHunger = addHunger;

        // ADD_MULTIPLIED_TOTAL scales the final attribute value by one plus the amount, so a
        // penalty of -0.30 leaves 70% speed.
        addAttributeModifier(Attributes.MOVEMENT_SPEED,
                ResourceLocation.fromNamespaceAndPath(AddictivesPlus.MOD_ID, "withdrawal_speed"),
                speedPenalty, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

        addAttributeModifier(Attributes.ATTACK_DAMAGE,
                ResourceLocation.fromNamespaceAndPath(AddictivesPlus.MOD_ID, "withdrawal_damage"),
                attackPenalty, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Each side effect lasts 140 ticks and is renewed every 100, so the 40-tick overlap keeps
        // it on without gaps.
        if (entity.tickCount % 100 == 0) {
            entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 140, nauseaAmplifier, false, false, true));

            if (miningFatigueAmplifier >= 0) {
                entity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 140, miningFatigueAmplifier, false, false, true));
            }

            if (addHunger) {
                entity.addEffect(new MobEffectInstance(MobEffects.HUNGER, 140, 0, false, false, true));
            }
        }
        return true;
    }

    /**
     * Returning true makes applyEffectTick run on every tick, leaving the tickCount check to do
     * the throttling.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
