/*
 * Clears the screen every frame with a stored background color and, only while the world is in
 * GAMESCREEN, advances and draws the play stage. Setters take channels from 0 to 255 and store
 * them scaled to 0 to 1. A saved copy lets callers stash the background and later restore it.
 */
package com.raltadex.commander.gameworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.raltadex.commander.screens.PlayScreen;

public class GameRenderer {
    private GameWorld myWorld;


    //background R(red) G(Green) B(Blue)
    float r;
    float g;
    float b;
    float a;

    float savedR;
    float savedG;
    float savedB;
    float savedA;

    public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
        System.out.println("Calling Render");
        myWorld = world;

        // Sets the sky color before the first frame; without this call all four channels would
        // stay 0.
        setDefultColor();
    }

    public void setColor(float r, float g, float b, float a) {
        // The parameters are floats, so this is float division: 255 gives 1.0 and 128 gives about
        // 0.502. Alpha is stored as given, so it must already be between 0 and 1.
        this.r = r/255;
        this.g = g/255;
        this.b = b/255;
        this.a = a;
    }

    public void setReloadColor(float r, float g, float b, float a) {
        this.savedR = r/255;
        this.savedG = g/255;
        this.savedB = b/255;
        this.savedA = a;
    }

    public void setDefultColor(){
        //#77DAFB
        this.r = 119f/255;
        this.g = 218f/255;
        this.b = 251f/255;
        this.a = 1f;
    }

    public void saveScreenColor() {
        // Copies values that are already scaled, so unlike setReloadColor no division by 255
        // happens here.
        this.savedR = r;
        this.savedG = g;
        this.savedB = b;
        this.savedA = a;
    }

    public void reloadScreenColor() {
        r = savedR;
        g = savedG;
        b = savedB;
        a = savedA;
    }

    public void render(float delta) {
        //Fill the entire screen with the background color.
        Gdx.gl.glClearColor(r,g,b,a); // R.G.B,Transparency
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // MENU and GAMEOVER fall through to default and show only the cleared color.
        switch (myWorld.getState()) {
            case GAMESCREEN:
                PlayScreen.getPlayStage().act(delta);
                PlayScreen.getPlayStage().draw();
                break;
            default:
                break;
        }
    }

}
