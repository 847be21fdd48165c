/*
 * Builds the Forge config spec with a blocking section and a sounds section, each value bounded by
 * a range. Accessors read the current value on every call, converting seconds to ticks at 20 per
 * second and percentages to fractions.
 */
package org.test.simpleblock;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * These fields are assigned in the static block, which runs after BUILDER's initializer
     * because it appears later in the class.
     */
    private static final ForgeConfigSpec.DoubleValue MAX_BLOCK_SECONDS;
    private static final ForgeConfigSpec.DoubleValue COOLDOWN_SECONDS;
    private static final ForgeConfigSpec.DoubleValue DAMAGE_REDUCTION_PERCENT;
    private static final ForgeConfigSpec.DoubleValue FRONT_ARC_DEGREES;
    private static final ForgeConfigSpec.DoubleValue MOVEMENT_SLOWDOWN_PERCENT;
    private static final ForgeConfigSpec.DoubleValue BLOCK_HIT_SOUND_VOLUME;
    private static final ForgeConfigSpec.DoubleValue BLOCK_HIT_SOUND_PITCH;
    private static final ForgeConfigSpec.DoubleValue BLOCK_START_SOUND_VOLUME;
    private static final ForgeConfigSpec.DoubleValue BLOCK_START_SOUND_PITCH;

    public static final ForgeConfigSpec SPEC;

    private Config() {
    }

    public static int maximumBlockTicks() {
        // 3.0 seconds gives 60 ticks; the minimum of 0.05 rounds to 1, and max keeps the result at
        // least one tick.
        return Math.max(1, (int) Math.round(MAX_BLOCK_SECONDS.get() * 20.0D));
    }

    public static int cooldownTicks() {
        // 0 seconds gives no cooldown; the default 30 gives 600 ticks.
        return Math.max(0, (int) Math.round(COOLDOWN_SECONDS.get() * 20.0D));
    }

    public static double damageReduction() {
        // 80 becomes 0.8, which the hurt handler applies as a factor of 1 − 0.8.
        return DAMAGE_REDUCTION_PERCENT.get() / 100.0D;
    }

    public static double frontArcDegrees() {
        return FRONT_ARC_DEGREES.get();
    }

    public static double movementSlowdown() {
        // Returned as a positive fraction; applySlowdown negates it for the modifier.
        return MOVEMENT_SLOWDOWN_PERCENT.get() / 100.0D;
    }

    public static float blockHitVolume() {
        return BLOCK_HIT_SOUND_VOLUME.get().floatValue();
    }

    public static float blockHitPitch() {
        return BLOCK_HIT_SOUND_PITCH.get().floatValue();
    }

    public static float blockStartVolume() {
        return BLOCK_START_SOUND_VOLUME.get().floatValue();
    }

    public static float blockStartPitch() {
        return BLOCK_START_SOUND_PITCH.get().floatValue();
    }

    static {
        // Each push and pop pair groups the keys defined between them under that section name, so
        // the order of definitions decides where each key belongs.
        BUILDER.push("blocking");
        MAX_BLOCK_SECONDS = BUILDER.comment(
                        "Maximum number of seconds a player may hold a block.")
                .defineInRange("maximumBlockDurationSeconds", 3.0D, 0.05D, 3600.0D);
        COOLDOWN_SECONDS = BUILDER.comment(
                        "Cooldown in seconds after a block ends, including an early release.")
                .defineInRange("cooldownSeconds", 30.0D, 0.0D, 3600.0D);
        DAMAGE_REDUCTION_PERCENT = BUILDER.comment(
                        "Percentage of incoming damage removed by a successful frontal block.")
                .defineInRange("damageReductionPercent", 80.0D, 0.0D, 100.0D);
        FRONT_ARC_DEGREES = BUILDER.comment(
                        "Horizontal blocking arc centered in front of the player. 180 means the entire front half.")
                .defineInRange("frontArcDegrees", 180.0D, 0.0D, 360.0D);
        MOVEMENT_SLOWDOWN_PERCENT = BUILDER.comment(
                        "Percentage of movement speed removed while blocking.")
                .defineInRange("movementSlowdownPercent", 80.0D, 0.0D, 100.0D);
        BUILDER.pop();

        BUILDER.push("sounds");
        BLOCK_HIT_SOUND_VOLUME = BUILDER.comment(
                        "Volume of blocksound.ogg when damage is blocked. Set to 0 to mute it.")
                .defineInRange("blockHitVolume", 1.0D, 0.0D, 4.0D);
        BLOCK_HIT_SOUND_PITCH = BUILDER.comment("Pitch of blocksound.ogg when damage is blocked.")
                .defineInRange("blockHitPitch", 1.0D, 0.5D, 2.0D);
        BLOCK_START_SOUND_VOLUME = BUILDER.comment(
                        "Subtle blocksound.ogg volume when blocking starts. Set to 0 to mute it.")
                .defineInRange("blockStartVolume", 0.25D, 0.0D, 4.0D);
        BLOCK_START_SOUND_PITCH = BUILDER.comment(
                        "Pitch of the subtle sound played when blocking starts.")
                .defineInRange("blockStartPitch", 1.15D, 0.5D, 2.0D);
        BUILDER.pop();

        // Must run last: values defined after build would not be part of SPEC.
        SPEC = BUILDER.build();
    }
}
