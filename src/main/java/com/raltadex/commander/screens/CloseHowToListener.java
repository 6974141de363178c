/*
 * Handles a click that dismisses the how-to overlay. When the given image is still on stage, it
 * plays the button sound and queues an action on PlayScreen.closeHowTo. That action switches the
 * game into play, clears the how-to preference and returns the plane, the ninth bird, the hand
 * table and the message to their play state. It then removes closeHowTo itself.
 */
package com.raltadex.commander.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.utils.Util;

class CloseHowToListener extends ClickListener {
    /**
     * Only its parent is checked, so once it is off the stage further clicks do nothing.
     */
    private final Image closeHowToImage;
    private final float tempY;

    CloseHowToListener(final Image closeHowToImage, final float tempY) {
        this.closeHowToImage = closeHowToImage;
        this.tempY = tempY;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (closeHowToImage.hasParent()) {
            Util.playSound(AssetLoader.button, 0.1f);
            PlayScreen.closeHowTo.addAction(
                    Actions.sequence(
                            Actions.run(new Runnable() {
                                public void run() {

                                    PlayScreen.currentState = PlayScreen.GameState.GAMEON;
                                    PreferencesLoader.setHowto(false);
                                    PlayScreen.plane.setVisible(false);
                                    PlayScreen.plane.setRotation(0);
                                    PlayScreen.birds[8].clearActions();
                                    PlayScreen.birds[8].setRotation(0);
                                    // Puts the bird 5% of the game width left of the screen (x
                                    // -20.8 when the width is 416) and at the stored height tempY.
                                    PlayScreen.birds[8].setX(-PlayScreen.gameWidth * 0.05f);
                                    PlayScreen.birds[8].setY(tempY);
                                    PlayScreen.handTable.remove();
                                    PlayScreen.howToMessage.remove();
                                    PlayScreen.resetGamePlayElements();
                                }
                            }),
                            Actions.after(Actions.removeActor())

                    ));
        }
    }
}
