// Stand-in for Minecraft's MobEffectInstance (the game is not served): an effect with a duration
// in ticks and an amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    /**
     * Minecraft keeps ambient, visible and showIcon; this stub drops them.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient,
            boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean is(Holder<MobEffect> holder) {
        return effect == holder;
    }

    /** Counts one tick off and returns what is left. */
    public int tickDownDuration() {
        return --duration;
    }

    @Override
    public String toString() {
        return effect.unwrapKey().map(key -> key.location().getPath()).orElse("?") + " x" + (amplifier + 1)
                + " " + duration + "t";
    }
}
