/*
 * Holds per-player client-side blocking flags and cooldown counters keyed by UUID in static
 * concurrent collections. Server packets overwrite both through update, and local input predicts a
 * cooldown through beginPredictedCooldown. tickCooldowns lowers each cooldown by one per call
 * until it is dropped, and clear empties everything.
 */
package org.test.simpleblock.client;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientBlockState {
    private static final Set<UUID> BLOCKING_PLAYERS = ConcurrentHashMap.newKeySet();
    private static final Map<UUID, Cooldown> COOLDOWNS = new ConcurrentHashMap<>();

    private ClientBlockState() {}

    public static boolean isBlocking(UUID playerId) {
        return BLOCKING_PLAYERS.contains(playerId);
    }

    public static void setBlocking(UUID playerId, boolean blocking) {
        if (blocking) {
            BLOCKING_PLAYERS.add(playerId);
        } else {
            BLOCKING_PLAYERS.remove(playerId);
        }
    }

    /**
     * A cooldown is stored only when both counts are positive; any zero or negative value removes
     * the entry, so a packet with remaining 0 ends the cooldown.
     */
    public static void update(UUID playerId, boolean blocking, int cooldownRemaining, int cooldownTotal) {
        setBlocking(playerId, blocking);
        if (cooldownRemaining > 0 && cooldownTotal > 0) {
            COOLDOWNS.put(playerId, new Cooldown(cooldownRemaining, cooldownTotal));
        } else {
            COOLDOWNS.remove(playerId);
        }
    }

    /**
     * Remaining starts equal to total, so progress begins full; a non-positive tick count leaves
     * any existing entry untouched.
     */
    public static void beginPredictedCooldown(UUID playerId, int cooldownTicks) {
        if (cooldownTicks > 0) {
            COOLDOWNS.put(playerId, new Cooldown(cooldownTicks, cooldownTicks));
        }
    }

    public static boolean isOnCooldown(UUID playerId) {
        Cooldown cooldown = COOLDOWNS.get(playerId);
        return cooldown != null && cooldown.remaining > 0;
    }

    public static int cooldownRemaining(UUID playerId) {
        Cooldown cooldown = COOLDOWNS.get(playerId);
        return cooldown == null ? 0 : cooldown.remaining;
    }

    public static int cooldownTotal(UUID playerId) {
        Cooldown cooldown = COOLDOWNS.get(playerId);
        return cooldown == null ? 0 : cooldown.total;
    }

    public static void tickCooldowns() {
        // Records are immutable, so each entry is replaced by a copy one tick lower, and Math.max
        // stops it going below zero; for example, remaining 1 becomes 0 here and the entry is
        // removed on the next line.
        COOLDOWNS.replaceAll((playerId, cooldown) -> new Cooldown(Math.max(0, cooldown.remaining - 1), cooldown.total));
        COOLDOWNS.entrySet().removeIf(entry -> entry.getValue().remaining <= 0);
    }

    public static void clear() {
        BLOCKING_PLAYERS.clear();
        COOLDOWNS.clear();
    }

    private record Cooldown(int remaining, int total) {
    }
}
