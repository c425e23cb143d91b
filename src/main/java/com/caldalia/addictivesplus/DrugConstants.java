/*
 * Per-drug tuning tables keyed by the drug names that AddictionEventListener maps effects to, with
 * accessors that fall back to defaults for unknown names. Whether a drug has withdrawal depends
 * only on its presence in WITHDRAWAL_DURATION_TICKS. maxLevel ignores its argument.
 */
package com.caldalia.addictivesplus;

import java.util.Map;

import static java.util.Map.entry;

public class DrugConstants {


    /**
     * Durations in ticks. At 20 ticks per second, 72000 is one hour and 36000 is half an hour.
     */
    public static final Map<String, Integer> WITHDRAWAL_DURATION_TICKS = Map.ofEntries(
            entry("heroin", 72000),
            entry("fentanyl", 72000),
            entry("cocaine", 54000),
            entry("meth", 54000),
            entry("crack", 54000),
            entry("adderall", 54000),
            entry("mdma", 36000),
            entry("nicotine", 36000),
            entry("caffeine", 36000)
            // weed, psychedelics and benadryl are absent — no withdrawal
       );

    // Addiction level at or above which the player counts as addicted.
    private static final Map<String, Float> THRESHOLD = Map.ofEntries(
            entry("heroin", 0.70f),
            entry("fentanyl", 0.65f),
            entry("cocaine", 0.75f),
            entry("meth", 0.75f),
            entry("crack", 0.75f),
            entry("adderall", 0.75f),
            entry("mdma", 0.80f),
            entry("nicotine", 0.85f),
            entry("caffeine", 0.85f),
            entry("weed", 0.90f),
            entry("psychedelic", 0.85f),
            entry("benadryl", 0.92f)
    );

    // How much to increase the addiction level per dose.
    private static final Map<String, Float> DOSE_INCREMENT = Map.ofEntries(
            entry("heroin", 0.18f),
            entry("fentanyl", 0.22f),
            entry("cocaine", 0.15f),
            entry("meth", 0.15f),
            entry("crack", 0.15f),
            entry("adderall", 0.15f),
            entry("mdma", 0.12f),
            entry("nicotine", 0.10f),
            entry("caffeine", 0.10f),
            entry("weed", 0.08f),
            entry("psychedelic", 0.08f),
            entry("benadryl", 0.05f)
    );

    // How fast addiction level decays per tick since the last dose.
    private static final Map<String, Float> DECAY_PER_TICK = Map.ofEntries(
            entry("heroin", 1.4583333e-05f),
            entry("fentanyl", 1.3541666e-05f),
            entry("cocaine", 1.7857143e-05f),
            entry("meth", 1.7857143e-05f),
            entry("crack", 1.7857143e-05f),
            entry("adderall", 1.7857143e-05f),
            entry("mdma", 2.2222222e-05f),
            entry("nicotine", 2.8333334e-05f),
            entry("caffeine", 2.8333334e-05f),
            entry("weed", 3.7499998e-05f),
            entry("psychedelic", 3.5416666e-05f),
            entry("benadryl", 3.7499998e-05f)
    );

    /**
     * Every drug that AddictionEventListener produces appears in all three tables, so these
     * defaults apply only to other names.
     */
    public static float threshold(String drug) {
        return THRESHOLD.getOrDefault(drug, 0.80f);
    }

    public static float doseIncrement(String drug) {
        return DOSE_INCREMENT.getOrDefault(drug, 0.10f);
    }

    public static float decayPerTick(String drug) {
        return DECAY_PER_TICK.getOrDefault(drug, 2.0833333e-05f);
    }

    /**
     * Returns 1.0 for every drug, so recordDose caps every level at 1.5.
     */
    public static float maxLevel(String drug) {
        return 1.0f;
    }

    public static boolean hasWithdrawal(String drug) {
        return WITHDRAWAL_DURATION_TICKS.containsKey(drug);
    }

    public static int withdrawalDurationTicks(String drug) {
        // Returns 0 for drugs without withdrawal. onEffectExpired checks hasWithdrawal before
        // calling this.
        return WITHDRAWAL_DURATION_TICKS.getOrDefault(drug, 0);
    }
}
