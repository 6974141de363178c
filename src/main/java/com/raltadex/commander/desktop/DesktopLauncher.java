package com.raltadex.commander.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.raltadex.commander.Commander;

/**
 * Starts the game in a desktop window the size of a portrait phone.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Commander");
        // 480 wide and 800 high, so the window is in portrait.
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new Commander(), config);
    }
}
