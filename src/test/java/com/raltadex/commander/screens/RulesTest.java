/*
 * Checks the rules under the screens without playing: the nearest-ratio choice in
 * Util.deviceRatio, preference defaults and round trips, routing of listener calls by type,
 * SetScreen's camera size, PlayScreen's box test and the sound gate in Util.playSound. setUp
 * resets through GameHarness, so preferences start empty and Gdx is mocked; sounds go to a Sound
 * proxy that records volumes instead of playing.
 */
package com.raltadex.commander.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Sound;
import com.raltadex.commander.Commander;
import com.raltadex.commander.ListenerManager.ListenerType;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.utils.Util;
import com.raltadex.commander.utils.Util.DeviceRatio;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules the game rests on: screen ratio and camera, preferences, listeners, hit boxes, sounds. */
public class RulesTest {

    @Before
    public void setUp() {
        GameHarness.reset();
    }

    @Test
    public void deviceRatioIsTheNearestOfTheThreeShapes() {
        // 400/600 is exactly 2/3 and 600/800 exactly 3/4; 416/740 is about 0.562, almost 9/16.
        assertEquals(DeviceRatio.RATIO_2_3, Util.deviceRatio(400, 600));
        assertEquals(DeviceRatio.RATIO_3_4, Util.deviceRatio(600, 800));
        assertEquals(DeviceRatio.RATIO_16_9, Util.deviceRatio(416, 740));
        // 480x800 is 0.6: nearer 9/16 (0.5625) than 2/3 (0.667).
        assertEquals(DeviceRatio.RATIO_16_9, Util.deviceRatio(480, 800));
        // 416/640 is 0.65: 0.017 from 2/3 against 0.0875 from 9/16 and 0.1 from 3/4.
        assertEquals(DeviceRatio.RATIO_2_3, Util.deviceRatio(416, 640));
        // 720/1000 is 0.72: 0.03 from 3/4 but 0.053 from 2/3.
        assertEquals(DeviceRatio.RATIO_3_4, Util.deviceRatio(720, 1000));
    }

    @Test
    public void preferencesStartWithTheFirstStartDefaults() {
        // With the preferences just cleared, sound, music, tutorial, free version and the
        // new-plane screen are on, paying is off, counts are zero and plane 10 is locked.
        assertTrue(PreferencesLoader.getSound());
        assertTrue(PreferencesLoader.getMusic());
        assertTrue(PreferencesLoader.getHowTo());
        assertTrue(PreferencesLoader.getIsFreeVersion());
        assertFalse(PreferencesLoader.getIsPayingUser());
        assertTrue(PreferencesLoader.getNewPlaneScreen());
        assertEquals(0, PreferencesLoader.getPlaneTypeIndex());
        assertEquals(0, PreferencesLoader.getDiamondsCount());
        assertEquals(0, PreferencesLoader.getHighScore());
        assertEquals(0, PreferencesLoader.getTotalMilles());
        assertFalse(PreferencesLoader.getUnlockPlane(10));
    }

    @Test
    public void preferencesKeepWhatIsSet() {
        // Values past the int range come back whole and a negative posX keeps its sign.
        PreferencesLoader.setDiamondsCount(5_000_000_000L);
        PreferencesLoader.setTotalMiiles(3_000_000_000L);
        PreferencesLoader.setHighScore(1234);
        PreferencesLoader.setUnlockPlane(true, 9);
        PreferencesLoader.setPlaneTypeIndex(27);
        PreferencesLoader.setPosX(-840);
        assertEquals(5_000_000_000L, PreferencesLoader.getDiamondsCount());
        assertEquals(3_000_000_000L, PreferencesLoader.getTotalMilles());
        assertEquals(1234, PreferencesLoader.getHighScore());
        assertTrue(PreferencesLoader.getUnlockPlane(9));
        // Unlock flags are per index: setting plane 9 leaves plane 8 locked.
        assertFalse(PreferencesLoader.getUnlockPlane(8));
        assertEquals(27, PreferencesLoader.getPlaneTypeIndex());
        assertEquals(-840, PreferencesLoader.getPosX());
    }

    @Test
    public void listenerManagerHandsEachCallToItsTypesListener() {
        // Each Recorder registers itself on construction.
        GameHarness.Recorder share = new GameHarness.Recorder(ListenerType.SOCIALSHARE);
        GameHarness.Recorder parse = new GameHarness.Recorder(ListenerType.UPDATE_PARSE);
        Commander.listenerManager.call(ListenerType.SOCIALSHARE, "text");
        // SHOWMESSAGE has no listener here, and the call must pass without effect or exception.
        Commander.listenerManager.call(ListenerType.SHOWMESSAGE, "nobody listens");
        assertEquals(Arrays.asList("text"), share.calls);
        assertTrue(parse.calls.isEmpty());
        // A second listener of the same type replaces the first, so later calls reach only it.
        GameHarness.Recorder replacement = new GameHarness.Recorder(ListenerType.SOCIALSHARE);
        Commander.listenerManager.call(ListenerType.SOCIALSHARE, "again");
        assertEquals(1, share.calls.size());
        assertEquals(Arrays.asList("again"), replacement.calls);
    }

    @Test
    public void screenCameraSpansTheGameSizeNotTheWindow() {
        // The camera viewport is the given game width, 416, and the game height, not the 480x800
        // window.
        SetScreen screen = new SetScreen(416);
        assertEquals(416, screen.getCamera().viewportWidth, 0);
        assertEquals(screen.getGameHeight(), screen.getCamera().viewportHeight, 0);
    }

    @Test
    public void collisionNeedsAnEdgeOfTheSecondBoxInsideTheFirst() {
        // Each box is two ranges, first pair then second pair: an overlapping corner and a box
        // fully inside both hit, while a gap of one unit on either range does not.
        assertTrue(PlayScreen.collisionDetection(0, 10, 0, 10, 5, 15, 5, 15));
        assertTrue(PlayScreen.collisionDetection(0, 10, 0, 10, 2, 4, 2, 4));
        assertFalse(PlayScreen.collisionDetection(0, 10, 0, 10, 11, 15, 5, 8));
        assertFalse(PlayScreen.collisionDetection(0, 10, 0, 10, 5, 8, 11, 15));
        // A second box that spans the first on both axes has no edge inside it.
        assertFalse(PlayScreen.collisionDetection(2, 4, 2, 4, 0, 10, 0, 10));
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() {
        // play returns a long, so the proxy answers 0L for long methods; a null there could not be
        // unboxed.
        List<Float> played = new ArrayList<Float>();
        Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play")) {
                        played.add((Float) args[0]);
                    }
                    return method.getReturnType() == long.class ? 0L : null;
                });
        // Sound is on by default, so only the 0.5 call plays; after setSound(false) the 1f call is
        // dropped.
        Util.playSound(sound, 0.5f);
        PreferencesLoader.setSound(false);
        Util.playSound(sound, 1f);
        assertEquals(Arrays.asList(0.5f), played);
    }
}
