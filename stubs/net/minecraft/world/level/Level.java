// Stand-in for Minecraft's Level: game time and played sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public final List<String> playedSounds = new ArrayList<>();
    public long gameTime;

    public long m_46467_() {
        return gameTime;
    }

    /**
     * Only records the sound, volume and pitch as text, and ignores the position, source and
     * excluded player.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound.location + " " + volume + " " + pitch);
    }
}
