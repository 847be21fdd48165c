// Stand-in for Forge's LivingEntityUseItemEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    public LivingEntityUseItemEvent(LivingEntity entity) {
        super(entity);
    }

    @Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        /**
         * Carries no item or duration, unlike Forge's event.
         */
        public Start(LivingEntity entity) {
            super(entity);
        }
    }
}
