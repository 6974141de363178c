/*
 * Forwards a SHOW_VIDEO request to the launcher's showVideo. The argument names which continue
 * screen closes after the reward. setBase must be called before the first call.
 */
package com.raltadex.commander.ads;

import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.android.AndroidLauncher;

public class ShowVideoListener implements Listener {

    AndroidLauncher base;

    @Override
    public void call(String args) {
        base.showVideo(args);
    }

    public void setBase(AndroidLauncher base) {
        this.base = base;
    }

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.SHOW_VIDEO;
    }
}
