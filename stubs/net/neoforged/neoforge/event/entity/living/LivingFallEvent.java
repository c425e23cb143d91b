// Stand-in for NeoForge's LivingFallEvent (not served): a living entity landing; cancelled, it
// takes no fall damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingFallEvent extends LivingEvent implements ICancellableEvent {
    /**
     * Carries no distance or multiplier here.
     */
    public LivingFallEvent(LivingEntity entity) {
        super(entity);
    }
}
