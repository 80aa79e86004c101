/*
 * Plays named sounds through a static SoundPool, looking up each name's sound id in a static map.
 * Callers must fill soundIds and set soundPool before any sound can play. Playback is skipped
 * while muted, for unknown names, for ids of 0 or below, and while no pool is set. Each played
 * sound records its sound id and resulting stream id in static fields.
 */
package app.sound2;

import android.media.SoundPool;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SoundPlayer {
    public static final SoundPlayer INSTANCE = new SoundPlayer();
    public static final Map<String, Integer> soundIds = new LinkedHashMap();
    public static SoundPool soundPool;
    public static int lastSoundId;
    // Stream id returned by the last play(), the id SoundPool.stop() takes.
    public static int streamId;
    public static boolean muted;

    public static void playSound(String name) {
        // Mask 6 sets both flags, so this plays at volume 1.0 with no loop; the 0.0F argument is
        // overridden.
        playSound(INSTANCE, name, 0.0F, 0, 6);
    }

    public static void playSound(String name, float volume) {
        // Mask 4 keeps the caller's volume and forces loop 0.
        playSound(INSTANCE, name, volume, 0, 4);
    }

    // Flag 2 in the mask selects the default volume, flag 4 the default loop count.
    public static void playSound
            (SoundPlayer soundPlayer, String name, float volume, int loop, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            volume = 1.0F;
        }
        if ((defaultsMask & 4) != 0) {
            loop = 0;
        }
        Objects.requireNonNull(name, "name");
        if (!muted && soundIds.containsKey(name)) {
            lastSoundId = soundIds.get(name).intValue();
            if (lastSoundId > 0 && soundPool != null) {
                // This uses the same volume for the left and right channels, priority 1 and rate
                // 1.0. Loop 0 plays the sound once.
                streamId = soundPool.play(lastSoundId, volume, volume, 1, loop, 1.0F);
            }
        }
    }
}
