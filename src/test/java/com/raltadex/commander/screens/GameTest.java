/*
 * Plays the game without a window through GameHarness. Each test resets preferences and assets,
 * builds the menu or a run, then clicks actors, taps the stage and renders frames at 1/60 s to
 * reach the behaviour under test. Most game state is in PlayScreen statics, read directly or
 * through GameHarness.field on private arrays such as buildingsDown and dimoonds. onPlane moves a
 * pickup or bird onto the plane instead of waiting for it to scroll in. Recorder listeners,
 * registered before the action, catch the calls the core sends to the platform, and Gdx.net is
 * swapped for a proxy where the store page is opened.
 */
package com.raltadex.commander.screens;

import static com.raltadex.commander.screens.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raltadex.commander.ListenerManager.ListenerType;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.helpers.VersionHandler;
import com.raltadex.commander.screens.PlayScreen.GameState;
import com.raltadex.commander.screens.PlayScreen.LevelStyle;
import com.raltadex.commander.store.Store;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The game's features, played through its screens from the menu on. */
public class GameTest {

    @Before
    public void setUp() {
        // Clears the saved preferences, mocks a 480x800 screen and a GL, disposes any previous
        // screen and reloads assets, so no test sees another test's saved figures.
        reset();
    }

    @Test
    public void startShowsSplashThenMenu() {
        // The headless thread's create() is skipped by Host, so start() is the real
        // Commander.create, which must show the splash screen first.
        host.start();
        assertTrue(host.getScreen() instanceof SplashScreen);
        // Renders up to 600 frames (10 s at 60 fps), stopping as soon as the splash has handed
        // over to PlayScreen.
        for (int i = 0; i < 600 && !(host.getScreen() instanceof PlayScreen); i++) {
            host.getScreen().render(1 / 60f);
        }
        // Stored so that GameHarness.frames and the next reset act on this screen.
        screen = (PlayScreen) host.getScreen();
        assertEquals(GameState.MENU, PlayScreen.getCurrentState());
        assertTrue(PlayScreen.startButton.hasParent());
    }

    @Test
    public void runCountsMilesScrollsAndTapsClimbAndDive() throws Exception {
        play();
        assertEquals(GameState.GAMEON, PlayScreen.getCurrentState());
        float start = PlayScreen.plane.getY();
        // A tap moves the plane to a smaller y within 0.3 s and the next tap back to a larger one,
        // so each tap switches direction.
        tap();
        frames(0.3f);
        float top = PlayScreen.plane.getY();
        assertTrue(top < start);
        tap();
        frames(0.3f);
        assertTrue(PlayScreen.plane.getY() > top);
        assertTrue(PlayScreen.getMilles() > 0);
        // The first lower building left of x = 0 shows the scenery scrolled during the run.
        Table[] buildings = field(PlayScreen.class, "buildingsDown");
        assertTrue(buildings[0].getX() < 0);
    }

    @Test
    public void levelFinishesCycleThroughTheSixStyles() throws Exception {
        play();
        // Placing levelFinishIndex 10 units behind the plane makes the next frames treat the level
        // as finished; flag and actions are reset each pass so each placement advances the style.
        Table finish = field(PlayScreen.class, "levelFinishIndex");
        // The first finish gives LEVEL_2 and the sixth wraps back to LEVEL_1, after which the
        // level design pointer reads 1.
        List<LevelStyle> styles = Arrays.asList(LevelStyle.LEVEL_2, LevelStyle.LEVEL_3, LevelStyle.LEVEL_4,
                LevelStyle.LEVEL_5, LevelStyle.LEVEL_6, LevelStyle.LEVEL_1);
        for (LevelStyle style : styles) {
            PlayScreen.didPlayLevelSound = false;
            finish.clearActions();
            finish.setX(PlayScreen.plane.getX() - 10);
            frames(0.1f);
            assertEquals(style, PlayScreen.getCurrentStyle());
        }
        assertEquals(1, PlayScreen.getLevelDesignPointer());
    }

    @Test
    public void plainAndMatrixDiamondsAddOneEach() throws Exception {
        play();
        // Each pickup, within 0.05 s (3 frames), adds exactly one, both from the plain diamonds
        // and from the matrix ones.
        long start = PlayScreen.diamondsCounter;
        Table[] plain = field(PlayScreen.class, "dimoonds");
        onPlane(plain[0]);
        frames(0.05f);
        assertEquals(start + 1, PlayScreen.diamondsCounter);
        Table[] matrix = field(PlayScreen.class, "starsMatrix");
        onPlane(matrix[0]);
        frames(0.05f);
        assertEquals(start + 2, PlayScreen.diamondsCounter);
    }

    @Test
    public void yellowDiamondAddsOneHundredFiftyOverTime() throws Exception {
        play();
        // Plain diamonds are hidden so only the yellow one counts: after 1 s the counter is part
        // way (more than 10, less than 150 above start), and after 3 s in all it has reached
        // exactly 150.
        for (Table plain : GameHarness.<Table[]>field(PlayScreen.class, "dimoonds")) {
            plain.setVisible(false);
        }
        long start = PlayScreen.diamondsCounter;
        onPlane(GameHarness.<Table[]>field(PlayScreen.class, "specialDiamonds")[0]);
        frames(1f);
        assertTrue(PlayScreen.diamondsCounter > start + 10 && PlayScreen.diamondsCounter < start + 150);
        frames(2f);
        assertEquals(start + 150, PlayScreen.diamondsCounter);
    }

    @Test
    public void blueShieldBlinksAndBirdsPassThrough() throws Exception {
        play();
        // The shield makes the plane blink (invisible 0.3 s later), and a bird put on it then
        // leaves the run going.
        onPlane(GameHarness.<Table[]>field(PlayScreen.class, "specialDiamonds")[1]);
        frames(0.3f);
        assertFalse(PlayScreen.plane.isVisible());
        onPlane(PlayScreen.birds[3]);
        frames(0.1f);
        assertEquals(GameState.GAMEON, PlayScreen.getCurrentState());
    }

    @Test
    public void birdHitEndsFlightInContinueDialog() {
        play();
        onPlane(PlayScreen.birds[3]);
        frames(0.05f);
        // A bird hit gives DEAD at once and CONTINUE only about 2 s later; with no diamonds saved
        // the dialog is ContinuScreen2.
        assertEquals(GameState.DEAD, PlayScreen.getCurrentState());
        frames(2f);
        assertEquals(GameState.CONTINUE, PlayScreen.getCurrentState());
        assertTrue(ContinuScreen2.continueBackground.hasParent());
    }

    @Test
    public void roadEndsFlightInContinueDialog() {
        play();
        // The road opens the continue dialog within 0.1 s, without the wait a bird hit has.
        crash();
        assertEquals(GameState.CONTINUE, PlayScreen.getCurrentState());
        assertTrue(ContinuScreen2.continueBackground.hasParent());
    }

    @Test
    public void threeHundredDiamondsBuyAContinue() throws Exception {
        // With 300 diamonds ContinuScreen1 opens instead; spendDiamonds takes all 300 and resumes
        // the run.
        PreferencesLoader.setDiamondsCount(300);
        play();
        crash();
        assertTrue(ContinuScreen1.continueBackground.hasParent());
        click(GameHarness.<Table>field(ContinuScreen1.class, "spendDiamonds"));
        frames(0.1f);
        assertEquals(0, PreferencesLoader.getDiamondsCount());
        assertFalse(ContinuScreen1.continueBackground.hasParent());
        assertEquals(GameState.GAMEON, PlayScreen.getCurrentState());
    }

    @Test
    public void continueCountdownEndsInGameOver() {
        play();
        crash();
        // menu() set both continue timers to 0; the dialog is still up after 3 s and has turned
        // into game over by 6 s.
        frames(3f);
        assertEquals(GameState.CONTINUE, PlayScreen.getCurrentState());
        frames(3f);
        assertEquals(GameState.GAMEOVER, PlayScreen.getCurrentState());
        assertTrue(PlayScreen.gameOverText.hasParent());
    }

    @Test
    public void gameOverSavesNewBestAndTryAgainFliesAgain() throws Exception {
        // Registered before the run so the core's score report reaches it.
        Recorder report = new Recorder(ListenerType.REPORT_SCORE);
        play();
        long miles = PlayScreen.getMilles();
        crash();
        // Declining the continue ends the run: its miles become the high score, a nonzero posX is
        // saved and exactly one score report is sent.
        click(GameHarness.<Table>field(ContinuScreen2.class, "closeContinue"));
        assertEquals(miles, PreferencesLoader.getHighScore());
        assertNotEquals(0, PreferencesLoader.getPosX());
        assertEquals(1, report.calls.size());
        assertTrue(PlayScreen.highScoreGameOver.hasParent());
        click(PlayScreen.tryAgain);
        frames(1f);
        assertEquals(GameState.GAMEON, PlayScreen.getCurrentState());
        // After try again and 1 s the miles stay below the old figure plus 30, so the counter
        // restarted rather than carrying on.
        assertTrue(PlayScreen.getMilles() < miles + 30);
    }

    @Test
    public void lifetimeMilesUnlockTheirAchievementWhenARunCrossesTheMark() {
        Recorder unlocks = new Recorder(ListenerType.UNLOCK_ACHIVMENTS);
        // Lifetime 9500 plus a run pushed to 496 miles, run for 0.2 s, must send this achievement
        // id during the run.
        PreferencesLoader.setTotalMiiles(9500);
        play();
        PlayScreen.milles = 496;
        frames(0.2f);
        assertTrue(unlocks.calls.contains("CgkI14aj46ELEAIQEg"));
    }

    @Test
    public void howToShowsOnFirstPlayAndFromTheMenu() {
        // Fresh preferences have the tutorial flag on, so the first play shows HOWTO; closing it
        // clears the flag and the run starts within 3 s.
        menu();
        click(PlayScreen.startButton);
        frames(1f);
        assertEquals(GameState.HOWTO, PlayScreen.getCurrentState());
        click(PlayScreen.closeHowTo);
        assertFalse(PreferencesLoader.getHowTo());
        frames(3f);
        assertEquals(GameState.GAMEON, PlayScreen.getCurrentState());

        menu();
        // The menu's button shows the tutorial again even with the flag cleared.
        click(PlayScreen.howToButton);
        frames(1f);
        assertEquals(GameState.HOWTO, PlayScreen.getCurrentState());
    }

    @Test
    public void soundAndMusicTogglesAreKeptForTheNextStart() {
        menu();
        click(PlayScreen.soundButton);
        click(PlayScreen.musicButton);
        assertFalse(PreferencesLoader.getSound());
        assertFalse(PreferencesLoader.getMusic());
        // A second menu() shows the screen again, and both buttons come back with their off image
        // from the saved preferences.
        menu();
        assertSame(PlayScreen.soundButton.getButtonImageOff(), PlayScreen.soundButton.getCells().first().getActor());
        assertSame(PlayScreen.musicButton.getButtonImageOff(), PlayScreen.musicButton.getCells().first().getActor());
    }

    @Test
    public void bannerAtStartFollowsTheFreeVersion() {
        // Fresh preferences are the free version, so the first start sends one SHOWAD with empty
        // args; after turning that off, the next start sends one HIDEAD and no further SHOWAD.
        Recorder show = new Recorder(ListenerType.SHOWAD);
        Recorder hide = new Recorder(ListenerType.HIDEAD);
        host.start();
        assertEquals(Collections.singletonList(""), show.calls);
        PreferencesLoader.setIsFreeVersion(false);
        host.start();
        assertEquals(1, show.calls.size());
        assertEquals(1, hide.calls.size());
    }

    @Test
    public void fullScreenAdEveryOtherRunEndAfterTheFirstFew() {
        Recorder ads = new Recorder(ListenerType.SHOWAD);
        menu();
        // Calling showMenu(GAMEOVER) directly counts run ends: ends 1 to 3 show no ad, end 4 sends
        // "ingame", end 5 none and end 6 the second.
        for (int i = 0; i < 3; i++) {
            PlayScreen.showMenu(GameState.GAMEOVER);
        }
        assertTrue(ads.calls.isEmpty());
        PlayScreen.showMenu(GameState.GAMEOVER);
        assertEquals(Collections.singletonList("ingame"), ads.calls);
        PlayScreen.showMenu(GameState.GAMEOVER);
        PlayScreen.showMenu(GameState.GAMEOVER);
        assertEquals(2, ads.calls.size());
    }

    @Test
    public void diamondStoreSendsPackIdsAndCloseReturnsToMenu() throws Exception {
        Recorder buy = new Recorder(ListenerType.BUY_ITEM);
        menu();
        // The store opens from this button; coins4 sends its pack id, and closing takes a frame or
        // more before the background leaves the stage and the menu is back.
        click(GameHarness.<Table>field(PlayScreen.class, "moreDiamondsButtonBCK"));
        assertTrue(Store.getStoreOpened());
        click(GameHarness.<Table>field(Store.class, "coins4"));
        assertEquals(Collections.singletonList("com.raltadex.commander.buy10000"), buy.calls);
        click(GameHarness.<Table>field(Store.class, "closeStore"));
        frames(0.1f);
        assertFalse(Store.storeBackground.hasParent());
        assertEquals(GameState.MENU, PlayScreen.getCurrentState());
    }

    @Test
    public void menuDiamondsButtonAsksForTheOfferWall() throws Exception {
        Recorder wall = new Recorder(ListenerType.SHOW_WALL);
        menu();
        // The argument "menu" is the one the launcher test passes to SHOW_WALL.
        click(GameHarness.<Table>field(PlayScreen.class, "wallDiamondsButton"));
        assertEquals(Collections.singletonList("menu"), wall.calls);
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        String[] opened = new String[1];
        // Records the first argument of whatever Net method is called and answers true, so the
        // rate button must open exactly APP_URL.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class},
                (proxy, method, args) -> {
                    opened[0] = (String) args[0];
                    return true;
                });
        menu();
        click(GameHarness.<Table>field(PlayScreen.class, "shareRateButton"));
        assertEquals(VersionHandler.APP_URL, opened[0]);
    }
}
