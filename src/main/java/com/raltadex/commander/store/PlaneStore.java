/*
 * Builds the hangar overlay: a full-height background, a title, a three-by-four grid of plane
 * cards and a close button, all held in static fields. The constructor only creates these parts.
 * addActores must then put them on a stage, and closeHangar takes them off again. Clicking an
 * owned card selects that plane for PlayScreen and saves the choice. Clicking a locked card that
 * has a price, with enough diamonds, buys the plane and clears its lock and price text.
 */
package com.raltadex.commander.store;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.screens.PlayScreen;
import com.raltadex.commander.ui.ShapsGenrator;
import com.raltadex.commander.ui.TextMaker;
import com.raltadex.commander.utils.Util;

/**
 * The hangar: a card for each of the 12 planes. Plane k flies as planeTypeIndex 3k, its first of
 * three animation frames. Plane 0 is always owned, planes 10, 9 and 8 are unlocked by the miles of
 * one run (PlayScreen.checkUnlockPlane), the others are bought with diamonds. Like Store, all parts
 * are static, so a new PlaneStore replaces the panels that closeHangar and addActores act on.
 */
public class PlaneStore extends Table {
    private static final int PLANES = 12;
    /**
     * The miles of a single run that unlock planes 10, 9 and 8. The static getters expose these
     * values outside the class.
     */
    private static final int VITNAM_MILES = 1000, GOT_MILES = 3000, BATMAN_MILES = 10000;
    // Diamonds each plane costs; 0 for plane 0 and the three planes unlocked by miles.
    private static final int[] PRICES = {0, 300, 500, 800, 1200, 1600, 2000, 2500, 0, 0, 0, 4000};
    /**
     * True from construction until closeHangar runs, and readable through getStoreOpened.
     */
    private static boolean storeOpen = false;
    private static ShapsGenrator hangarBackground;
    private static Table hangarTitle, closeStore;
    /**
     * Indexed by plane number 0..11. Each construction overwrites all three arrays.
     */
    private static Table[] cards = new Table[PLANES];
    private static Image[] locks = new Image[PLANES];
    private static TextMaker[] cardTexts = new TextMaker[PLANES];

    public PlaneStore(float midPointX, float LOGO_Y, final float gameWidth) {
        storeOpen = true;
        // Colour (119, 218, 251) at full alpha, starting at the left edge and spanning gameWidth
        // by the play screen's height.
        hangarBackground = new ShapsGenrator(119f, 218f, 251f, 1f, 0, 0, gameWidth, PlayScreen.getHeight());
        hangarBackground.align(Align.bottomLeft);

        hangarTitle = new Table();
        Image titleImage = new Image(AssetLoader.hangarTitle);
        hangarTitle.align(Align.center);
        hangarTitle.setX(midPointX);
        hangarTitle.setY(hangarBackground.getY() + 90f);
        hangarTitle.add(titleImage).width(gameWidth * 0.8f).height(titleImage.getHeight() * gameWidth * 0.8f / titleImage.getWidth());

        // Three columns and four rows below the title.
        float rowHeight = (PlayScreen.getHeight() - 230f) / 4f;
        for (int i = 0; i < PLANES; i++) {
            final int k = i;
            // Card k sits in column k % 3 and row k / 3. For plane 7 that gives x = gameWidth *
            // 0.5 and, with a height of 800, rowHeight = 142.5 and y = 190 + 2 * 142.5 = 475.
            float cardX = gameWidth * (0.2f + 0.3f * (k % 3));
            float cardY = 190f + rowHeight * (k / 3);
            cards[k] = new Table();
            // Frame 3k is the plane's first frame, so plane 4's card shows planeStates[12].
            Image planeImage = new Image(AssetLoader.planeStates[3 * k]);
            cards[k].align(Align.center);
            cards[k].setX(cardX);
            cards[k].setY(cardY);
            cards[k].add(planeImage).width(gameWidth * 0.2f).height(planeImage.getHeight() * gameWidth * 0.2f / planeImage.getWidth());
            cardTexts[k] = new TextMaker("font/text.fnt", AssetLoader.texture, "");
            cardTexts[k].setWrapWidth(gameWidth * 0.3f);
            // Centres the text box on the card: it starts half the wrap width, 0.15 of gameWidth,
            // to the left of cardX.
            cardTexts[k].setxPos(cardX - gameWidth * 0.15f);
            cardTexts[k].setyPos(cardY + 30f);
            cardTexts[k].setTextScale(0.12f, 0.12f);
            cardTexts[k].setHalignment(Align.center);
            cardTexts[k].setTextColor(255f, 255f, 255f, 1f);
            locks[k] = new Image(AssetLoader.lock);
            // A locked card shows what unlocks it, with the lock image beside the plane. Planes
            // 10, 9 and 8 show their miles; the others show their diamond price, for example "800"
            // for plane 3.
            if (!isOwned(k)) {
                cardTexts[k].setTextString(k == 10 ? VITNAM_MILES + " MI" : k == 9 ? GOT_MILES + " MI"
                        : k == 8 ? BATMAN_MILES + " MI" : "" + PRICES[k]);
                cards[k].add(locks[k]).width(gameWidth * 0.06f).height(locks[k].getHeight() * gameWidth * 0.06f / locks[k].getWidth());
            }
            cards[k].setTouchable(Touchable.enabled);
            cards[k].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Ownership is read again at click time, so a plane bought while the hangar is
                    // open can be selected on the next click without rebuilding.
                    if (isOwned(k)) {
                        System.out.println("Plane " + k + " selected");
                        Util.playSound(AssetLoader.button, 1f);
                        // Selecting a plane sets PlayScreen's index, saves it, and puts the new
                        // plane's frame into the first cell of the displayed plane.
                        PlayScreen.setPlaneTypeIndex(3 * k);
                        PreferencesLoader.setPlaneTypeIndex(3 * k);
                        PlayScreen.getPlane().getCells().first().setActor(PlayScreen.getPlaneStates()[3 * k]);
                    } else if (PRICES[k] > 0 && PreferencesLoader.getDiamondsCount() >= PRICES[k]) {
                        System.out.println("Plane " + k + " bought");
                        // The saved count is lowered first, then PlayScreen's counter and text are
                        // refreshed from it, so both show the same value.
                        PreferencesLoader.setDiamondsCount(PreferencesLoader.getDiamondsCount() - PRICES[k]);
                        PlayScreen.diamondsCounter = PreferencesLoader.getDiamondsCount();
                        PlayScreen.diamondsCollectedText.setTextString("" + PlayScreen.diamondsCounter);
                        // The unlock is saved before the lock is removed. The card stays on screen
                        // and becomes selectable.
                        PreferencesLoader.setUnlockPlane(true, k);
                        Util.playSound(AssetLoader.buy, 1f);
                        locks[k].remove();
                        cardTexts[k].setTextString("");
                    }
                }
            });
        }

        closeStore = new Table();
        Image closeStoreImage = new Image(AssetLoader.closeImage);
        closeStore.setSize(40, 40);
        closeStore.align(Align.center);
        closeStore.setX(gameWidth - 45);
        closeStore.setY(hangarBackground.getY() + 7);
        closeStore.add(closeStoreImage).width(gameWidth * 0.08f).height(closeStoreImage.getHeight() * gameWidth * 0.08f / closeStoreImage.getWidth());
        closeStore.setTouchable(Touchable.enabled);
        closeStore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Close button clicked");
                Util.playSound(AssetLoader.button, 1f);
                closeHangar();
            }
        });
    }

    /**
     * Plane 0 needs no saved flag to count as owned.
     */
    private static boolean isOwned(int plane) {
        return plane == 0 || PreferencesLoader.getUnlockPlane(plane);
    }

    /**
     * Clears storeOpen, then takes every part off its stage. Each lock goes with the card that
     * holds it.
     */
    private static void closeHangar() {
        storeOpen = false;
        hangarBackground.remove();
        hangarTitle.remove();
        closeStore.remove();
        for (int i = 0; i < PLANES; i++) {
            cards[i].remove();
            cardTexts[i].remove();
        }
    }

    public static boolean getStoreOpened() {
        return storeOpen;
    }

    public static void setStoreOpen(boolean storeOpen) {
        PlaneStore.storeOpen = storeOpen;
    }

    public static int getVitnamMiiles() {
        return VITNAM_MILES;
    }

    public static int getGotMiiles() {
        return GOT_MILES;
    }

    public static int getBatmanMiiles() {
        return BATMAN_MILES;
    }

    /**
     * Must follow a constructor call, which fills the static fields. The background is added
     * first, so it draws beneath the title, the close button and the cards with their texts.
     */
    public static void addActores(Stage stage) {
        stage.addActor(hangarBackground);
        stage.addActor(hangarTitle);
        stage.addActor(closeStore);
        for (int i = 0; i < PLANES; i++) {
            stage.addActor(cards[i]);
            stage.addActor(cardTexts[i]);
        }
        // Brings the star counter and the diamond text back to the front, so they stay visible
        // over the hangar.
        PlayScreen.starCounterTable.toFront();
        PlayScreen.diamondsCollectedText.toFront();
    }
}
