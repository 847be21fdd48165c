/*
 * Connects BlockingManager to Forge game events for server players. Each END-phase player tick
 * drives BlockingManager.tick. While a player is blocking, attacks, cancelable interactions, block
 * breaking, item-use starts and item tosses are cancelled. Death, logout and cloning end the block
 * or carry the cooldown over, and login and start-tracking push state packets. Hurt events cut
 * damage only when the source lies inside the configured front arc.
 */
package org.test.simpleblock;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "simpleblock")
public final class CommonEvents {
    private CommonEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases; filtering to END runs the manager once
        // per tick, and only for server-side players, where the state lives.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            BlockingManager.tick(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && BlockingManager.isBlocking(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerInteract(PlayerInteractEvent event) {
        // Some PlayerInteractEvent subtypes cannot be cancelled, so those are let through. The
        // FAIL result is set alongside the cancel so that the interaction reports failure.
        if (event.getEntity() instanceof ServerPlayer player && BlockingManager.isBlocking(player) && event.isCancelable()) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player && BlockingManager.isBlocking(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        if (event.getEntity() instanceof ServerPlayer player && BlockingManager.isBlocking(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player && BlockingManager.isBlocking(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            BlockingManager.onDeath(player);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Damage is only reduced for a blocking player taking a positive amount from the front;
        // anything else passes through untouched.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !BlockingManager.isBlocking(player)
                || event.getAmount() <= 0.0F
                || !comesFromFront(player, event.getSource())) {
            return;
        }

        double reduction = Config.damageReduction();
        // A configured reduction of 0 leaves damage unchanged and also skips the hit sound.
        if (reduction <= 0.0D) {
            return;
        }

        // At 80 percent, a hit of 10 becomes 10 × (1 − 0.8) = 2; at 100 percent it becomes 0.
        event.setAmount((float) (event.getAmount() * (1.0D - reduction)));
        if (Config.blockHitVolume() > 0.0F) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.BLOCK_HIT.get(), SoundSource.PLAYERS, Config.blockHitVolume(), Config.blockHitPitch());
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // When a viewer starts tracking another player, the viewer receives that target's current
        // state, since broadcasts sent before tracking began never reached it.
        if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof ServerPlayer target) {
            BlockingManager.sendCurrentState(viewer, target);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // On login the player receives its own state, including any cooldown still stored in
            // persistent data.
            BlockingManager.sendCurrentState(player, player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Logging out while blocking ends the block and writes a cooldown, because the static
            // set would otherwise keep the player's entry.
            BlockingManager.onDisconnect(player);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Cloning replaces the player object, so the cooldown stored on the old one is carried
        // over to the new one.
        if (event.getOriginal() instanceof ServerPlayer original && event.getEntity() instanceof ServerPlayer replacement) {
            BlockingManager.copyCooldown(original, replacement);
        }
    }

    private static boolean comesFromFront(ServerPlayer player, DamageSource source) {
        Vec3 sourcePosition = source.m_7270_();
        Entity attacker = source.m_7639_();
        // Use the attacker's position when the source has none or sits on top of the player
        if ((sourcePosition == null || horizontalDistanceSquared(sourcePosition, player.m_20182_()) < 1.0E-6D) && attacker != null) {
            sourcePosition = attacker.m_20182_();
        }

        if (sourcePosition == null) {
            // With no position to test, the hit counts as not frontal, and no reduction applies.
            return false;
        }

        Vec3 towardSource = new Vec3(sourcePosition.f_82479_ - player.m_20185_(), 0.0D, sourcePosition.f_82481_ - player.m_20189_());
        // A source straight above or below the player has no horizontal direction; it counts as
        // not frontal, which also avoids normalizing a zero vector.
        if (towardSource.m_82556_() < 1.0E-6D) {
            return false;
        }

        Vec3 facing = Vec3.m_82498_(0.0F, player.m_146908_());
        // The source passes when the comparison value reaches the cosine of half the arc. At 180
        // degrees, cos 90° = 0, so the whole front half passes; at 360 degrees, cos 180° = −1, so
        // every direction passes; at 0 degrees, only straight ahead passes.
        double minimumDot = Math.cos(Math.toRadians(Config.frontArcDegrees() * 0.5D));
        return facing.m_82526_(towardSource.m_82541_()) >= minimumDot;
    }

    private static double horizontalDistanceSquared(Vec3 first, Vec3 second) {
        // Y is ignored, so height differences never affect the check.
        double x = first.f_82479_ - second.f_82479_;
        double z = first.f_82481_ - second.f_82481_;
        return x * x + z * z;
    }
}
