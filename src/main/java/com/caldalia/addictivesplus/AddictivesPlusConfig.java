/*
 * Builds a server config spec with one boolean in a static initializer, and offers a static getter
 * and setter for it that the event listener and command use.
 */
package com.caldalia.addictivesplus;

import net.neoforged.neoforge.common.ModConfigSpec;

public class AddictivesPlusConfig {

    public static final ModConfigSpec SPEC;

    /**
     * Defaults to true, so by default withdrawal effects can be removed by the means
     * onEffectRemove would otherwise cancel.
     */
    private static final ModConfigSpec.BooleanValue MILK_CLEARS_WITHDRAWAL;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        MILK_CLEARS_WITHDRAWAL = builder
                .comment("Whether drinking milk cures active withdrawal sickness. " +
                        "Toggle in-game with /addictivesplus milkwithdrawal <true|false>")
                .define("milkClearsWithdrawal", true);

        SPEC = builder.build();
    }

    public static boolean milkClearsWithdrawal() {
        return MILK_CLEARS_WITHDRAWAL.get();
    }

    public static void setMilkClearsWithdrawal(boolean value) {
        // save writes the new value to the config file so it outlasts a restart. The value changes
        // without save, but only until reload.
        MILK_CLEARS_WITHDRAWAL.set(value);
        MILK_CLEARS_WITHDRAWAL.save();
    }
}
