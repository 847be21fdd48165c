/*
 * Hooks the humanoid model's pose method so that the model is handed to BlockAnimation.apply after
 * its normal pose, for any entity that ClientBlockState reports as blocking by UUID.
 */
package org.test.simpleblock.mixin;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.test.simpleblock.client.BlockAnimation;
import org.test.simpleblock.client.ClientBlockState;

// Forge posts no event after setupAnim, so the pose is applied at its end
@Mixin(HumanoidModel.class)
public abstract class HumanoidModelMixin {
    /**
     * TAIL runs this after the method's own pose code, so that code cannot overwrite
     * BlockAnimation's changes.
     */
    @Inject(method = "m_6973_(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void simpleblock$applyBlockPose(LivingEntity entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo callback) {
        if (ClientBlockState.isBlocking(entity.m_20148_())) {
            // The cast goes through Object because the mixin class does not extend HumanoidModel,
            // while at runtime this is the model instance.
            BlockAnimation.apply((HumanoidModel<?>) (Object) this);
        }
    }
}
