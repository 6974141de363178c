/*
 * Opens the hangar (PlaneStore) from the menu and clicks its cards, read by reflection from the
 * private cards array. A card's position is the index used by the unlock flags, while selecting a
 * card can set a different planeTypeIndex. Results are checked in saved preferences and PlayScreen
 * statics; unlocks by distance are reached by setting milles during a run, and the new-planes
 * popup by calling showMenu for game overs.
 */
package com.raltadex.commander.store;

import static com.raltadex.commander.screens.GameHarness.*;

import com.raltadex.commander.screens.GameHarness;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.screens.PlayScreen;

import org.junit.Before;
import org.junit.Test;

/** The hangar, opened from the menu's buy-planes button and from the new-planes popup. */
public class HangarTest {

    @Before
    public void setUp() {
        reset();
    }

    /**
     * Fails unless the buy-planes button actually opened the store, then returns its cards.
     */
    private static Table[] openHangar() throws Exception {
        menu();
        click(PlayScreen.buyPlanesButton);
        assertTrue(PlaneStore.getStoreOpened());
        return field(PlaneStore.class, "cards");
    }

    @Test
    public void selectingAnOwnedPlaneFliesItAlsoAfterARestart() throws Exception {
        // Flag 2 makes card 2 owned, so clicking selects it rather than buying: planeTypeIndex
        // becomes 6 and the plane shows plane state 6.
        PreferencesLoader.setUnlockPlane(true, 2);
        click(openHangar()[2]);
        assertEquals(6, PlayScreen.planeTypeIndex);
        assertSame(PlayScreen.getPlaneStates()[6], PlayScreen.getPlane().getCells().first().getActor());
        click(GameHarness.<Table>field(PlaneStore.class, "closeStore"));
        assertFalse(PlaneStore.getStoreOpened());
        click(PlayScreen.buyPlanesButton);
        assertTrue(PlaneStore.getStoreOpened());

        // A rebuilt menu must keep plane 6, as after a restart.
        menu();
        assertEquals(6, PlayScreen.planeTypeIndex);
        assertSame(PlayScreen.getPlaneStates()[6], PlayScreen.getPlane().getCells().first().getActor());
    }

    @Test
    public void buyingWithEnoughDiamondsTakesThePriceAndUnlocks() throws Exception {
        // 1000 down to 700 means card 1 costs 300; buying unlocks without selecting, so
        // planeTypeIndex stays 0.
        PreferencesLoader.setDiamondsCount(1000);
        click(openHangar()[1]);
        assertEquals(700, PreferencesLoader.getDiamondsCount());
        assertEquals(700, PlayScreen.diamondsCounter);
        assertTrue(PreferencesLoader.getUnlockPlane(1));
        assertEquals(0, PlayScreen.planeTypeIndex);
    }

    @Test
    public void tooFewDiamondsBuyNothing() throws Exception {
        // 299 is one short of card 1's 300 and card 10 buys nothing either: count, flags and
        // selection stay unchanged.
        PreferencesLoader.setDiamondsCount(299);
        Table[] cards = openHangar();
        click(cards[1]);
        click(cards[10]);
        assertEquals(299, PreferencesLoader.getDiamondsCount());
        assertFalse(PreferencesLoader.getUnlockPlane(1));
        assertFalse(PreferencesLoader.getUnlockPlane(10));
        assertEquals(0, PlayScreen.planeTypeIndex);
    }

    @Test
    public void aRunPastEachMarkUnlocksItsPlane() {
        play();
        // Four miles short of the mark, 0.2 s of flight passes it and unlocks plane 10 only;
        // jumping to the next mark unlocks 9, and 8 with it, within 0.4 s.
        PlayScreen.milles = PlaneStore.getVitnamMiiles() - 4;
        frames(0.2f);
        assertTrue(PreferencesLoader.getUnlockPlane(10));
        assertFalse(PreferencesLoader.getUnlockPlane(9));
        PlayScreen.milles = PlaneStore.getBatmanMiiles();
        frames(0.4f);
        assertTrue(PreferencesLoader.getUnlockPlane(9));
        assertTrue(PreferencesLoader.getUnlockPlane(8));
    }

    @Test
    public void newPlanesShowAtTheThirdGameOverAndLeadToTheHangar() throws Exception {
        menu();
        // With fresh preferences the popup appears at the third game over, clears its flag, and
        // its select button swaps it for the hangar.
        PlayScreen.showMenu(PlayScreen.GameState.GAMEOVER);
        PlayScreen.showMenu(PlayScreen.GameState.GAMEOVER);
        assertFalse(NewPlane.getStoreOpened());
        PlayScreen.showMenu(PlayScreen.GameState.GAMEOVER);
        assertTrue(NewPlane.getStoreOpened());
        assertFalse(PreferencesLoader.getNewPlaneScreen());
        click(GameHarness.<Table>field(NewPlane.class, "selectButton"));
        assertFalse(NewPlane.getStoreOpened());
        assertTrue(PlaneStore.getStoreOpened());
    }
}
