/*
 * Carries one player's blocking flag and cooldown counts from the server to clients, which copy
 * them into ClientBlockState; the player described may be anyone, not only the receiver.
 */
package org.test.simpleblock.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.test.simpleblock.client.ClientBlockState;

public record BlockStatePacket(UUID playerId, boolean blocking, int cooldownRemaining, int cooldownTotal) {
    public static void encode(BlockStatePacket packet, FriendlyByteBuf buffer) {
        // The write order here must match the read order in decode: UUID, boolean, then two ints
        // written with m_130130_ and read back with m_130242_.
        buffer.m_130077_(packet.playerId);
        buffer.writeBoolean(packet.blocking);
        buffer.m_130130_(packet.cooldownRemaining);
        buffer.m_130130_(packet.cooldownTotal);
    }

    public static BlockStatePacket decode(FriendlyByteBuf buffer) {
        return new BlockStatePacket(
                buffer.m_130259_(),
                buffer.readBoolean(),
                buffer.m_130242_(),
                buffer.m_130242_());
    }

    public static void handle(BlockStatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        // Zero counts clear that player's stored cooldown on the client.
        ClientBlockState.update(packet.playerId, packet.blocking, packet.cooldownRemaining, packet.cooldownTotal);
    }
}
