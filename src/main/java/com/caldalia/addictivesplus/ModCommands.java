/*
 * Registers the /addictivesplus command tree at permission level 2. The milkwithdrawal subcommand,
 * given a boolean, sets and saves the milk option. Without an argument it reports the current
 * value.
 */
package com.caldalia.addictivesplus;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = AddictivesPlus.MOD_ID)
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The permission check sits on the root literal, so it covers every subcommand below it.
        dispatcher.register(Commands.literal("addictivesplus")
                .requires(src -> src.hasPermission(2))
                .then(Commands.literal("milkwithdrawal")
                        .then(Commands.argument("enabled", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                                    AddictivesPlusConfig.setMilkClearsWithdrawal(enabled);
                                    // The true flag also announces the change to other operators,
                                    // while the query below passes false so only the sender sees
                                    // the reply.
                                    ctx.getSource().sendSuccess(() ->
                                            Component.literal("Milk now " +
                                                    (enabled ? "clears" : "does NOT clear") +
                                                    " withdrawal sickness."), true);
                                    // Returning 1 tells the dispatcher the command succeeded.
                                    return 1;
                                })
                        )
                        .executes(ctx -> {
                            // Reads the live config value, so the reply reflects any earlier
                            // change made through this command.
                            boolean current = AddictivesPlusConfig.milkClearsWithdrawal();
                            ctx.getSource().sendSuccess(() ->
                                    Component.literal("Milk currently " +
                                            (current ? "clears" : "does NOT clear") +
                                            " withdrawal sickness."), false);
                            return 1;
                        })
                )
        );
    }
}
