// Stand-in for Minecraft's Entity: state the host sets.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    public Level level;
    public Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);
    public float yRot;
    /**
     * These states are plain public flags set by the host here, while Minecraft computes liveness
     * from removal state.
     */
    public boolean alive = true;
    public boolean spectator;
    public boolean sprinting;

    protected Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public boolean m_6084_() {
        return alive;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public Level m_9236_() {
        return level;
    }

    public final double m_20185_() {
        return position.f_82479_;
    }

    public final double m_20186_() {
        return position.f_82480_;
    }

    public final double m_20189_() {
        return position.f_82481_;
    }

    public final Vec3 m_20182_() {
        return position;
    }

    public float m_146908_() {
        return yRot;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
