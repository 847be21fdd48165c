/*
 * Creates the mod's network channel and registers its two message types; register has to run
 * before either packet type can be sent.
 */
package org.test.simpleblock.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    /**
     * Client and server each accept the other only when it reports exactly this string, so
     * changing it makes differing builds refuse each other.
     */
    private static final String PROTOCOL = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("simpleblock", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private NetworkHandler() {}

    public static void register() {
        // Discriminators 0 and 1 identify the packets on the wire and must stay unique within the
        // channel; consumerMainThread runs the handlers on the main thread.
        CHANNEL.messageBuilder(BlockInputPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(BlockInputPacket::encode)
                .decoder(BlockInputPacket::decode)
                .consumerMainThread(BlockInputPacket::handle)
                .add();

        CHANNEL.messageBuilder(BlockStatePacket.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(BlockStatePacket::encode)
                .decoder(BlockStatePacket::decode)
                .consumerMainThread(BlockStatePacket::handle)
                .add();
    }
}
