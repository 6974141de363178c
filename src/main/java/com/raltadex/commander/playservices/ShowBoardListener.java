/*
 * Connects the SHOWLEADERBOARD listener type to the launcher's leaderboard display, using the
 * launcher passed to setBase.
 */
package com.raltadex.commander.playservices;

import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.android.AndroidLauncher;

public class ShowBoardListener implements Listener{

    AndroidLauncher base;

    /**
     * The ID is ignored, and base must be set first or this call throws on the null field.
     */
    @Override
    public void call(String ID) {
        base.showLeaderboard();
    }

    public void setBase(AndroidLauncher base) {
        this.base = base;
    }

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.SHOWLEADERBOARD;
    }
}
