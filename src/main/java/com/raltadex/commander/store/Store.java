/*
 * Builds an in-game store overlay: a full-height background, a title, and a column of image
 * buttons. Each purchase button plays a click sound and forwards a listener type and product
 * string to Commander.listenerManager. The constructor creates every widget into static fields.
 * The static addActores then puts them on a stage, and the static closeStore later restores the
 * saved calling state and removes them all. Layout branches on Util.deviceRatio: the 2:3 and 3:4
 * ratios get narrower buttons and smaller gaps than every other ratio.
 */
package com.raltadex.commander.store;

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
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.screens.PlayScreen;
import com.raltadex.commander.ui.ShapsGenrator;
import com.raltadex.commander.utils.Util;

/**
 * The widgets are static, so the static methods always act on those built by the most recent
 * constructor call; constructing a second Store replaces the references held by the first.
 */
public class Store extends Table
{
    /**
     * Set true by the constructor and false by closeStore, and can be overwritten directly through
     * setStoreOpen; read through getStoreOpened.
     */
    private static boolean storeOpen = false;
    private float x, y, gameWidth, gameHeight, height;
    final static float TIME = 0.5f;
    private static Table closeStore, storeTitle, removeAds, coins1, coins2, coins3, coins4, offerWall, restore, ribbon;
    public static ShapsGenrator storeBackground;
    Image buttonImage;
    /**
     * The game state that closeStore hands back to PlayScreen.setGameState; it is only assigned
     * through setCallingState, so callers set it before the store is closed.
     */
    static PlayScreen.GameState callingState;
    static float backgroundHeight;
    /**
     * Shared width of every full-width button. Each button's height is its image height times
     * buttonWidthConst divided by its image width, keeping the image's aspect ratio; e.g. a
     * 400x100 image at gameWidth 300 on a 2:3 screen gets width 210 and height 52.5.
     */
    float buttonWidthConst = 0;

    public Store(float midPointX, float LOGO_Y, float gameWidth)
    {
        storeOpen = true;

        x = midPointX;
        y = LOGO_Y;
        this.gameWidth = gameWidth;
        gameHeight = PlayScreen.getHeight();

        backgroundHeight = gameHeight*1.0f;

        // The 2:3 and 3:4 ratios use 70% of the width and all other ratios 95%; deviceRatio is
        // recomputed in each branch test throughout the constructor with the same arguments.
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3 || Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            buttonWidthConst = gameWidth*0.7f;
        }
        else
        {
            buttonWidthConst = gameWidth*0.95f;
        }

        // The background is given the full game width and backgroundHeight, which equals the whole
        // screen height, so it covers the screen behind the buttons.
        storeBackground = new ShapsGenrator(119, 218, 251, 1f, 0, 0, gameWidth, backgroundHeight);
        storeBackground.align(Align.bottomLeft);


        storeTitle = new Table();
        Image storelogo = new Image(AssetLoader.storeTitle);
        storeTitle.align(Align.center);
        storeTitle.setX(midPointX);
        // The title's Y is a ratio-dependent offset from the background's Y; every widget below is
        // then positioned from the one before it.
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            storeTitle.setY(storeBackground.getY()+73f);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            storeTitle.setY(storeBackground.getY()+67f);
        }
        else
        {
            storeTitle.setY(storeBackground.getY()+90f);
        }

        // The title is drawn at 80% of the game width, with its height scaled by the same factor
        // so its proportions hold.
        storeTitle.add(storelogo).width(gameWidth*0.8f).height(storelogo.getHeight()*gameWidth*0.8f/storelogo.getWidth());



        offerWall = new Table();
        Image offer = new Image(AssetLoader.offerWallBanner);
        float offerButtonHeight = offer.getHeight()*buttonWidthConst/offer.getWidth();
        offerWall.align(Align.center);
        offerWall.setX(midPointX);
        // The offer wall is placed a fixed distance from the title (87, 77 or 110 depending on
        // ratio), not from the title's measured height.
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            offerWall.setY(storeTitle.getY() + 87);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            offerWall.setY(storeTitle.getY() + 77);
        }
        else
        {
            offerWall.setY(storeTitle.getY() + 110);
        }
        offerWall.add(offer).width(buttonWidthConst).height(offerButtonHeight);
        offerWall.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                System.out.println("Offer wall button clicked");
                Util.playSound(AssetLoader.button, 1f);

                // Asks the platform listener to show the offer wall, passing the string "menu" as
                // its argument.
                Commander.listenerManager.call(ListenerManager.ListenerType.SHOW_WALL, "menu");

            }
        });


        coins1 = new Table();
        Image coins1Image = new Image(AssetLoader.coins1Image);
        float coin1ButtonHeight = coins1Image.getHeight()*buttonWidthConst/coins1Image.getWidth();
        coins1.align(Align.center);
        coins1.setX(midPointX);
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            // Each following button takes its Y from the previous button's Y plus half that
            // button's preferred height plus a ratio-dependent gap. For example, offerWall at Y
            // 200 with preferred height 60 on a 2:3 screen puts coins1 at 200 + 30 + 32 = 262.
            // Because of this chain, changing one button's size or gap shifts every button placed
            // after it.
            coins1.setY(offerWall.getY() + offerWall.getPrefHeight() * 0.5f + 32);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            coins1.setY(offerWall.getY() + offerWall.getPrefHeight() * 0.5f + 32);
        }
        else
        {
            coins1.setY(offerWall.getY() + offerWall.getPrefHeight() * 0.5f + 38);
        }
        coins1.add(coins1Image).width(buttonWidthConst).height(coin1ButtonHeight);
        coins1.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                System.out.println("100 D button clicked");
                Util.playSound(AssetLoader.button, 1f);

                // The product string is the only thing that distinguishes the coin purchases; each
                // coin button sends its own string with BUY_ITEM.
                Commander.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.raltadex.commander.buy100");

            }
        });


        coins2 = new Table();
        Image coins2Image = new Image(AssetLoader.coins2Image);
        float coin2ButtonHeight = coins2Image.getHeight()*buttonWidthConst/coins2Image.getWidth();
        coins2.align(Align.center);
        coins2.setX(midPointX);
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            coins2.setY(coins1.getY() + coins1.getPrefHeight() * 0.5f + 32);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            coins2.setY(coins1.getY() + coins1.getPrefHeight() * 0.5f + 28);
        }
        else
        {
            coins2.setY(coins1.getY() + coins1.getPrefHeight() * 0.5f + 38);
        }
        coins2.add(coins2Image).width(buttonWidthConst).height(coin2ButtonHeight);
        coins2.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                System.out.println("500 D button clicked");
                Util.playSound(AssetLoader.button, 1f);

                Commander.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.raltadex.commander.buy500");

            }
        });

        // The ribbon is a decoration laid over the coins2 button rather than a button of its own.
        ribbon = new Table();
        Image ribbonImage = new Image(AssetLoader.ribbon);
        float ribbonButtonWidth;
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3 || Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            ribbonButtonWidth = gameWidth*0.07f;
        }
        else
        {
            ribbonButtonWidth = gameWidth*0.1f;
        }
        float ribbonButtonHeight = ribbonImage.getHeight()*ribbonButtonWidth/ribbonImage.getWidth();
        ribbon.align(Align.center);
        // With touchability disabled, scene2d hit detection skips the ribbon, so a tap on it
        // reaches the coins2 button beneath.
        ribbon.setTouchable(Touchable.disabled);
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3 || Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            // Placed to the right of centre by a fixed pixel offset and slightly off coins2's Y,
            // so it sits on that button's right side; the offsets are larger on wider-ratio
            // layouts where buttons are 95% wide.
            ribbon.setX(midPointX + 133);
            ribbon.setY(coins2.getY() - 10);
        }
        else
        {
            ribbon.setX(midPointX + 178);
            ribbon.setY(coins2.getY() - 12);
        }

        ribbon.add(ribbonImage).width(ribbonButtonWidth).height(ribbonButtonHeight);




        coins3 = new Table();
        Image coins3Image = new Image(AssetLoader.coins3Image);
        float coin3ButtonHeight = coins3Image.getHeight()*buttonWidthConst/coins3Image.getWidth();
        coins3.align(Align.center);
        coins3.setX(midPointX);
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            coins3.setY(coins2.getY() + coins2.getPrefHeight() * 0.5f + 32);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            coins3.setY(coins2.getY() + coins2.getPrefHeight() * 0.5f + 28);
        }
        else
        {
            coins3.setY(coins2.getY() + coins2.getPrefHeight() * 0.5f + 38);
        }
        coins3.add(coins3Image).width(buttonWidthConst).height(coin3ButtonHeight);
        coins3.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                System.out.println("1000 D button clicked");
                Util.playSound(AssetLoader.button, 1f);

                Commander.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.raltadex.commander.buy1000");

            }
        });

        coins4 = new Table();
        Image coins4Image = new Image(AssetLoader.coins4Image);
        float coin4ButtonHeight = coins4Image.getHeight()*buttonWidthConst/coins4Image.getWidth();
        coins4.align(Align.center);
        coins4.setX(midPointX);
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            coins4.setY(coins3.getY() + coins3.getPrefHeight() * 0.5f + 32);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            coins4.setY(coins3.getY() + coins3.getPrefHeight() * 0.5f + 28);
        }
        else
        {
            coins4.setY(coins3.getY() + coins3.getPrefHeight() * 0.5f + 38);
        }
        coins4.add(coins4Image).width(buttonWidthConst).height(coin4ButtonHeight);
        coins4.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                System.out.println("10000 D button clicked");
                Util.playSound(AssetLoader.button, 1f);

                Commander.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.raltadex.commander.buy10000");

            }
        });

        removeAds = new Table();
        Image removeAdsImage = new Image(AssetLoader.removeAdsImage);
        float removeAdsButtonHeight = removeAdsImage.getHeight()*buttonWidthConst/removeAdsImage.getWidth();
        removeAds.align(Align.center);
        removeAds.setX(midPointX);
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            removeAds.setY(coins4.getY() + coins4.getPrefHeight() * 0.5f + 32);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            removeAds.setY(coins4.getY() + coins4.getPrefHeight() * 0.5f + 28);
        }
        else
        {
            removeAds.setY(coins4.getY() + coins4.getPrefHeight() * 0.5f + 38);
        }
        removeAds.add(removeAdsImage).width(buttonWidthConst).height(removeAdsButtonHeight);
        removeAds.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The click is ignored when PreferencesLoader reports the non-free version: no
                // sound, no log and no purchase call.
                if (PreferencesLoader.getIsFreeVersion())
                {
                    System.out.println("Remove Ads button clicked");
                    Util.playSound(AssetLoader.button, 1f);

                    Commander.listenerManager.call(ListenerManager.ListenerType.BUY_ITEM, "com.raltadex.commander.removeads");
                }
            }
        });

        restore = new Table();
        Image restoreImage = new Image(AssetLoader.restoreImage);
        float restoreButtonHeight = restoreImage.getHeight()*buttonWidthConst/restoreImage.getWidth();
        restore.align(Align.center);
        restore.setX(midPointX);
        if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_2_3)
        {
            restore.setY(removeAds.getY() + removeAds.getPrefHeight() * 0.5f + 32);
        }
        else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight())==Util.DeviceRatio.RATIO_3_4)
        {
            restore.setY(removeAds.getY() + removeAds.getPrefHeight() * 0.5f + 28);
        }
        else
        {
            restore.setY(removeAds.getY() + removeAds.getPrefHeight() * 0.5f + 38);
        }
        restore.add(restoreImage).width(buttonWidthConst).height(restoreButtonHeight);
        restore.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Same gate as remove-ads: restoring purchases is offered only while the
                // free-version flag is set.
                if (PreferencesLoader.getIsFreeVersion())
                {
                    System.out.println("Restore button clicked");
                    Util.playSound(AssetLoader.button, 1f);

                    // RESTOREIAP carries no product, so an empty string is passed.
                    Commander.listenerManager.call(ListenerManager.ListenerType.RESTOREIAP, "");
                }
            }
        });


        closeStore = new Table();
        Image closeStoreImage = new Image(AssetLoader.closeImage);
        // The close button uses a fixed 40x40 table size and sits 45 units in from the right edge.
        // Its image is scaled to 8% of the game width with its aspect ratio kept.
        closeStore.setSize(40, 40);
        closeStore.align(Align.center);
        closeStore.setX(gameWidth - 45);
        closeStore.setY(storeBackground.getY()+7);
        closeStore.add(closeStoreImage).width(gameWidth*0.08f).height(closeStoreImage.getHeight()*gameWidth*0.08f/closeStoreImage.getWidth());
        closeStore.setTouchable(Touchable.enabled);
        closeStore.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                System.out.println("Close button clicked");
                // Delegates to the static closeStore, so closing from this button and closing from
                // elsewhere follow the same path.
                closeStore();
            }
        });
    }

    /**
     * Changes only the flag; no widgets are added or removed.
     */
    public static void setStoreOpen(boolean storeOpen)
    {
        Store.storeOpen = storeOpen;
    }

    /**
     * The flag and sound change immediately, but the teardown is queued as a run action on the
     * restore table. It therefore happens on restore's next act pass, not inside the click handler
     * that called this. It only runs if restore is on a stage that is being acted.
     */
    public static void closeStore()
    {
        storeOpen = false;
        Util.playSound(AssetLoader.button, 1f);

                restore.addAction(Actions.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The game state is handed back before the widgets are removed, and both
                        // happen within the same action.
                        PlayScreen.setGameState(callingState);
                        // Every widget added by addActores is removed here, including the
                        // background, so nothing of the store stays on the stage.
                        ribbon.remove();
                        storeBackground.remove();
                        storeTitle.remove();
                        offerWall.remove();
                        coins1.remove();
                        coins2.remove();
                        coins3.remove();
                        coins4.remove();
                        closeStore.remove();
                        restore.remove();
                        removeAds.remove();
                    }
                }));

    }

    public static boolean getStoreOpened()
    {
        return storeOpen;
    }

    public static PlayScreen.GameState getCallingState()
    {
        return callingState;
    }

    /**
     * Expected to be called with the state active when the store opens, so closeStore can return
     * to it.
     */
    public static void setCallingState(PlayScreen.GameState state)
    {
        callingState = state;
    }

    /**
     * Adds the widgets built by the constructor, so the constructor must run first. Add order is
     * draw order: the background goes first so it is behind everything. The ribbon is added after
     * coins2, so it draws over that button.
     */
    public static void addActores(Stage stage)
    {
        stage.addActor(storeBackground);
        stage.addActor(storeTitle);
        stage.addActor(closeStore);
            stage.addActor(offerWall);
            stage.addActor(coins1);
            stage.addActor(coins2);
        stage.addActor(ribbon);
            stage.addActor(coins3);
            stage.addActor(coins4);
            stage.addActor(removeAds);
            stage.addActor(restore);

        // The star counter and collected-diamonds text are brought in front of the store widgets
        // just added, keeping them visible over the overlay.
        PlayScreen.starCounterTable.toFront();
        PlayScreen.diamondsCollectedText.toFront();
    }
}
