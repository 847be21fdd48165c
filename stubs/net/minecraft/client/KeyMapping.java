// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private boolean down;

    /**
     * Ignores every argument, unlike Minecraft's KeyMapping, which stores the name, key and
     * category.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
    }

    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }
}
