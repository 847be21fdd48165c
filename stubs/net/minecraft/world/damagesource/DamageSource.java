// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Entity entity;
    private final Vec3 sourcePosition;

    /**
     * Holds no damage type, unlike Minecraft's DamageSource, which always has one.
     */
    public DamageSource(Entity entity, Vec3 sourcePosition) {
        this.entity = entity;
        this.sourcePosition = sourcePosition;
    }

    public Vec3 m_7270_() {
        return sourcePosition;
    }

    public Entity m_7639_() {
        return entity;
    }
}
