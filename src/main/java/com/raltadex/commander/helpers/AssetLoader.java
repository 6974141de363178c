/*
 * Loads every image and sound the game uses into public static fields, so other classes read them
 * straight from this class instead of receiving references. load must run after the graphics and
 * audio backends exist and before any field is read; until then every field is null and the arrays
 * hold nulls. It opens one texture atlas, fills the arrays from numbered region names and the
 * single fields from fixed names, and flips each region vertically. It then creates the standalone
 * textures, the streamed music track and the short sound effects. dispose frees the same native
 * resources and must come after load.
 */
package com.raltadex.commander.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
    public static Texture texture;
    public static Texture logo;
    public static Texture logoText;


    /**
     * One atlas whose page textures back every AtlasRegion field and array entry below. The
     * regions hold no texture of their own, so they stay usable only while this atlas has not been
     * disposed.
     */
    public static TextureAtlas textureAtlas;

    /**
     * load's loops read these lengths, so each length decides how many numbered names are looked
     * up: 30 here means CITY0 through CITY29 must all exist in the atlas.
     */
    public static TextureRegion[] buildings = new TextureRegion[30];
    /**
     * Slot j holds region DIAMOND(j+1), so the two slots get DIAMOND1 and DIAMOND2. The suffixed
     * diamond names go to the three separate fields below instead.
     */
    public static TextureRegion[] specialDiamonds = new TextureRegion[2];
    public static TextureAtlas.AtlasRegion redDiamond;
    public static TextureAtlas.AtlasRegion glow;
    public static TextureAtlas.AtlasRegion ten;

    /**
     * Filled by the same numbered-name loops: PLANE0 to PLANE35 and FLAG0 to FLAG5, so resizing
     * either array changes which names the atlas must contain.
     */
    public static TextureRegion[] planeStates = new TextureRegion[36];
    public static TextureRegion[] flags = new TextureRegion[6];

    public static TextureAtlas.AtlasRegion leaderboard;
    public static TextureAtlas.AtlasRegion shareButton;
    public static TextureAtlas.AtlasRegion rate;
    public static TextureAtlas.AtlasRegion buyPlanes;
    public static TextureAtlas.AtlasRegion noAds;
    public static TextureAtlas.AtlasRegion playButton;
    public static TextureAtlas.AtlasRegion achivments;
    public static TextureAtlas.AtlasRegion howTo;
    public static TextureAtlas.AtlasRegion tryAgainButton;
    public static TextureAtlas.AtlasRegion gameLogo;

    public static TextureAtlas.AtlasRegion musicOn;
    public static TextureAtlas.AtlasRegion musicOff;
    public static TextureAtlas.AtlasRegion soundOn;
    public static TextureAtlas.AtlasRegion soundOff;

    public static TextureAtlas.AtlasRegion moreStarsBackground;
    public static TextureAtlas.AtlasRegion giftIcon;
    public static TextureAtlas.AtlasRegion videoStars;

    public static TextureAtlas.AtlasRegion storeTitle;
    public static TextureAtlas.AtlasRegion closeImage;
    public static TextureAtlas.AtlasRegion coins1Image;
    public static TextureAtlas.AtlasRegion coins2Image;
    public static TextureAtlas.AtlasRegion coins3Image;
    public static TextureAtlas.AtlasRegion coins4Image;
    public static TextureAtlas.AtlasRegion removeAdsImage;
    public static TextureAtlas.AtlasRegion restoreImage;
    public static TextureAtlas.AtlasRegion ribbon;
    public static TextureAtlas.AtlasRegion offerWallBanner;

    public static TextureAtlas.AtlasRegion cloudOne;
    public static TextureAtlas.AtlasRegion cloudTwo;
    public static TextureAtlas.AtlasRegion baloon;
    public static TextureAtlas.AtlasRegion skyEffect;

    public static TextureAtlas.AtlasRegion progressBar;
    public static TextureAtlas.AtlasRegion progressBarBCK;
    public static TextureAtlas.AtlasRegion finshFlag;

    public static TextureAtlas.AtlasRegion continueTitle;
    public static TextureAtlas.AtlasRegion timerBCK;
    public static TextureAtlas.AtlasRegion buyDiamond;
    public static TextureAtlas.AtlasRegion watchVideo;
    public static TextureAtlas.AtlasRegion spend100;
    public static TextureAtlas.AtlasRegion earnDiamonds;
    public static TextureAtlas.AtlasRegion noThanks;

    public static TextureAtlas.AtlasRegion birdState1;
    public static TextureAtlas.AtlasRegion birdState2;
    public static TextureAtlas.AtlasRegion birdState3;
    public static TextureAtlas.AtlasRegion birdState4;

    public static TextureAtlas.AtlasRegion hangarTitle;
    public static TextureAtlas.AtlasRegion payButton;
    public static TextureAtlas.AtlasRegion lock;
    public static TextureAtlas.AtlasRegion redBadge;
    public static TextureAtlas.AtlasRegion orangeBadge;
    public static TextureAtlas.AtlasRegion blueBadge;
    public static TextureAtlas.AtlasRegion goldBadge;
    public static TextureAtlas.AtlasRegion hangar;
    public static TextureAtlas.AtlasRegion unlockedPlane;
    public static TextureAtlas.AtlasRegion hand1;
    public static TextureAtlas.AtlasRegion hand2;
    public static TextureAtlas.AtlasRegion playOff;
    public static TextureAtlas.AtlasRegion playOn;

    public static TextureAtlas.AtlasRegion batmanUnlock;
    public static TextureAtlas.AtlasRegion gotUnlock;
    public static TextureAtlas.AtlasRegion vitUnlock;

    public static TextureAtlas.AtlasRegion speedometer;
    public static TextureAtlas.AtlasRegion loading;

    /**
     * Music streams from its file while it plays instead of being decoded fully into memory, which
     * suits one long track. The Sound fields below are held in memory as short effects that can be
     * played again and again.
     */
    public static Music music;


    public static Sound birdCrash;
    public static Sound crash;
    public static Sound buy;
    public static Sound unlock;

    public static Sound getPoint;
    public static Sound scoreLoop;

    public static Sound level;

    public static Sound hiccup;

    public static Sound button;
    public static Sound on;
    public static Sound off;

    /**
     * Call this once before dispose. A second call builds a new atlas, new textures and new audio
     * objects and overwrites the static references, and dispose then releases only the newest set.
     * Creating textures needs a live graphics context, so this belongs in startup code that runs
     * after the application has been created.
     */
    public static void load() {

        // The single-argument TextureAtlas constructor resolves the path as an internal file and
        // also loads the page images that the .atlas file lists.
        textureAtlas = new TextureAtlas("maps/spritesheet.atlas");

        // findRegion returns null when no region has the requested name, so a missing CITYn makes
        // the following flip throw a NullPointerException. load then stops, and every field after
        // that point stays null.
        for(int j = 0; j < buildings.length; j++) {
            buildings[j] = textureAtlas.findRegion("CITY" + j);
            // flip(false, true) toggles the vertical flip on the region object kept inside the
            // atlas. Every later findRegion for the same name returns this same flipped instance,
            // and flipping it again anywhere would turn it back for every user.
            buildings[j].flip(false,true);
        }

        // Each fixed-name lookup is followed at once by the same vertical flip, so all regions in
        // this class share one orientation. A new region added here needs the flip too, or it will
        // appear mirrored compared with the others.
        redDiamond = textureAtlas.findRegion("DIAMOND0A");
        redDiamond.flip(false,true);
        glow = textureAtlas.findRegion("DIAMOND0B");
        glow.flip(false,true);
        ten = textureAtlas.findRegion("DIAMOND0C");
        ten.flip(false,true);

        for(int j = 0; j < specialDiamonds.length; j++) {
            specialDiamonds[j] = textureAtlas.findRegion("DIAMOND" + (j + 1));
            specialDiamonds[j].flip(false,true);
        }

        for(int j = 0; j < planeStates.length; j++) {
            planeStates[j] = textureAtlas.findRegion("PLANE" + j);
            planeStates[j].flip(false,true);
        }

        for(int j = 0; j < flags.length; j++) {
            flags[j] = textureAtlas.findRegion("FLAG" + j);
            flags[j].flip(false,true);
        }

        // These strings are atlas keys, not file paths. The only link between a field and its
        // image is the key in these assignments, so renaming or re-packing a region in the atlas
        // must be matched here. For example, orangeBadge is bound to 0008H while blueBadge is
        // bound to 0008F.
        leaderboard = textureAtlas.findRegion("0001A");
        leaderboard.flip(false,true);
        shareButton = textureAtlas.findRegion("0001B");
        shareButton.flip(false,true);
        rate = textureAtlas.findRegion("0001C");
        rate.flip(false,true);
        buyPlanes = textureAtlas.findRegion("0001D");
        buyPlanes.flip(false,true);
        noAds = textureAtlas.findRegion("0001E");
        noAds.flip(false,true);
        playButton = textureAtlas.findRegion("0001F");
        playButton.flip(false,true);
        howTo = textureAtlas.findRegion("0001G");
        howTo.flip(false,true);
        gameLogo = textureAtlas.findRegion("0001I");
        gameLogo.flip(false,true);
        tryAgainButton = textureAtlas.findRegion("0001J");
        tryAgainButton.flip(false,true);
        achivments = textureAtlas.findRegion("0001K");
        achivments.flip(false,true);

        musicOn = textureAtlas.findRegion("0002A");
        musicOn.flip(false,true);
        musicOff = textureAtlas.findRegion("0002B");
        musicOff.flip(false,true);
        soundOn = textureAtlas.findRegion("0002C");
        soundOn.flip(false,true);
        soundOff = textureAtlas.findRegion("0002D");
        soundOff.flip(false,true);

        moreStarsBackground = textureAtlas.findRegion("0003A");
        moreStarsBackground.flip(false,true);
        giftIcon = textureAtlas.findRegion("0003B");
        giftIcon.flip(false,true);
        videoStars = textureAtlas.findRegion("0003C");
        videoStars.flip(false,true);

        storeTitle = textureAtlas.findRegion("0006A");
        storeTitle.flip(false,true);
        closeImage = textureAtlas.findRegion("0006B");
        closeImage.flip(false,true);
        coins1Image = textureAtlas.findRegion("0006C");
        coins1Image.flip(false,true);
        coins2Image = textureAtlas.findRegion("0006D");
        coins2Image.flip(false,true);
        coins3Image = textureAtlas.findRegion("0006E");
        coins3Image.flip(false,true);
        coins4Image = textureAtlas.findRegion("0006F");
        coins4Image.flip(false,true);
        removeAdsImage = textureAtlas.findRegion("0006G");
        removeAdsImage.flip(false,true);
        restoreImage = textureAtlas.findRegion("0006H");
        restoreImage.flip(false,true);
        ribbon = textureAtlas.findRegion("0006I");
        ribbon.flip(false,true);
        offerWallBanner = textureAtlas.findRegion("0006J");
        offerWallBanner.flip(false,true);

        progressBarBCK = textureAtlas.findRegion("00026");
        progressBarBCK.flip(false,true);
        progressBar = textureAtlas.findRegion("00026B");
        progressBar.flip(false,true);
        finshFlag = textureAtlas.findRegion("00026C");
        finshFlag.flip(false,true);

        cloudOne = textureAtlas.findRegion("0005C");
        cloudOne.flip(false,true);
        cloudTwo = textureAtlas.findRegion("0005D");
        cloudTwo.flip(false,true);
        baloon = textureAtlas.findRegion("0004");
        baloon.flip(false,true);
        skyEffect = textureAtlas.findRegion("00019");
        skyEffect.flip(false,true);

        continueTitle = textureAtlas.findRegion("0007A");
        continueTitle.flip(false,true);
        timerBCK = textureAtlas.findRegion("0007B");
        timerBCK.flip(false,true);
        spend100 = textureAtlas.findRegion("0007C");
        spend100.flip(false,true);
        earnDiamonds = textureAtlas.findRegion("0007D");
        earnDiamonds.flip(false,true);
        noThanks = textureAtlas.findRegion("0007E");
        noThanks.flip(false,true);
        buyDiamond = textureAtlas.findRegion("0007F");
        buyDiamond.flip(false,true);
        watchVideo = textureAtlas.findRegion("0007G");
        watchVideo.flip(false,true);

        birdState1 = textureAtlas.findRegion("00025A");
        birdState1.flip(false,true);
        birdState2 = textureAtlas.findRegion("00025B");
        birdState2.flip(false,true);
        birdState3 = textureAtlas.findRegion("00025C");
        birdState3.flip(false,true);
        birdState4 = textureAtlas.findRegion("00025D");
        birdState4.flip(false,true);

        hangarTitle = textureAtlas.findRegion("0008A");
        hangarTitle.flip(false,true);
        payButton = textureAtlas.findRegion("0008B");
        payButton.flip(false,true);
        lock = textureAtlas.findRegion("0008C");
        lock.flip(false,true);
        redBadge = textureAtlas.findRegion("0008D");
        redBadge.flip(false,true);
        goldBadge = textureAtlas.findRegion("0008E");
        goldBadge.flip(false,true);
        orangeBadge = textureAtlas.findRegion("0008H");
        orangeBadge.flip(false,true);
        blueBadge = textureAtlas.findRegion("0008F");
        blueBadge.flip(false,true);
        hangar = textureAtlas.findRegion("0008G");
        hangar.flip(false,true);
        unlockedPlane = textureAtlas.findRegion("0008I");
        unlockedPlane.flip(false,true);
        hand1 = textureAtlas.findRegion("0009A");
        hand1.flip(false,true);
        hand2 = textureAtlas.findRegion("0009B");
        hand2.flip(false,true);
        playOff = textureAtlas.findRegion("0009C");
        playOff.flip(false,true);
        playOn = textureAtlas.findRegion("0009D");
        playOn.flip(false,true);

        batmanUnlock = textureAtlas.findRegion("00010A");
        batmanUnlock.flip(false,true);
        gotUnlock = textureAtlas.findRegion("00010B");
        gotUnlock.flip(false,true);
        vitUnlock = textureAtlas.findRegion("00010C");
        vitUnlock.flip(false,true);

        // This region uses a plain word as its key and is flipped like the rest.
        loading = textureAtlas.findRegion("loading");
        loading.flip(false,true);


        // Standalone textures kept outside the atlas; Texture(String) reads an internal file.
        // Linear filtering blends neighbouring texels when the image is scaled, so the logo's
        // edges stay smooth instead of blocky.
        logo = new Texture("img/logo.png");
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        logoText = new Texture("img/logotext.png");
        logoText.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        texture = new Texture(Gdx.files.internal("font/text.png"), true); // true enables mipmaps
        // Nearest filtering takes the single closest texel when the font texture is scaled, which
        // keeps its glyph edges hard.
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest); // nearest filtering




        // Creating the Music object does not start playback; callers must play it themselves.
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.mp3"));

        // Each effect is decoded into memory here, so a later play call does not have to read a
        // file. Every Sound created in this block is released in dispose.
        birdCrash = Gdx.audio.newSound(Gdx.files.internal("sounds/dead.wav"));
        crash = Gdx.audio.newSound(Gdx.files.internal("sounds/crash.wav"));
        buy = Gdx.audio.newSound(Gdx.files.internal("sounds/buy.wav"));
        unlock = Gdx.audio.newSound(Gdx.files.internal("sounds/unlock.wav"));

        getPoint = Gdx.audio.newSound(Gdx.files.internal("sounds/ping.wav"));
        scoreLoop = Gdx.audio.newSound(Gdx.files.internal("sounds/scoreloop.wav"));

        level = Gdx.audio.newSound(Gdx.files.internal("sounds/level.wav"));

        hiccup = Gdx.audio.newSound(Gdx.files.internal("sounds/hiccup.wav"));

        button = Gdx.audio.newSound(Gdx.files.internal("sounds/button.wav"));
        on = Gdx.audio.newSound(Gdx.files.internal("sounds/on.wav"));
        off = Gdx.audio.newSound(Gdx.files.internal("sounds/off.wav"));

    }

    /**
     * Frees native GPU and audio memory that the garbage collector does not reclaim. Disposing the
     * atlas releases the texture behind every region field and array entry at once, which is why
     * no region is disposed on its own. The static fields are not cleared, so anything drawn or
     * played afterwards uses released resources. Calling this before load throws a
     * NullPointerException at the first null field.
     */
    public static void dispose() {
        textureAtlas.dispose();

        texture.dispose();
        logo.dispose();
        logoText.dispose();

        music.dispose();

        // All eleven Sound objects created in load are released here. The order differs from load,
        // which does not matter because each sound is independent.
        crash.dispose();
        birdCrash.dispose();
        getPoint.dispose();
        scoreLoop.dispose();
        level.dispose();
        hiccup.dispose();
        button.dispose();
        off.dispose();
        on.dispose();
        buy.dispose();
        unlock.dispose();
    }
}
