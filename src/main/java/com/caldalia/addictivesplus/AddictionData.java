/*
 * Holds an immutable per-player snapshot of each drug's addiction level and the game tick of its
 * last dose. A level is stored only when a dose is taken and is decayed linearly when read, so no
 * per-tick update is needed. recordDose returns a new instance on copied maps, which the caller
 * has to store. CODEC persists both maps under fixed field names.
 */
package com.caldalia.addictivesplus;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

public record AddictionData(
        Map<String, Float> levels,
        Map<String, Long> lastDoseTick
) {

    public static final Codec<AddictionData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, Codec.FLOAT)
                    .fieldOf("levels")
                    .forGetter(AddictionData::levels),
            Codec.unboundedMap(Codec.STRING, Codec.LONG)
                    .fieldOf("last_dose_tick")
                    .forGetter(AddictionData::lastDoseTick)
    ).apply(instance, AddictionData::new));

    public static AddictionData empty() {
        return new AddictionData(new HashMap<>(), new HashMap<>());
    }

    /**
     * Example: heroin stored at 0.9 and read 24000 ticks later gives 0.9 − 1.4583333e-05 × 24000 =
     * 0.55. The result is clamped at 0, and a drug missing from either map reads as 0.
     */
    public float currentLevel(String drug, long nowTick) {
        Float stored = levels.get(drug);
        Long last = lastDoseTick.get(drug);
        if (stored == null || last == null) return 0.0f;
        long elapsed = nowTick - last;
        float decayed = stored - DrugConstants.decayPerTick(drug) * elapsed;
        return Math.max(0.0f, decayed);
    }

    public AddictionData recordDose(String drug, long nowTick) {
    // Decay is applied before the increment is added, and the sum is capped at maxLevel × 1.5,
    // which is 1.5 here. The maps are copied so the current instance is left unchanged.
    float newLevel = currentLevel(drug, nowTick) + DrugConstants.doseIncrement(drug);
    HashMap<String, Float> newLevels = new HashMap<>(levels);
    // Cap at 1.5 times the max level
    newLevels.put(drug, Math.min(newLevel, DrugConstants.maxLevel(drug) * 1.5f));
    HashMap<String, Long> newLastDose = new HashMap<>(lastDoseTick);
    newLastDose.put(drug, nowTick);
    return new AddictionData(newLevels, newLastDose);
    }

    /**
     * Compares the decayed level, so an addiction ends on its own once enough ticks pass without a
     * dose.
     */
    public boolean isAddicted(String drug, long nowTick) {
        return currentLevel(drug, nowTick) >= DrugConstants.threshold(drug);
    }
}
