/*
 * Builds a continue panel whose extra button opens the store instead of spending diamonds. Its
 * background, title, countdown, watch-video, buy-diamonds and close parts live in static fields
 * shared by the static methods. The constructor lays them out by device ratio, and addActores puts
 * them on a stage. The timer background's first action then sets the count to 5 and adds the
 * countdown text to the play stage. setTimerText lowers the count and closes the panel at zero,
 * and closeContinue removes everything and either shows the game-over menu or resets play to
 * resume the run.
 */
package com.raltadex.commander.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raltadex.commander.Commander;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.store.Store;
import com.raltadex.commander.ui.ShapsGenrator;
import com.raltadex.commander.ui.TextMaker;
import com.raltadex.commander.utils.Util;

public class ContinuScreen2 extends Table {

    Image buttonImage;

    /**
     * These are static like the other parts, so a newer panel overwrites them and the static
     * methods act on that panel alone.
     */
    private static Table continueTitle;
    private static Table timerBackground;
    private static Table closeContinue;
    private static Table watchVideo;
    private static Table offersTitle;
    private static Table closeOffers;
    private static Table buyDiamonds;

    /**
     * xPos, yPos and gameWidth hold the latest constructor arguments.
     */
    static float xPos, yPos, gameWidth, height;


    public static ShapsGenrator continueBackground;
    static TextMaker timerText;
    /**
     * Holds the current countdown, which getTimer reads and closeContinue resets to 0.
     */
    static int timer = 0;
    static final float TIME = 0.3f;

    /**
     * Centred parts share LOGO_X, widths scale with gameWidth, and the vertical layout follows
     * PlayScreen.getHeight.
     */
    public ContinuScreen2(final float  LOGO_X, final float LOGO_Y, final float gameWidth) {

        xPos = LOGO_X;
        yPos = LOGO_Y;
        ContinuScreen2.gameWidth = gameWidth;


        float height;


        // Panel height depends on screen shape: 56% for 2:3, 63% for 3:4, else 47%. A 1000-high
        // screen at 3:4 gives 630.
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3) {
            height = PlayScreen.getHeight() * 0.56f;
        }else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4){
            height = PlayScreen.getHeight() * 0.63f;
        }else{
            height = PlayScreen.getHeight() * 0.47f;
        }

        // The panel is 80% of the game width and centred, so a width of 600 gives 480 wide at x
        // 60.
        float width = gameWidth * 0.80f;

        // The panel is centred vertically, then dropped by 30, 20 or 55 depending on ratio. At 3:4
        // with height 1000, y is (1000 - 630) / 2 - 20 = 165.
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3) {
            continueBackground = new ShapsGenrator(34, 155, 185, 1, (gameWidth - width) / 2f, (PlayScreen.getHeight() - height) / 2f - 30f, width, height);
            continueBackground.align(Align.bottomLeft);
        }else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4){
            continueBackground = new ShapsGenrator(34, 155, 185, 1, (gameWidth - width) / 2f, (PlayScreen.getHeight() - height) / 2f - 20f, width, height);
            continueBackground.align(Align.bottomLeft);
        }else{
            continueBackground = new ShapsGenrator(34, 155, 185, 1, (gameWidth - width) / 2f, (PlayScreen.getHeight() - height) / 2f - 55f, width, height);
            continueBackground.align(Align.bottomLeft);
        }

        closeContinue = new Table();
        Image closeStoreImage = new Image(AssetLoader.closeImage);
        closeContinue.setSize(40, 40);
        closeContinue.align(Align.center);
        // The close button sits 80 units in from the right edge, level with the panel bottom.
        closeContinue.setX(gameWidth - 80f);
        closeContinue.setY(continueBackground.getY());
        // Width is 7% of the game width, with height kept to the image's aspect ratio.
        closeContinue.add(closeStoreImage).width(gameWidth * 0.07f).height((closeStoreImage.getHeight() * gameWidth) * 0.07f / closeStoreImage.getWidth());
        closeContinue.setTouchable(Touchable.enabled);

        closeContinue.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Close button clicked");
                Util.playSound(AssetLoader.button, 1f);
                // Declining to continue sends the game to GAMEOVER and its menu.
                closeContinue(PlayScreen.GameState.GAMEOVER);
            }
        });

        continueTitle = new Table();
        Image continueLogo = new Image(AssetLoader.continueTitle);
        continueTitle.align(Align.center);
        continueTitle.setX(LOGO_X);
        // Offsets run upward: title +60, timer +80, video +95, buy +65. From y 165 that gives 225,
        // 305, 400 and 465.
        continueTitle.setY(continueBackground.getY() + 60);
        continueTitle.add(continueLogo).width(gameWidth * 0.60f).height((continueLogo.getHeight() * gameWidth) * 0.60f / continueLogo.getWidth());

        timerBackground = new Table();

        Image timerBCKImage = new Image(AssetLoader.timerBCK);
        // The timer background is a fifth of the game width, with matching height.
        float imageWidth = gameWidth * 0.20f;
        float imageHeight = (timerBCKImage.getHeight() * imageWidth) / timerBCKImage.getWidth();
        timerBackground.align(Align.center);
        timerBackground.setX(LOGO_X);
        timerBackground.setY(continueTitle.getY() + 80);
        timerBackground.add(timerBCKImage).width(imageWidth).height(imageHeight);


        // Countdown text is created once the timer background runs its first action
        timerBackground.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {

                // The count starts at 5 only when this action runs, on the first stage update that
                // reaches timerBackground.
                timer = 5;
                timerText = new TextMaker("font/text.fnt", AssetLoader.texture, "" + timer);
                timerText.setWrapWidth(gameWidth);
                timerText.setxPos(0);
                // The digits sit 2.4 "0"-heights below the timer background's y.
                timerText.setyPos(timerBackground.getY() - (timerText.getHeight(PlayScreen.getLayout(), "0") * 2.4f));
                timerText.setTextScale(0.3f, 0.3f);
                // With x 0 and the wrap width equal to the game width, the text is centred on
                // the screen.
                timerText.setHalignment(Align.center);
                timerText.setTextColor(255f,255f,255f,1f);
                // The text is added straight to the play stage rather than through addActores, yet
                // closeContinue removes it with the rest.
                PlayScreen.getPlayStage().addActor(timerText);
            }
        }));

        watchVideo = new Table();

        Image watchVideoImage = new Image(AssetLoader.watchVideo);
        float imageWidthWatchVideo = gameWidth * 0.65f;
        float imageHeightWatchVideo = (watchVideoImage.getHeight() * imageWidthWatchVideo) / watchVideoImage.getWidth();
        watchVideo.align(Align.center);
        watchVideo.setX(LOGO_X);

        watchVideo.setY(timerBackground.getY() + 95);
        watchVideo.add(watchVideoImage).width(imageWidthWatchVideo).height(imageHeightWatchVideo);
        watchVideo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Video button clicked");
                Util.playSound(AssetLoader.button, 1f);
                // Sets GETDIAMONDS and requests a video tagged "continue2", leaving the panel and
                // the count as they are.
                PlayScreen.setGameState(PlayScreen.GameState.GETDIAMONDS);
                Commander.listenerManager.call(ListenerManager.ListenerType.SHOW_VIDEO, "continue2");

            }
        });

        buyDiamonds = new Table();


        // Uses the same sizing as the video button: 65% of the game width, with height kept to the
        // image's ratio.
        Image spend = new Image(AssetLoader.buyDiamond);
        float imageWidthSpend = gameWidth * 0.65f;
        float imageHeightSpend = (spend.getHeight() * gameWidth * 0.65f) / spend.getWidth();
        buyDiamonds.align(Align.center);
        buyDiamonds.setX(LOGO_X);

        buyDiamonds.setY(watchVideo.getY() + 65);
        buyDiamonds.add(spend).width(imageWidthSpend).height(imageHeightSpend);
        buyDiamonds.setTouchable(Touchable.enabled);
        buyDiamonds.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This guard stops a second store from being built while one is already open.
                if (!Store.getStoreOpened()) {
                    System.out.println("Buy Diamods button clicked");
                    Util.playSound(AssetLoader.button, 1f);
                    // Opens a store over the panel, passes CONTINUE as its calling state and adds
                    // its actors to the play stage; the panel itself is not removed.
                    PlayScreen.setGameState(PlayScreen.GameState.GETDIAMONDS);
                    new Store(LOGO_X, LOGO_Y, gameWidth);
                    Store.setCallingState(PlayScreen.GameState.CONTINUE);
                    Store.addActores(PlayScreen.getPlayStage());
                }

            }
        });
    }



    /**
     * Removes every panel part and switches to the given state. timerText must exist, so the
     * countdown action must have run first. GAMEOVER also shows the menu, HOLD resets the run, and
     * other states only change the state.
     */
    public static void closeContinue(PlayScreen.GameState state){

        // A count of 0 marks that no countdown is active.
        timer = 0;


        timerText.remove();
        continueBackground.remove();
        continueTitle.remove();
        timerBackground.remove();

        buyDiamonds.remove();
        watchVideo.remove();
        closeContinue.remove();


        PlayScreen.setGameState(state);

        if (state == PlayScreen.GameState.GAMEOVER){
            PlayScreen.showMenu(PlayScreen.GameState.GAMEOVER);
        }else if (state == PlayScreen.GameState.HOLD){

            // HOLD resets the run for a restart: birds scaled back, plane upright at half the
            // road-top height with its actions cleared, smoke swapped for gas particles, and the
            // saved speed restored.
            for (int i = 0; i < PlayScreen.birds.length; i ++){
                PlayScreen.birds[i].setScale(1f);
            }
            PlayScreen.didMove = false;
            PlayScreen.smokeParticles.remove();
            PlayScreen.getPlane().clearActions();
            PlayScreen.getPlane().setRotation(0);
            PlayScreen.getPlane().setY(PlayScreen.roadTopPart.getY() / 2f);
            PlayScreen.getPlayStage().addActor(PlayScreen.getGasParticles());
            PlayScreen.gameSpeed = PlayScreen.tempSpeed;
            // The diamond type goes back to GETREADY and both continue counters restart from 0.
            PlayScreen.setDiamondsType(PlayScreen.SpecialDiamonds.GETREADY);

            PlayScreen.continueTimeCounter = 0;
            PlayScreen.continueTimeOut = 0;

        }

    }

    /**
     * Decrements before updating the label, so from 3 it shows 2, and reaching 0 or below closes
     * with GAMEOVER.
     */
    public static void setTimerText(){
        timer --;
        timerText.setTextString(timer + "");

        if (timer <= 0) {
            closeContinue(PlayScreen.GameState.GAMEOVER);
        }
    }

    /**
     * Changes the count only, so the label shows the change after the next setTimerText lowers it.
     */
    public static void setTimer(int timer){
        ContinuScreen2.timer = timer;
    }

    /**
     * Returns the current count, which is 0 once the panel is closed.
     */
    public static int getTimer(){
        return timer;
    }

    /**
     * The background goes first so the other parts draw over it. timerText is not added here but
     * by the timer background's action.
     */
    public static void addActores(Stage continueStage){
        continueStage.addActor(continueBackground);
        continueStage.addActor(continueTitle);
        continueStage.addActor(timerBackground);
        continueStage.addActor(buyDiamonds);
        continueStage.addActor(watchVideo);
        continueStage.addActor(closeContinue);
    }

}
