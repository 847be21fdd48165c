// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public abstract class LivingEntity extends Entity {
    public final AttributeInstance movementSpeed = new AttributeInstance();
    public boolean usingItem;

    protected LivingEntity(UUID uuid) {
        super(uuid);
    }

    public void m_5810_() {
        usingItem = false;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        // Every other attribute gives null here, unlike Minecraft's per-entity attribute map.
        return attribute == Attributes.f_22279_ ? movementSpeed : null;
    }
}
