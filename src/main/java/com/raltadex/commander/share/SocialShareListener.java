/*
 * Passes the argument string of a SOCIALSHARE listener call on to the launcher's socialShare
 * method. The launcher comes from setBase, which must run before call.
 */
package com.raltadex.commander.share;

import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.android.AndroidLauncher;

public class SocialShareListener implements Listener {
 AndroidLauncher base;
	
	public SocialShareListener(){}
	
	@Override
	public void call(String args) {
		base.socialShare(args);
	}
	
	public void setBase(AndroidLauncher base){
		this.base = base;
	}

	@Override
	public ListenerManager.ListenerType type() {
		return ListenerManager.ListenerType.SOCIALSHARE;
	}
}
