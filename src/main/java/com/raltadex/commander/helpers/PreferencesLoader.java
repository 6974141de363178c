/*
 * Static getters and setters, each over a fixed key, with a default for a key that is missing.
 * Sound, music and the how-to flag default to on, free version to on, paying user to off, counts
 * and indexes to 0, and planes to locked. The store is looked up by name on every read and write,
 * so this class holds no state of its own.
 */
package com.raltadex.commander.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's saved settings and figures, in one libGDX Preferences store. Every setter flushes,
 * so a value survives a restart.
 */
public class PreferencesLoader {

    /**
     * Because the store is looked up on each access, every method needs Gdx.app, so none may be
     * called before the application has started.
     */
    private static Preferences prefs() {
        return Gdx.app.getPreferences("Commander");
    }

    private static void putBoolean(String key, boolean value) {
        // Each put is flushed at once, so a run of setters writes the store once per value.
        prefs().putBoolean(key, value).flush();
    }

    private static void putLong(String key, long value) {
        prefs().putLong(key, value).flush();
    }

    private static void putInteger(String key, int value) {
        prefs().putInteger(key, value).flush();
    }

    public static boolean getSound() {
        return prefs().getBoolean("sound", true);
    }

    public static void setSound(boolean sound) {
        putBoolean("sound", sound);
    }

    public static boolean getMusic() {
        return prefs().getBoolean("music", true);
    }

    public static void setMusic(boolean music) {
        putBoolean("music", music);
    }

    public static boolean getHowTo() {
        return prefs().getBoolean("howTo", true);
    }

    public static void setHowto(boolean howTo) {
        putBoolean("howTo", howTo);
    }

    /**
     * Defaults to true. AndroidLauncher sets it to false when the ad-removal purchase is applied
     * or restored.
     */
    public static boolean getIsFreeVersion() {
        return prefs().getBoolean("freeVersion", true);
    }

    public static void setIsFreeVersion(boolean freeVersion) {
        putBoolean("freeVersion", freeVersion);
    }

    public static boolean getIsPayingUser() {
        return prefs().getBoolean("payingUser", false);
    }

    public static void setIsPayingUser(boolean payingUser) {
        putBoolean("payingUser", payingUser);
    }

    public static boolean getNewPlaneScreen() {
        return prefs().getBoolean("newPlaneScreen", true);
    }

    public static void setNewPlaneScreen(boolean newPlaneScreen) {
        putBoolean("newPlaneScreen", newPlaneScreen);
    }

    public static void setCanShowInGameBlurb(boolean canShow) {
        putBoolean("inGameBlurb", canShow);
    }

    /**
     * Stored as a long. PlaneStore writes back this count minus a plane's price when a plane is
     * bought.
     */
    public static long getDiamondsCount() {
        return prefs().getLong("diamonds", 0);
    }

    public static void setDiamondsCount(long diamonds) {
        putLong("diamonds", diamonds);
    }

    public static long getHighScore() {
        return prefs().getLong("highScore", 0);
    }

    public static void setHighScore(long highScore) {
        putLong("highScore", highScore);
    }

    public static long getTotalMilles() {
        return prefs().getLong("totalMiles", 0);
    }

    public static void setTotalMiiles(long totalMiles) {
        putLong("totalMiles", totalMiles);
    }

    public static int getPosX() {
        return prefs().getInteger("posX", 0);
    }

    public static void setPosX(int posX) {
        putInteger("posX", posX);
    }

    /**
     * An index into the plane animation frames. PlaneStore stores 3k for plane k, so 0 means plane
     * 0's first frame.
     */
    public static int getPlaneTypeIndex() {
        return prefs().getInteger("planeTypeIndex", 0);
    }

    public static void setPlaneTypeIndex(int planeTypeIndex) {
        putInteger("planeTypeIndex", planeTypeIndex);
    }

    /**
     * Each plane has its own key, "plane" followed by its number, for example "plane9". PlaneStore
     * treats plane 0 as owned whatever this returns, and updateParse reads planes 1 to 11.
     */
    public static boolean getUnlockPlane(int plane) {
        return prefs().getBoolean("plane" + plane, false);
    }

    public static void setUnlockPlane(boolean unlocked, int plane) {
        putBoolean("plane" + plane, unlocked);
    }
}
