// Stand-in for Minecraft's Options.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /**
     * A growable list here, unlike Minecraft's fixed array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public boolean f_92062_;
}
