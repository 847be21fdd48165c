/*
 * Draws the local player's block cooldown as a bordered disc of radius 8, one pixel fill at a
 * time, centred 14 pixels in from the values of m_280182_ and m_280206_, using the counts in
 * ClientBlockState.
 */
package org.test.simpleblock.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

public final class CooldownHud {
    private static final int RADIUS = 8;
    private static final int BORDER_COLOR = 0xDDE6E6E6;
    private static final int EMPTY_COLOR = 0x990B0B0B;
    private static final int COOLDOWN_COLOR = 0xE66CB6E8;

    private CooldownHud() {}

    public static void render(GuiGraphics graphics, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        UUID playerId = minecraft.f_91074_.m_20148_();
        int remaining = ClientBlockState.cooldownRemaining(playerId);
        int total = ClientBlockState.cooldownTotal(playerId);
        if (remaining <= 0 || total <= 0) {
            return;
        }

        // partialTick smooths motion between ticks: remaining 10 of total 20 at partialTick 0.5
        // gives 9.5 / 20 = 0.475, clamped to 0..1.
        float progress = Mth.m_14036_((remaining - partialTick) / total, 0.0F, 1.0F);
        int centerX = graphics.m_280182_() - 14;
        int centerY = graphics.m_280206_() - 14;
        int outerRadiusSquared = RADIUS * RADIUS;
        // Pixels with squared distance in (49, 64] form the one-pixel border; those at or under 49
        // are the fill.
        int innerRadiusSquared = (RADIUS - 1) * (RADIUS - 1);

        for (int y = -RADIUS; y <= RADIUS; y++) {
            for (int x = -RADIUS; x <= RADIUS; x++) {
                int distanceSquared = x * x + y * y;
                if (distanceSquared > outerRadiusSquared) {
                    continue;
                }

                int color;
                if (distanceSquared > innerRadiusSquared) {
                    color = BORDER_COLOR;
                } else {
                    // atan2(x, -y) measures the angle clockwise from straight up, because screen y
                    // grows downward. For example, pixel (5, 0) gives pi/2, a fraction of 0.25, so
                    // it shows the cooldown colour while progress is at least 0.25.
                    double clockwiseAngle = Math.atan2(x, -y);
                    // Moves negative angles into 0..2pi so the fraction runs from 0 to 1 around
                    // the circle.
                    if (clockwiseAngle < 0.0) {
                        clockwiseAngle += Math.PI * 2.0;
                    }
                    double fraction = clockwiseAngle / (Math.PI * 2.0);
                    color = fraction <= progress ? COOLDOWN_COLOR : EMPTY_COLOR;
                }
                graphics.m_280509_(centerX + x, centerY + y, centerX + x + 1, centerY + y + 1, color);
            }
        }
    }
}
