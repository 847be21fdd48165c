// Stand-in for Forge's ForgeConfigSpec: unreadable until registered.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    public final Map<String, DoubleValue> values = new LinkedHashMap<>();
    private boolean loaded;

    private ForgeConfigSpec() {
    }

    @Override
    public void acceptConfig() {
        loaded = true;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Keeps no path here, so keys in values are bare names, while Forge nests later values
         * under the pushed name.
         */
        public Builder push(String name) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        /**
         * Min and max are ignored here, while Forge rejects values outside the range.
         */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(spec, defaultValue);
            spec.values.put(name, value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private T value;

        ConfigValue(ForgeConfigSpec spec, T value) {
            this.spec = spec;
            this.value = value;
        }

        public T get() {
            if (!spec.loaded) {
                throw new IllegalStateException("Config value read before its spec was registered");
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec spec, double value) {
            super(spec, value);
        }
    }
}
