/*
 * Forwards a BUY_ITEM request to the launcher's buyItem; the argument is the product id to
 * purchase. setBase must be called first, as onCreate does.
 */
package com.raltadex.commander.billing;

import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.android.AndroidLauncher;

public class BuyItemListener implements Listener {

    AndroidLauncher base;

    @Override
    public void call(String args) {
        base.buyItem(args);
    }

    public void setBase(AndroidLauncher base) {
        this.base = base;
    }

    @Override
    public ListenerManager.ListenerType type() {
        return ListenerManager.ListenerType.BUY_ITEM;
    }
}
