/*
 * Queues a blink of the hand images on PlayScreen.handTable. The image found in the table is
 * replaced by its partner in the same cell, and after 0.5 s the partner is replaced again,
 * restoring the first image.
 */
package com.raltadex.commander.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Do action swapping.
 */
class HandSwapTwo implements Runnable {
    private final Image hand1;
    private final Image hand2;

    HandSwapTwo(final Image hand1, final Image hand2) {
        this.hand1 = hand1;
        this.hand2 = hand2;
    }

    @Override
    public void run() {
        PlayScreen.handTable.addAction(
                Actions.sequence(

                        Actions.run(new Runnable() {
                            public void run() {
                                // Only one branch can fire, so the pair is never both placed; with
                                // neither in the table the step is skipped.
                                if (hand1.hasParent()) {
                                    PlayScreen.handTable.getCell(hand1).setActor(hand2);
                                } else if (hand2.hasParent()) {
                                    PlayScreen.handTable.getCell(hand2).setActor(hand1);
                                }
                            }
                        }),
                        Actions.delay(0.5f), //wait half a second
                        Actions.run(new Runnable() {
                            public void run() {
                                // The second check runs 0.5 s later and sees the swapped image, so
                                // it undoes the first step.
                                if (hand1.hasParent()) {
                                    PlayScreen.handTable.getCell(hand1).setActor(hand2);

                                } else if (hand2.hasParent()) {
                                    PlayScreen.handTable.getCell(hand2).setActor(hand1);
                                }
                            }
                        })
                ));

    }
}
