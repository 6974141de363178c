package com.raltadex.commander.utils;

import com.raltadex.commander.Commander;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.screens.PlayScreen;

public class AdsCaller {

    /**
     * Counts one more run end in PlayScreen.adsCounter; when the count reaches every, asks for a
     * full-screen ad and counts again from 0.
     */
    public static void showInGameAds(int counter, int every) {
        // Equality, not >=: a count that starts at or past every only keeps rising and asks for no
        // ad.
        PlayScreen.adsCounter = counter + 1;
        if (PlayScreen.adsCounter == every) {
            Commander.listenerManager.call(ListenerManager.ListenerType.SHOWAD, "ingame");
            PlayScreen.adsCounter = 0;
        }
    }
}
