// Stand-in for Forge's PacketDistributor: every player tracks every other.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * TRACKING_ENTITY_AND_SELF reaches every player here, whereas Forge sends only to the entity's
 * trackers and the entity itself.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, recipient) -> target == recipient);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((target, recipient) -> true);

    private final BiPredicate<T, ServerPlayer> reaches;

    private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
        this.reaches = reaches;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(recipient -> reaches.test(target.get(), recipient));
    }

    public record PacketTarget(Predicate<ServerPlayer> reaches) {
    }
}
