/*
 * Checks the blocking mod end to end through the example host's static players, level and helpers.
 * The mod is loaded once; before each test, join makes two fresh players and empties the shared
 * sound list, and afterwards leave releases the key and logs both out. Time moves only through
 * press, so expectations are counted in ticks: a block lasts 60 held ticks, and a release starts a
 * 600-tick cooldown. Server state is read from BlockingManager, and client state is read from
 * ClientBlockState by UUID.
 */
package org.test.simpleblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.test.simpleblock.example.SimpleBlockExample.*;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.test.simpleblock.client.ClientBlockState;
import org.test.simpleblock.client.ClientEvents;
import org.test.simpleblock.network.BlockInputPacket;
import org.test.simpleblock.network.NetworkHandler;

// The mod loaded once as Forge does, driven by the example's host; each test has new players.
class SimpleBlockTest {
    /**
     * Read after join. Respawn keeps this UUID, so it still finds the client state afterwards.
     */
    private UUID id;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(SimpleBlock.class);
    }

    @BeforeEach
    void newPlayers() {
        join();
        id = local.m_20148_();
    }

    @AfterEach
    void loggedOut() {
        // Runs even after a failed test, so a held key and stored client state do not leak into
        // the next test.
        leave();
    }

    @Test
    void loadingRegistersTheKeySoundsAndConfigWhoseHoldLimitIsAtLeastOneTick() {
        assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.contains(ClientEvents.BLOCK_KEY));
        assertEquals("simpleblock:block_hit", ModSounds.BLOCK_HIT.get().location.toString());
        // 0.01 s is far below one tick, yet the limit comes out as 1. The finally puts back 3.0,
        // which the hold-limit test needs for its 60 ticks.
        Config.SPEC.values.get("maximumBlockDurationSeconds").set(0.01D);
        try {
            assertEquals(1, Config.maximumBlockTicks());
        } finally {
            Config.SPEC.values.get("maximumBlockDurationSeconds").set(3.0D);
        }
    }

    // Server: start, refusal, upkeep, release, death and logout

    @Test
    void holdingTheKeyStartsABlock() {
        local.sprinting = true;
        local.usingItem = true;
        local.containerOpen = true;
        press(true, 1);
        assertTrue(BlockingManager.isBlocking(local) && ClientBlockState.isBlocking(id));
        assertFalse(local.sprinting || local.usingItem || local.containerOpen);
        assertEquals(-0.8D, List.copyOf(local.movementSpeed.modifiers.values()).get(0).amount());
        assertEquals(List.of("simpleblock:block_start 0.25 1.15"), LEVEL.playedSounds);
    }

    @Test
    void aStartIsRefusedWhileDeadSpectatingBlockingOrOnCooldown() {
        local.alive = false;
        assertRefused();
        local.alive = true;
        local.spectator = true;
        assertRefused();
        local.spectator = false;
        press(true, 1);
        // A second start request while blocking must not play another start sound.
        NetworkHandler.CHANNEL.sendToServer(new BlockInputPacket(true));
        assertEquals(1, LEVEL.playedSounds.size());
        press(false, 1);
        assertRefused();
    }

    private void assertRefused() {
        // Setting the client flag first proves the refusal writes false back, rather than the flag
        // never having been set.
        ClientBlockState.setBlocking(id, true);
        NetworkHandler.CHANNEL.sendToServer(new BlockInputPacket(true));
        assertFalse(BlockingManager.isBlocking(local) || ClientBlockState.isBlocking(id));
    }

    @Test
    void theBlockKeepsItsUpkeepAndEndsAtTheHoldLimit() {
        press(true, 1);
        local.sprinting = true;
        local.usingItem = true;
        // This makes 60 held ticks in all, still within the limit. The flags set mid-block are
        // cleared again, and a single modifier shows none was added twice, which the stub
        // AttributeInstance would reject by throwing.
        press(true, 59);
        assertFalse(local.sprinting || local.usingItem);
        assertEquals(1, local.movementSpeed.modifiers.size());
        // The 61st tick ends the block and starts the cooldown. By the end of that press step, the
        // cooldown reads one below the 600 that a release gives.
        press(true, 1);
        assertFalse(BlockingManager.isBlocking(local));
        assertTrue(local.movementSpeed.modifiers.isEmpty());
        assertEquals(599, ClientBlockState.cooldownRemaining(id));
    }

    @Test
    void releaseEndsTheBlock() {
        press(true, 1);
        press(false, 1);
        assertFalse(BlockingManager.isBlocking(local) || ClientBlockState.isBlocking(id));
        assertEquals(600, ClientBlockState.cooldownTotal(id));
    }

    @Test
    void deathAndLogoutEndABlockWithCooldownAndCloneCarriesIt() {
        press(true, 1);
        local.alive = false;
        // No tick runs after the death event, so all 600 ticks remain.
        post(new LivingDeathEvent(local));
        assertEquals(600, ClientBlockState.cooldownRemaining(id));
        respawn();
        // Clone carried the cooldown to the new player, so this start is refused.
        NetworkHandler.CHANNEL.sendToServer(new BlockInputPacket(true));
        assertFalse(BlockingManager.isBlocking(local));

        BlockingManager.handleRequest(other, true);
        post(new PlayerEvent.PlayerLoggedOutEvent(other));
        assertEquals(600, ClientBlockState.cooldownRemaining(other.m_20148_()));
    }

    // Combat: actions and the front arc

    @Test
    void blockingCancelsActionsButLeavesNonCancelableOnes() {
        assertFalse(post(new AttackEntityEvent(local)));
        press(true, 1);
        PlayerInteractEvent.RightClickItem interaction = new PlayerInteractEvent.RightClickItem(local);
        InputEvent.InteractionKeyMappingTriggered key = new InputEvent.InteractionKeyMappingTriggered();
        assertTrue(post(interaction) && post(new AttackEntityEvent(local)) && post(new BlockEvent.BreakEvent(local))
                && post(new LivingEntityUseItemEvent.Start(local)) && post(new ItemTossEvent(local)) && post(key));
        assertEquals(InteractionResult.FAIL, interaction.getCancellationResult());
        // RightClickEmpty is not cancelable, and the stub Event throws if setCanceled is called on
        // it, so the handler must leave it alone.
        assertFalse(key.shouldSwingHand() || post(new PlayerInteractEvent.RightClickEmpty(local)));
    }

    @Test
    void onlyDamageFromTheFrontArcIsCutWhileBlocking() {
        assertEquals(10.0F, hit(other, other.position));
        press(true, 1);
        assertEquals(2.0F, hit(other, other.position));
        assertEquals("simpleblock:block_hit 1.0 1.0", LEVEL.playedSounds.get(1));
        // A behind position with no attacker, and then no source at all, both leave the hit uncut.
        assertEquals(10.0F, hit(null, new Vec3(0.0D, 0.0D, -2.0D)));
        assertEquals(10.0F, hit(null, null));
        assertEquals(2.0F, hit(other, local.position));
        // Turning round puts the attacker behind, so with no source position the full 10.0 comes
        // through.
        local.yRot = 180.0F;
        assertEquals(10.0F, hit(other, null));
    }

    // Client: state sync, cooldowns and the HUD

    @Test
    void stateReachesTheClientOnTrackingAndLoginClampedIntoThePacket() {
        BlockingManager.handleRequest(other, true);
        // Cleared so that only the tracking sync can make the next check pass.
        ClientBlockState.clear();
        post(new PlayerEvent.StartTracking(local, other));
        assertTrue(ClientBlockState.isBlocking(other.m_20148_()));
        // A cooldown end at Long.MAX_VALUE leaves more ticks than an int holds, so the login sync
        // must clamp to Integer.MAX_VALUE.
        local.getPersistentData().m_128356_("simpleblock:block_cooldown_end", Long.MAX_VALUE);
        post(new PlayerEvent.PlayerLoggedInEvent(local));
        assertEquals(Integer.MAX_VALUE, ClientBlockState.cooldownRemaining(id));
    }

    @Test
    void clientTicksCountCooldownsDownAndLogoutClearsThem() {
        press(true, 1);
        // The release tick gives 600, and the ten released ticks after it count down to 590.
        press(false, 11);
        assertEquals(590, ClientBlockState.cooldownRemaining(id));
        post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(0, ClientBlockState.cooldownRemaining(id));
    }

    @Test
    void noStartIsSentDuringThePredictedCooldown() {
        // Only the client knows this cooldown, and the fresh server player has none, so the
        // refusal comes from the client not sending a start.
        ClientBlockState.beginPredictedCooldown(id, 100);
        press(true, 1);
        assertFalse(BlockingManager.isBlocking(local));
    }

    @Test
    void theHudFillsTheShareOfCooldownLeftClockwiseUnlessHidden() {
        // 300 of 600 ticks left fills half the ring, so the left and right samples differ.
        ClientBlockState.update(id, false, 300, 600);
        assertEquals(List.of(0x990B0B0B, 0xDDE6E6E6, 0xE66CB6E8), hud());
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        // With the HUD hidden nothing is drawn, so every sample is 0.
        assertEquals(List.of(0, 0, 0), hud());
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
    }

    // The colours 4 px left of, 8 px above and 4 px right of the ring's centre
    private static List<Integer> hud() {
        GuiGraphics graphics = new GuiGraphics(40, 40);
        post(new RenderGuiEvent.Post(graphics, 0.0F));
        return List.of(graphics.image.getRGB(22, 26), graphics.image.getRGB(26, 18), graphics.image.getRGB(30, 26));
    }
}
