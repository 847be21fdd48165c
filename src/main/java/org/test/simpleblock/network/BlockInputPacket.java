/*
 * Carries one boolean, the client's request to start or stop blocking, to the server, where the
 * handler passes it with the sending player to BlockingManager.handleRequest.
 */
package org.test.simpleblock.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.test.simpleblock.BlockingManager;

public record BlockInputPacket(boolean blocking) {
    public static void encode(BlockInputPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.blocking);
    }

    public static BlockInputPacket decode(FriendlyByteBuf buffer) {
        return new BlockInputPacket(buffer.readBoolean());
    }

    public static void handle(BlockInputPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        // A packet with a null sender is ignored.
        ServerPlayer player = contextSupplier.get().getSender();
        if (player != null) {
            BlockingManager.handleRequest(player, packet.blocking);
        }
    }
}
