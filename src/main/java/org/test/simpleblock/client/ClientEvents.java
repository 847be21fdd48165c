/*
 * Connects the block key to the blocking state on the client. Each client tick compares whether
 * the key should count as held against the last state sent, and sends a BlockInputPacket only when
 * that changes. While the local player is marked blocking, interaction key presses are cancelled.
 * Logging out resets the sent flag and all client state, and each GUI render draws the cooldown
 * ring.
 */
package org.test.simpleblock.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;
import org.test.simpleblock.Config;
import org.test.simpleblock.network.BlockInputPacket;
import org.test.simpleblock.network.NetworkHandler;

public final class ClientEvents {
    public static final KeyMapping BLOCK_KEY = new KeyMapping(
            "key.simpleblock.block",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.simpleblock");

    /**
     * Last key state sent to the server; comparing against it yields one packet per press or
     * release instead of one per tick.
     */
    private static boolean sentKeyDown;

    private ClientEvents() {}

    @Mod.EventBusSubscriber(modid = "simpleblock", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBusEvents {
        private ModBusEvents() {}

        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(BLOCK_KEY);
        }
    }

    @Mod.EventBusSubscriber(modid = "simpleblock", value = Dist.CLIENT)
    public static final class ForgeBusEvents {
        private ForgeBusEvents() {}

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Work happens only in the END phase, so cooldowns drop by exactly one each tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            ClientBlockState.tickCooldowns();

            Minecraft minecraft = Minecraft.m_91087_();
            // With no player or connection nothing can be sent, so the flag resets and the next
            // press after rejoining counts as new.
            if (minecraft.f_91074_ == null || minecraft.m_91403_() == null) {
                sentKeyDown = false;
                return;
            }

            // If any of these turns false while the key is held, that is treated as a release and
            // false is sent to the server.
            boolean shouldBeDown = minecraft.f_91080_ == null
                    && minecraft.f_91074_.m_6084_()
                    && !minecraft.f_91074_.m_5833_()
                    && BLOCK_KEY.m_90857_();

            if (shouldBeDown == sentKeyDown) {
                return;
            }

            sentKeyDown = shouldBeDown;
            UUID localPlayerId = minecraft.f_91074_.m_20148_();
            if (shouldBeDown) {
                // During a cooldown the press is still recorded in sentKeyDown but nothing is
                // sent. Holding the key past the end of the cooldown therefore does not start
                // blocking; the key must be released and pressed again.
                if (!ClientBlockState.isOnCooldown(localPlayerId)) {
                    ClientBlockState.setBlocking(localPlayerId, true);
                    NetworkHandler.CHANNEL.sendToServer(new BlockInputPacket(true));
                }
            } else {
                // A cooldown is predicted only if blocking had begun locally, and the release
                // packet is sent either way; a later BlockStatePacket can overwrite the
                // prediction.
                boolean wasBlocking = ClientBlockState.isBlocking(localPlayerId);
                ClientBlockState.setBlocking(localPlayerId, false);
                if (wasBlocking) {
                    ClientBlockState.beginPredictedCooldown(localPlayerId, Config.cooldownTicks());
                }
                NetworkHandler.CHANNEL.sendToServer(new BlockInputPacket(false));
            }
        }

        @SubscribeEvent
        public static void suppressActionKeys(InputEvent.InteractionKeyMappingTriggered event) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null || !ClientBlockState.isBlocking(minecraft.f_91074_.m_20148_())) {
                return;
            }

            event.setSwingHand(false);
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            sentKeyDown = false;
            ClientBlockState.clear();
        }

        @SuppressWarnings("deprecation")
        @SubscribeEvent
        public static void renderCooldown(RenderGuiEvent.Post event) {
            CooldownHud.render(event.getGuiGraphics(), event.getPartialTick());
        }
    }
}
