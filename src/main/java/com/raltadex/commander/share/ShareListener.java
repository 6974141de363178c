/*
 * Forwards a SHARE listener call to the launcher's share method and ignores the argument string.
 * setBase must supply the launcher before call runs.
 */
package com.raltadex.commander.share;

import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.android.AndroidLauncher;

public class ShareListener implements Listener {
	
	AndroidLauncher base;
	
	public ShareListener(){}
	
	@Override
	public void call(String args) {
		base.share();
	}
	
	public void setBase(AndroidLauncher base){
		this.base = base;
	}

	@Override
	public ListenerManager.ListenerType type() {
		return ListenerManager.ListenerType.SHARE;
	}

}
