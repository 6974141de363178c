/*
 * Connects the VIEW_ACHIVMENTS listener type to the launcher's achievement display, using the
 * launcher passed to setBase.
 */
package com.raltadex.commander.playservices;

import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.android.AndroidLauncher;

public class ShowAchivnentsListener implements Listener {

    AndroidLauncher base;

    /**
     * The ID is ignored, and calling before setBase leaves base null, so the call throws.
     */
    @Override
    public void call(String ID) {
        base.showAchievement();
    }

    public void setBase(AndroidLauncher base) {
        this.base = base;
    }

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.VIEW_ACHIVMENTS;
    }
}
