// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

/**
 * Five floats only; Minecraft's part also holds cubes and children.
 */
public final class ModelPart {
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;

    public void m_104315_(ModelPart other) {
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
    }
}
