// Stand-in for NeoForge's PlayerInteractEvent (not served): RightClickItem is posted when a player
// uses the item in hand.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerInteractEvent extends LivingEvent {
    private final ItemStack itemStack;

    protected PlayerInteractEvent(Player player, ItemStack itemStack) {
        super(player);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * Not cancellable here; NeoForge's RightClickItem is.
     */
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, ItemStack itemStack) {
            super(player, itemStack);
        }
    }
}
