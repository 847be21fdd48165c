/*
 * Sets the mod up when Forge constructs this class: it registers the common config spec, registers
 * the sound event registrations on the mod event bus, then registers the network messages.
 */
package org.test.simpleblock;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.test.simpleblock.network.NetworkHandler;

@Mod("simpleblock")
public final class SimpleBlock {
    public SimpleBlock() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModSounds.SOUND_EVENTS.register(FMLJavaModLoadingContext.get().getModEventBus());
        NetworkHandler.register();
    }
}
