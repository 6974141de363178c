/*
 * Drives the Android launcher under Robolectric. Each test starts the activity, then sends a
 * request through Commander.listenerManager as the game core would, and checks what the launcher's
 * playGames, ads, billing and parse objects record or which chooser intent was started. Some
 * requests post work for the game thread instead of acting at once, so the tests call runPosted
 * after them and before asserting. Purchase and video tests first build a PlayScreen through
 * GameHarness, because that posted work updates preferences and PlayScreen statics.
 */
package com.raltadex.commander.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.raltadex.commander.Commander;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.ListenerManager.ListenerType;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.helpers.VersionHandler;
import com.raltadex.commander.screens.ContinuScreen2;
import com.raltadex.commander.screens.GameHarness;
import com.raltadex.commander.screens.PlayScreen;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Android start and each listener it registers, reached as the game calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34, shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /**
     * A fresh activity for each test; the tests rely on its start having put its listeners into
     * Commander.listenerManager.
     */
    private AndroidLauncher launcher;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so listener registration is
        // finished before any test body runs.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /**
     * Goes through the shared static manager, so the call reaches the listener last registered for
     * that type, which here is the launcher's.
     */
    private static void call(ListenerType type, String args) {
        Commander.listenerManager.call(type, args);
    }

    /** What the game's thread would run next. */
    private void runPosted() {
        // Copies the list and clears it before running, so anything posted while these runnables
        // run waits for the next runPosted instead of changing the array being iterated.
        Array<Runnable> posted = new Array<Runnable>(launcher.getRunnables());
        launcher.getRunnables().clear();
        for (Runnable runnable : posted) {
            runnable.run();
        }
    }

    private String sharedText() {
        // Each call consumes one started activity from the shadow, and fails unless it is a
        // chooser wrapping a text/plain intent, whose EXTRA_TEXT is returned.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void startRegistersAListenerForEveryRequestButTheOldMessage() throws Exception {
        // Reads the private listeners map by reflection; its keys must be every ListenerType
        // except SHOWMESSAGE, so a new type without a launcher listener makes this fail.
        Field field = ListenerManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        Map<?, ?> registered = (Map<?, ?>) field.get(Commander.listenerManager);
        assertEquals(EnumSet.complementOf(EnumSet.of(ListenerType.SHOWMESSAGE)), registered.keySet());
    }

    @Test
    public void shareShowsTheChooserWithTheMilesAndTheStorePage() {
        // milles is static and is read when the share text is built, so it decides the number the
        // text must contain.
        PlayScreen.milles = 1234;
        call(ListenerType.SHARE, "");
        String text = sharedText();
        assertTrue(text.contains("1234"));
        assertTrue(text.contains(VersionHandler.APP_URL));
    }

    @Test
    public void socialShareShowsTheGivenText() {
        call(ListenerType.SOCIALSHARE, "look at this");
        assertEquals("look at this", sharedText());
    }

    @Test
    public void playGamesRequestsReachTheStandIn() {
        // REPORT_SCORE sends the stored high score, here 640; the achievement id is passed through
        // unchanged into playGames.unlocked.
        PreferencesLoader.setHighScore(640);
        call(ListenerType.REPORT_SCORE, "");
        call(ListenerType.SHOWLEADERBOARD, "");
        call(ListenerType.VIEW_ACHIVMENTS, "");
        call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQDw");
        assertEquals(640, launcher.playGames.submittedScore);
        assertEquals(1, launcher.playGames.leaderboardShown);
        assertEquals(1, launcher.playGames.achievementsShown);
        assertEquals(Arrays.asList("CgkI14aj46ELEAIQDw"), launcher.playGames.unlocked);
    }

    @Test
    public void showAdAndHideAdSwitchTheBannerAndInGameAsksAFullScreenAd() {
        // Empty args show the banner and HIDEAD hides it, while "ingame" counts one full-screen ad
        // and leaves the banner hidden.
        call(ListenerType.SHOWAD, "");
        assertTrue(launcher.ads.bannerShown);
        call(ListenerType.HIDEAD, "");
        assertFalse(launcher.ads.bannerShown);
        call(ListenerType.SHOWAD, "ingame");
        assertFalse(launcher.ads.bannerShown);
        assertEquals(1, launcher.ads.fullScreenAds);
    }

    @Test
    public void offerWallOpensFromTheMenu() {
        // "menu" is the argument the core sends from the menu's diamonds button.
        call(ListenerType.SHOW_WALL, "menu");
        assertEquals(1, launcher.ads.offerWalls);
    }

    @Test
    public void unpaidPurchaseAddsNothingAndPaidOneAddsThePack() {
        GameHarness.reset();
        GameHarness.menu();
        // Before answerPaid(true) the purchase comes back unpaid, so even after the posted work
        // runs the count stays 0 and the player is not marked as paying.
        call(ListenerType.BUY_ITEM, "com.raltadex.commander.buy500");
        runPosted();
        assertEquals(0, PreferencesLoader.getDiamondsCount());
        assertFalse(PreferencesLoader.getIsPayingUser());

        launcher.billing.answerPaid(true);
        // Once paid, the same id adds 500 to both the saved count and the live PlayScreen counter
        // and sets the paying flag.
        call(ListenerType.BUY_ITEM, "com.raltadex.commander.buy500");
        runPosted();
        assertEquals(500, PreferencesLoader.getDiamondsCount());
        assertEquals(500, PlayScreen.diamondsCounter);
        assertTrue(PreferencesLoader.getIsPayingUser());
    }

    @Test
    public void restoreReappliesAdRemoval() {
        GameHarness.reset();
        GameHarness.menu();
        launcher.billing.answerPaid(true);
        call(ListenerType.BUY_ITEM, "com.raltadex.commander.removeads");
        runPosted();
        // Putting the free version and the banner back on means only RESTOREIAP's posted work can
        // turn them off again.
        PreferencesLoader.setIsFreeVersion(true);
        call(ListenerType.SHOWAD, "");
        call(ListenerType.RESTOREIAP, "");
        runPosted();
        assertFalse(PreferencesLoader.getIsFreeVersion());
        assertFalse(launcher.ads.bannerShown);
    }

    @Test
    public void watchingTheVideoContinuesTheRun() throws Exception {
        GameHarness.reset();
        GameHarness.play();
        GameHarness.crash();
        // The state is GETDIAMONDS until the posted work runs; only then is the continue dialog
        // removed and the run put on HOLD.
        GameHarness.click(GameHarness.<Table>field(ContinuScreen2.class, "watchVideo"));
        assertEquals(PlayScreen.GameState.GETDIAMONDS, PlayScreen.getCurrentState());
        runPosted();
        assertFalse(ContinuScreen2.continueBackground.hasParent());
        assertEquals(PlayScreen.GameState.HOLD, PlayScreen.getCurrentState());
    }

    @Test
    public void parseEventsKeepThePlayersFigures() {
        PreferencesLoader.setDiamondsCount(42);
        PreferencesLoader.setTotalMiiles(2500);
        PreferencesLoader.setHighScore(900);
        PreferencesLoader.setUnlockPlane(true, 10);
        // The "total" event records figures as longs, and planes as the unlocked plane indexes:
        // with only plane 10 unlocked the list is [10].
        call(ListenerType.UPDATE_PARSE, "total");
        Map<String, Object> figures = launcher.parse.events.get("total");
        assertEquals(42L, figures.get("diamonds"));
        assertEquals(2500L, figures.get("totalMiles"));
        assertEquals(900L, figures.get("best"));
        assertEquals(Arrays.asList(10), figures.get("planes"));
    }
}
