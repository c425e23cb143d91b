// Stand-in for Minecraft's CommandSourceStack (the game is not served): who runs a command, with a
// permission level, and the messages sent back to it.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;
    public final List<Component> messages = new ArrayList<>();

    public CommandSourceStack(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * Unlike the game, this never broadcasts to admins.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        messages.add(message.get());
    }
}
