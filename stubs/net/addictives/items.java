// Stand-in for the base mod's items (not served): the two the add-on reacts to.
package net.addictives;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class items {
    private static final Item NARCAN = new Item();
    private static final Item ENERGY_DRINK = new Item();

    public static final Supplier<Item> narcan = () -> NARCAN;
    public static final Supplier<Item> energydrink = () -> ENERGY_DRINK;
}
