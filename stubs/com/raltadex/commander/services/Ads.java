package com.raltadex.commander.services;

import java.util.function.LongConsumer;

/**
 * Stand-in for the ad network (banner, full-screen ads, rewarded videos, offer wall), which can't
 * be had here. It shows nothing and records what it is asked. A rewarded video counts as watched
 * at once; the offer wall reports no diamonds.
 */
public class Ads {
    public boolean bannerShown;
    public int fullScreenAds, videos, offerWalls;

    public void showBanner(boolean show) {
        System.out.println("Ads: banner " + (show ? "on" : "off"));
        bannerShown = show;
    }

    public void showFullScreenAd() {
        System.out.println("Ads: full-screen ad");
        fullScreenAds++;
    }

    public void showRewardedVideo(Runnable onReward) {
        System.out.println("Ads: rewarded video");
        videos++;
        onReward.run();
    }

    public void showOfferWall(LongConsumer onDiamonds) {
        System.out.println("Ads: offer wall");
        offerWalls++;
    }
}
