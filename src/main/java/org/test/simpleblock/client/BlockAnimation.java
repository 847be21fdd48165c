/*
 * Poses a HumanoidModel by overwriting angle fields on six of its parts with fixed degree values
 * converted to radians, then passes f_102808_ to m_104315_ on f_102809_ once f_102808_'s angles
 * are final.
 */
package org.test.simpleblock.client;

import net.minecraft.client.model.HumanoidModel;

public final class BlockAnimation {
    private BlockAnimation() {}

    public static void apply(HumanoidModel<?> model) {
        model.f_102808_.f_104203_ = degrees(5.0F);
        model.f_102808_.f_104204_ = 0.0F;
        model.f_102808_.f_104205_ = 0.0F;

        model.f_102810_.f_104203_ = degrees(-5.0F);
        model.f_102810_.f_104204_ = 0.0F;
        model.f_102810_.f_104205_ = 0.0F;

        model.f_102811_.f_104203_ = 0.0F;
        model.f_102811_.f_104204_ = 0.0F;
        model.f_102811_.f_104205_ = degrees(-117.5F);
        // Subtracted rather than assigned, so the result depends on the value f_104201_ held
        // before apply ran, while f_104202_ is set outright.
        model.f_102811_.f_104201_ -= 2.0F;
        model.f_102811_.f_104202_ = -7.0F;

        model.f_102812_.f_104203_ = 0.0F;
        model.f_102812_.f_104204_ = 0.0F;
        model.f_102812_.f_104205_ = degrees(122.5F);
        model.f_102812_.f_104201_ -= 2.0F;
        model.f_102812_.f_104202_ = -5.0F;

        model.f_102813_.f_104203_ = degrees(-2.5F);
        model.f_102813_.f_104204_ = 0.0F;
        model.f_102813_.f_104205_ = 0.0F;
        model.f_102813_.f_104202_ = -2.77714F;

        model.f_102814_.f_104203_ = degrees(15.0F);
        model.f_102814_.f_104204_ = 0.0F;
        model.f_102814_.f_104205_ = 0.0F;
        model.f_102814_.f_104202_ = 0.0F;

        model.f_102809_.m_104315_(model.f_102808_);
    }

    private static float degrees(float value) {
        // 0.017453292 is pi/180, so 90 degrees becomes about 1.5708 radians.
        return value * 0.017_453_292F;
    }
}
