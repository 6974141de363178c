package com.raltadex.commander.helpers;

/**
 * Used by AndroidLauncher.share as the link at the end of the shared text.
 */
public class VersionHandler {

    /** The game's page in the Play store, found by its package name. */
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.raltadex.commander";
}
