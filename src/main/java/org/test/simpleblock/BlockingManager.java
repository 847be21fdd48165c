/*
 * Tracks which server players are holding a timed block, using the static BLOCKING set and the
 * per-player end ticks in BLOCK_END_TICKS, and keeps each player's cooldown end tick in persistent
 * data. Client requests go through handleRequest into start or stop. tick runs once per player
 * tick: it ends a block when its end tick is reached and otherwise re-applies the blocking state.
 * Every change of state sends a BlockStatePacket carrying the remaining cooldown and the full
 * cooldown length. Each shown caller of stop passes true, so ending a block writes a fresh
 * cooldown.
 */
package org.test.simpleblock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.PacketDistributor;

import org.test.simpleblock.network.BlockStatePacket;
import org.test.simpleblock.network.NetworkHandler;

public final class BlockingManager {
    /**
     * applySlowdown and removeSlowdown pass this same id to the speed attribute, so both work on
     * one shared modifier and at most one slowdown is present.
     */
    private static final UUID SLOWDOWN_MODIFIER_ID = UUID.fromString("6ce7a0dc-8286-4a69-957d-d292a1759455");
    /**
     * Key for the tick at which the cooldown ends; it lives in persistent data, so copyCooldown
     * can move it to a replacement player.
     */
    private static final String COOLDOWN_END_TAG = "simpleblock:block_cooldown_end";
    /**
     * Membership here is the only test isBlocking uses; entries are added in start and removed in
     * stop.
     */
    private static final Set<UUID> BLOCKING = new HashSet<>();
    /**
     * Holds the tick at which each block times out; it is written and removed alongside BLOCKING.
     */
    private static final Map<UUID, Long> BLOCK_END_TICKS = new HashMap<>();

    private BlockingManager() {
    }

    public static boolean isBlocking(ServerPlayer player) {
        return BLOCKING.contains(player.m_20148_());
    }

    public static void handleRequest(ServerPlayer player, boolean requested) {
        if (requested) {
            start(player);
        } else {
            stop(player, true);
        }
    }

    public static void tick(ServerPlayer player) {
        if (!isBlocking(player)) {
            removeSlowdown(player);
            return;
        }

        // A missing entry defaults to 0, so the block ends on this tick whenever the current tick
        // is at least 0.
        long endTick = BLOCK_END_TICKS.getOrDefault(player.m_20148_(), 0L);
        if (!player.m_6084_() || player.m_5833_() || currentTick(player) >= endTick) {
            stop(player, true);
            return;
        }

        // These calls and applySlowdown repeat every tick while blocking; applySlowdown clears its
        // modifier before adding it, so the repetition never stacks.
        player.m_5810_();
        player.m_6858_(false);
        applySlowdown(player);
    }

    public static void onDisconnect(ServerPlayer player) {
        stop(player, true);
    }

    public static void onDeath(ServerPlayer player) {
        stop(player, true);
    }

    public static void sendCurrentState(ServerPlayer recipient, ServerPlayer target) {
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> recipient), createStatePacket(target, isBlocking(target)));
    }

    /**
     * The original is stopped first, clearing its set entries and slowdown. If it was blocking, a
     * cooldown starting now is written before the copy: with a 600-tick cooldown at tick 1000, the
     * replacement gets 1600. Otherwise the stored value is copied unchanged.
     */
    public static void copyCooldown(ServerPlayer original, ServerPlayer replacement) {
        stop(original, true);
        replacement.getPersistentData().m_128356_(COOLDOWN_END_TAG, original.getPersistentData().m_128454_(COOLDOWN_END_TAG));
    }

    private static void start(ServerPlayer player) {
        // A rejected request, whether the player is already blocking or the current tick is still
        // below the stored cooldown end, echoes the unchanged state back so the requesting client
        // can correct itself.
        if (!player.m_6084_() || player.m_5833_() || isBlocking(player)
                || currentTick(player) < player.getPersistentData().m_128454_(COOLDOWN_END_TAG)) {
            sendCurrentState(player, player);
            return;
        }

        UUID playerId = player.m_20148_();
        BLOCKING.add(playerId);
        // With the default 3 seconds (60 ticks), a block started at tick 1000 ends once the tick
        // reaches 1060.
        BLOCK_END_TICKS.put(playerId, currentTick(player) + Config.maximumBlockTicks());
        player.m_5810_();
        player.m_6915_();
        player.m_6858_(false);
        applySlowdown(player);
        broadcastState(player, true);
        playSound(player, ModSounds.BLOCK_START.get(), Config.blockStartVolume(), Config.blockStartPitch());
    }

    private static void stop(ServerPlayer player, boolean beginCooldown) {
        UUID playerId = player.m_20148_();
        // remove returns false when the player was not blocking. Such a stop only clears the
        // slowdown and sends nothing, so a second stop after death or logout does not restart the
        // cooldown.
        if (!BLOCKING.remove(playerId)) {
            removeSlowdown(player);
            return;
        }

        BLOCK_END_TICKS.remove(playerId);
        removeSlowdown(player);
        if (beginCooldown) {
            // With the default 30 seconds, this is 600 ticks: a stop at tick 1000 stores 1600.
            player.getPersistentData().m_128356_(COOLDOWN_END_TAG, currentTick(player) + Config.cooldownTicks());
        }
        broadcastState(player, false);
    }

    private static long currentTick(ServerPlayer player) {
        return player.f_8924_.m_129783_().m_46467_();
    }

    private static void applySlowdown(ServerPlayer player) {
        // A player without this attribute instance is left unchanged.
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed == null) {
            return;
        }

        speed.m_22120_(SLOWDOWN_MODIFIER_ID);
        // With 80 percent, amount is -0.8; MULTIPLY_TOTAL scales total speed by 1 + (-0.8) = 0.2.
        // At 0 percent no modifier is added, so the call above only removes the old one.
        double amount = -Config.movementSlowdown();
        if (amount != 0.0D) {
            speed.m_22118_(new AttributeModifier(
                    SLOWDOWN_MODIFIER_ID,
                    "SimpleBlock slowdown",
                    amount,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    private static void removeSlowdown(ServerPlayer player) {
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null) {
            speed.m_22120_(SLOWDOWN_MODIFIER_ID);
        }
    }

    private static void broadcastState(ServerPlayer player, boolean blocking) {
        // TRACKING_ENTITY_AND_SELF delivers the packet to the player and to every client tracking
        // it.
        NetworkHandler.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                createStatePacket(player, blocking));
    }

    private static BlockStatePacket createStatePacket(ServerPlayer player, boolean blocking) {
        // With a stored end of 1600 at tick 1450, the result is 150; once the end has passed, it
        // is 0.
        long remaining = Math.max(0L, player.getPersistentData().m_128454_(COOLDOWN_END_TAG) - currentTick(player));
        // Clamp so the remaining cooldown fits into the packet's int field
        int cooldownRemaining = (int) Math.min(Integer.MAX_VALUE, remaining);
        return new BlockStatePacket(player.m_20148_(), blocking, cooldownRemaining, Config.cooldownTicks());
    }

    private static void playSound(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        // A configured volume of 0 mutes the sound.
        if (volume > 0.0F) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
        }
    }
}
