/*
 * Registers the block-hit and block-start sound events under the simpleblock namespace through a
 * deferred register. BLOCK_HIT and BLOCK_START are handles whose get() yields the event after
 * registration, as BlockingManager and CommonEvents use them.
 */
package org.test.simpleblock;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * Declared before the two handles, so it exists when their initializers call register.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "simpleblock");

    public static final RegistryObject<SoundEvent> BLOCK_HIT = register("block_hit");
    public static final RegistryObject<SoundEvent> BLOCK_START = register("block_start");

    private ModSounds() {
    }

    private static RegistryObject<SoundEvent> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("simpleblock", name);
        // The supplier delays creating the SoundEvent until registration runs; "block_hit" becomes
        // the id simpleblock:block_hit.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }
}
