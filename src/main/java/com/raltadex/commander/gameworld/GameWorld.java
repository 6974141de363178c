/*
 * Holds the game's current state and the play-area size. The state starts in MENU, and
 * setGameScreen or setGameOver move it on; no method here sets MENU again. GameRenderer reads
 * getState every frame to decide whether to draw the play stage.
 */
package com.raltadex.commander.gameworld;

public class GameWorld {
    private GameRenderer renderer;

    private float gameHeight, gameWidth;

    private int midPointY;

    public enum GameState {
        MENU, GAMESCREEN, GAMEOVER
    }

    private GameState currentState;

    public GameWorld(int midPointY, float width, float height) {
        System.out.println("Calling MyWorld");
        // Starting in MENU means the renderer draws only the background until setGameScreen is
        // called.
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        this.gameHeight = height;
        this.gameWidth = width;

    }

    public int getMidPointY() {
        return midPointY;
    }

    public GameState getState() {
        return currentState;
    }

    public void setGameScreen() {
        currentState = GameState.GAMESCREEN;
    }

    public void setGameOver() {
        currentState = GameState.GAMEOVER;
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isGameScreen() {
        return currentState == GameState.GAMESCREEN;
    }

    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }

    public float getGameWidth() {
        return gameWidth;
    }

    public float getGameHeight() {
        return gameHeight;
    }
}
