/*
 * Forwards an UPDATE_PARSE request to the launcher's updateParse; the argument is the event name
 * saved with the player's figures. setBase must be called first.
 */
package com.raltadex.commander.parse;

import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.android.AndroidLauncher;

public class UpdateParseListener implements Listener {

    AndroidLauncher base;

    @Override
    public void call(String args) {
        base.updateParse(args);
    }

    public void setBase(AndroidLauncher base) {
        this.base = base;
    }

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.UPDATE_PARSE;
    }
}
