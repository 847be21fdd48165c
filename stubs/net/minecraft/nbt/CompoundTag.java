// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds longs only; Minecraft's holds any tag.
 */
public class CompoundTag {
    private final Map<String, Long> values = new HashMap<>();

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public long m_128454_(String key) {
        return values.getOrDefault(key, 0L);
    }
}
