/*
 * Android entry point that wires each core request type to a listener pointing back at this
 * activity, then starts the game. The public methods here turn those requests into calls on the
 * PlayGames, Ads, Billing and ParseServer objects. Service callbacks are posted with
 * Gdx.app.postRunnable, so their effects on game state run on the game's thread. Purchases and
 * restores both end in applyPurchase, which updates the saved flags and the diamonds.
 */
package com.raltadex.commander.android;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.raltadex.commander.Commander;
import com.raltadex.commander.ads.HideAdListener;
import com.raltadex.commander.ads.ShowAdListener;
import com.raltadex.commander.ads.ShowVideoListener;
import com.raltadex.commander.ads.ShowWallListener;
import com.raltadex.commander.billing.BuyItemListener;
import com.raltadex.commander.billing.RestoreListener;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.helpers.VersionHandler;
import com.raltadex.commander.parse.UpdateParseListener;
import com.raltadex.commander.playservices.ReportScoreListener;
import com.raltadex.commander.playservices.ShowAchivnentsListener;
import com.raltadex.commander.playservices.ShowBoardListener;
import com.raltadex.commander.playservices.UnlockListener;
import com.raltadex.commander.screens.ContinuScreen1;
import com.raltadex.commander.screens.ContinuScreen2;
import com.raltadex.commander.screens.PlayScreen;
import com.raltadex.commander.services.Ads;
import com.raltadex.commander.services.Billing;
import com.raltadex.commander.services.ParseServer;
import com.raltadex.commander.services.PlayGames;
import com.raltadex.commander.share.ShareListener;
import com.raltadex.commander.share.SocialShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Android start: registers a listener for each request the game makes of the Android side,
 * then runs the game. The outside services are reached through the stand-ins in stubs/.
 */
public class AndroidLauncher extends AndroidApplication {
	/**
	 * Product id of the ad-removal purchase. applyPurchase and restorePurchases compare ids
	 * against it.
	 */
	static final String REMOVE_ADS = "com.raltadex.commander.removeads";

	PlayGames playGames = new PlayGames();
	Ads ads = new Ads();
	Billing billing = new Billing();
	ParseServer parse = new ParseServer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each listener gets this activity through setBase before it is added. The manager keys
		// listeners by type(), so a second listener of the same type would replace the first.
		ShareListener share = new ShareListener();
		share.setBase(this);
		Commander.listenerManager.add(share);
		SocialShareListener socialShare = new SocialShareListener();
		socialShare.setBase(this);
		Commander.listenerManager.add(socialShare);
		ReportScoreListener reportScore = new ReportScoreListener();
		reportScore.setBase(this);
		Commander.listenerManager.add(reportScore);
		ShowBoardListener showBoard = new ShowBoardListener();
		showBoard.setBase(this);
		Commander.listenerManager.add(showBoard);
		ShowAchivnentsListener showAchivments = new ShowAchivnentsListener();
		showAchivments.setBase(this);
		Commander.listenerManager.add(showAchivments);
		UnlockListener unlock = new UnlockListener();
		unlock.setBase(this);
		Commander.listenerManager.add(unlock);
		ShowAdListener showAd = new ShowAdListener();
		showAd.setBase(this);
		Commander.listenerManager.add(showAd);
		HideAdListener hideAd = new HideAdListener();
		hideAd.setBase(this);
		Commander.listenerManager.add(hideAd);
		ShowVideoListener showVideo = new ShowVideoListener();
		showVideo.setBase(this);
		Commander.listenerManager.add(showVideo);
		ShowWallListener showWall = new ShowWallListener();
		showWall.setBase(this);
		Commander.listenerManager.add(showWall);
		BuyItemListener buyItem = new BuyItemListener();
		buyItem.setBase(this);
		Commander.listenerManager.add(buyItem);
		RestoreListener restore = new RestoreListener();
		restore.setBase(this);
		Commander.listenerManager.add(restore);
		UpdateParseListener updateParse = new UpdateParseListener();
		updateParse.setBase(this);
		Commander.listenerManager.add(updateParse);

		// Registration comes before initialize, so the listeners are in place before the game
		// starts making requests. A re-created activity registers fresh listeners, which replace
		// the old ones by type.
		initialize(new Commander(), new AndroidApplicationConfiguration());
	}

	/**
	 * Submits the saved best score, not the miles of the current run.
	 */
	public void reportScore() {
		playGames.submitScore(PreferencesLoader.getHighScore());
	}

	public void showLeaderboard() {
		playGames.showLeaderboard();
	}

	public void showAchievement() {
		playGames.showAchievements();
	}

	public void unlockAchievment(String id) {
		playGames.unlock(id);
	}

	public void share() {
		socialShare("I flew " + PlayScreen.getMilles() + " mi! " + VersionHandler.APP_URL);
	}

	public void socialShare(String text) {
		// A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app. The
		// chooser's title is "Share".
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(send, "Share"));
	}

	/** "ingame" asks for a full-screen ad, anything else for the banner. */
	public void showAd(String where) {
		if ("ingame".equals(where)) {
			ads.showFullScreenAd();
		} else {
			ads.showBanner(true);
		}
	}

	/**
	 * Uses the same showBanner call as showAd, with false.
	 */
	public void hideAd() {
		ads.showBanner(false);
	}

	/** The run goes on, on the game's thread, once the video's reward comes. */
	public void showVideo(final String which) {
		// The value "continue1" closes ContinuScreen1. Any other value, null included, closes
		// ContinuScreen2. Both screens resume in GameState.HOLD.
		ads.showRewardedVideo(() -> Gdx.app.postRunnable(() -> {
			if ("continue1".equals(which)) {
				ContinuScreen1.closeContinue(PlayScreen.GameState.HOLD);
			} else {
				ContinuScreen2.closeContinue(PlayScreen.GameState.HOLD);
			}
		}));
	}

	public void showWall() {
		// The number of diamonds the wall reports is passed to PlayScreen.updateDiamonds on the
		// game's thread.
		ads.showOfferWall(diamonds -> Gdx.app.postRunnable(() -> PlayScreen.updateDiamonds(diamonds)));
	}

	public void buyItem(final String sku) {
		// The overlay goes up before the purchase starts and comes down in the callback for both
		// outcomes, so a purchase that isn't paid also clears it.
		PlayScreen.showOverlay();
		billing.purchase(sku, paid -> Gdx.app.postRunnable(() -> {
			PlayScreen.removeOverlay();
			if (paid) {
				applyPurchase(sku);
			}
		}));
	}

	public void restorePurchases() {
		PlayScreen.showOverlay();
		// The overlay is cleared whatever the restore returns, as in buyItem.
		billing.restore(owned -> Gdx.app.postRunnable(() -> {
			PlayScreen.removeOverlay();
			// Diamond packs are used up when bought; only ad removal is kept.
			if (owned.contains(REMOVE_ADS)) {
				applyPurchase(REMOVE_ADS);
			}
		}));
	}

	private void applyPurchase(String sku) {
		// Ad removal clears the free-version flag and hides the banner at once; it adds no
		// diamonds. For "com.raltadex.commander.buy500", the text after the prefix, "500", parses
		// to 500 diamonds.
		if (sku.equals(REMOVE_ADS)) {
			PreferencesLoader.setIsFreeVersion(false);
			hideAd();
		} else if (sku.startsWith("com.raltadex.commander.buy")) {
			// The pack's size is in its id: buy100, buy500, buy1000, buy10000.
			PlayScreen.updateDiamonds(Long.parseLong(sku.substring("com.raltadex.commander.buy".length())));
		}
		// Any purchase that is applied, whether ad removal or diamonds, marks the user as paying.
		// A restore sets the flag again.
		PreferencesLoader.setIsPayingUser(true);
	}

	public void updateParse(String event) {
		// Sends the event together with a snapshot of the saved figures: diamonds, total miles,
		// best score and the numbers of the unlocked planes.
		Map<String, Object> figures = new HashMap<String, Object>();
		figures.put("diamonds", PreferencesLoader.getDiamondsCount());
		figures.put("totalMiles", PreferencesLoader.getTotalMilles());
		figures.put("best", PreferencesLoader.getHighScore());
		List<Integer> planes = new ArrayList<Integer>();
		// Checks planes 1 to 11 only. Plane 0 is owned from the start in PlaneStore and is not
		// listed. After two unlocks the list might be, for example, [8, 10].
		for (int plane = 1; plane < 12; plane++) {
			if (PreferencesLoader.getUnlockPlane(plane)) {
				planes.add(plane);
			}
		}
		figures.put("planes", planes);
		parse.saveEvent(event, figures);
	}
}
