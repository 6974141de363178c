/*
 * Loads assets, starts quiet looping music when the saved music setting is on, and opens the
 * splash screen. On dispose, Game hides the current screen first, then the assets are released.
 */
package com.raltadex.commander;

import com.badlogic.gdx.Game;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.screens.SplashScreen;

public class Commander extends Game {

    /**
     * Static, so the Android launcher can register its listeners before the game object exists.
     */
    public static ListenerManager listenerManager = new ListenerManager();

    @Override
    public void create() {
        AssetLoader.load();
        if (PreferencesLoader.getMusic()) {
            AssetLoader.music.setLooping(true);
            AssetLoader.music.setVolume(0.05f);
            AssetLoader.music.play();
        }
        setScreen(new SplashScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}
