package com.raltadex.commander.utils;

import com.badlogic.gdx.audio.Sound;
import com.raltadex.commander.helpers.PreferencesLoader;

public class Util {

    public enum DeviceRatio {
        RATIO_2_3, RATIO_3_4, RATIO_16_9
    }

    /** Plays the sound only while the player has sound on. */
    public static void playSound(Sound sound, float volume) {
        if (PreferencesLoader.getSound()) {
            sound.play(volume);
        }
    }

    /**
     * The one of the three screen shapes nearest to width / height: 2/3, 3/4 or 9/16.
     */
    public static DeviceRatio deviceRatio(float width, float height) {
        float ratio = width / height;
        float to2by3 = Math.abs(ratio - 2f / 3f);
        float to3by4 = Math.abs(ratio - 3f / 4f);
        // This is 9/16 (0.5625), width over height for a tall 16:9 screen, matching the order of
        // width / height.
        float to16by9 = Math.abs(ratio - 9f / 16f);
        // Strict < on both sides, so a tie with either other shape never picks 3/4.
        if (to3by4 < to2by3 && to3by4 < to16by9) {
            return DeviceRatio.RATIO_3_4;
        }
        // A tie between 2/3 and 9/16 goes to 2/3; a NaN ratio from 0 / 0 fails both tests and ends
        // here as RATIO_16_9.
        return to2by3 <= to16by9 ? DeviceRatio.RATIO_2_3 : DeviceRatio.RATIO_16_9;
    }
}
