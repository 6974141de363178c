/*
 * Runs the game on one scene2d Stage. The plane, thirty scrolling buildings, roads, clouds,
 * diamonds, birds, the progress bar and the menu widgets sit in static fields shared by the static
 * loaders, the click listeners and render. show builds the play layer with showPlayScreen and then
 * the menu with showMenu; removeMenu enters GAMEON or HOWTO, a bird or road hit passes through
 * DEAD to CONTINUE, and showMenu(GAMEOVER) ends a run. render reads currentState and diamondsType
 * each frame and scrolls the world in 0.15 s ticks. restart resets run counters and can rebuild
 * the stage; the loaders read each other's positions, so their call order matters.
 */
package com.raltadex.commander.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.raltadex.commander.Commander;
import com.raltadex.commander.ListenerManager.ListenerType;
import com.raltadex.commander.buttons.AchivmentsButton;
import com.raltadex.commander.buttons.BuyPlanesButton;
import com.raltadex.commander.buttons.HowToButton;
import com.raltadex.commander.buttons.LeaderboardButton;
import com.raltadex.commander.buttons.MusicButton;
import com.raltadex.commander.buttons.SoundButton;
import com.raltadex.commander.buttons.StartButton;
import com.raltadex.commander.gameworld.GameRenderer;
import com.raltadex.commander.gameworld.GameWorld;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.helpers.VersionHandler;
import com.raltadex.commander.store.NewPlane;
import com.raltadex.commander.store.PlaneStore;
import com.raltadex.commander.store.Store;
import com.raltadex.commander.ui.ParticleEffectActor;
import com.raltadex.commander.ui.ShapsGenrator;
import com.raltadex.commander.ui.TextMaker;
import com.raltadex.commander.utils.AdsCaller;
import com.raltadex.commander.utils.Util;

/**
 * Nearly every field is static, and the constructor overwrites the static game, stage and
 * renderer, so a second PlayScreen would take over the state of the first. super(416) hands a
 * fixed value to SetScreen, whose getters then supply the camera, batch, viewport and game
 * dimensions used below.
 */
public class PlayScreen extends SetScreen implements Screen {
	/**
	 * When true, the logo, share/rate, music and sound tables draw their Table debug lines.
	 */
	private static boolean debugMode=false;

	/**
	 * An empty transform Table used only as a distance gauge. loadBallon starts it at -planeFrontX
	 * and scrollerBuildings moves it by gameSpeed on each GAMEON tick, so its X falls by the
	 * scrolled distance; showMenu turns that X into the saved balloon position when a run beats
	 * the high score.
	 */
	private static Table xPosTable;
	/**
	 * Lifecycle states read by render and the click listeners. HOLD is promoted to GAMEON by
	 * render once a get-ready blink starts; DEAD covers the crash fall before killPlane moves on
	 * to CONTINUE.
	 */
	public enum GameState {
		MENU, GAMEON, GAMEOVER, HOLD, HOWTO, CONTINUE, GETDIAMONDS, DEAD, POUSE, OFFERS
	};

	/**
	 * Selects the timed effect render runs: YELLOW adds diamonds one per frame, BLUE blinks the
	 * plane as a shield, GETREADY blinks it after a continue. GREEN is the value each effect falls
	 * back to when it ends and carries no effect of its own.
	 */
	public enum SpecialDiamonds {
		YELLOW, GREEN, BLUE, GETREADY
	};

	/**
	 * Images for the two special diamonds; slot 0 is swapped for pluseTen while its collected
	 * animation plays and swapped back by resetStar.
	 */
	private static Image[] specialDiamondsImage = new Image[2];

	private static Commander game;

	private static Stage playStage;
	private OrthographicCamera camera;
	private GameWorld world;
	private static GameRenderer renderer;
	private static Table balloon;
	private static Table vitUnlockTable, gotUnlockTable, batmanUnlockTable;
	protected Viewport viewport;
	private SpriteBatch batcher;
	/**
	 * Taken from SetScreen in the constructor. Most positions and sizes below are fractions of
	 * gameWidth and gameHeight, so these must be set before any loader runs.
	 */
	private static float gameHeight;
	static float gameWidth;
	/**
	 * Vertical anchors for the menu layout, computed in the constructor from midPointY and the
	 * device ratio; the logo, menu texts, stores and continue screens all position themselves from
	 * logoYPos.
	 */
	public static float logoYPos, menuButtonsYPos, playButtonYPos;
	private static float screenWidth, screenHeight;
	private static int midPointX;
	static int midPointY;

	private static Table finshLineTable;
	public static Table starCounterTable;
	private static Table progressBarTable, progressBarBCKTable;
	// Roads.
	public static ShapsGenrator roadButtomPart, roadTopPart;

	public static ParticleEffectActor smokeParticles;
	static ParticleEffectActor gasParticles, gasMenuParticles;
	/**
	 * Shared GlyphLayout passed to TextMaker.getHeight when a line of text is measured for
	 * placement.
	 */
	private static GlyphLayout layout = new GlyphLayout();
	/**
	 * Colour theme of the current level; the level-finish switch in render advances it and restart
	 * returns it to LEVEL_1.
	 */
	private static LevelStyle currentStyle;

	public enum LevelStyle {
		LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6,
	};

	public static TextMaker highScore, millesPassedText, diamondsCollectedText, gameOverText,highScoreGameOver,howToMessage;
	/**
	 * Package-visible and also settable through setCurrentState and setGameState; render, the
	 * listeners and the store buttons all branch on it.
	 */
	static GameState currentState;
	static ShapsGenrator overlay;
	static Table loadingIndicatore;
	static Table plane;
	private static Table gameLogoTable;
	private static Table cloudsDownOneTable, cloudsDownTwoTable;
	private static Table levelFinishIndex;

	private static Table moreDiamondsButtonBCK, moreDiamondsGlow, giftRotatesTable, shareRateButton;
	static Table closeHowTo;
	private static Table wallDiamondsButton;
	/**
	 * Thirty building tables laid out in groups of five: inside a group each sits 1.05 widths
	 * after the previous one, and a three-width gap precedes every index divisible by five.
	 * levelBuildngs holds the matching images, one per AssetLoader.buildings entry.
	 */
	private static Table[] buildingsDown = new Table[30];
	private static Image[] levelBuildngs = new Image[buildingsDown.length];
	private static Table skyDown;
	/**
	 * Starting value of maxBirdFlySpeed. It is used as a flight duration in seconds by moveBirds,
	 * so smaller values mean faster birds.
	 */
	private static final float BIRDSSTARTSPEED = 1.5f;
	/**
	 * Horizontal scroll per 0.15 s tick; negative values move actors left. moveCollectedStar
	 * divides gameSpeed by it to scale its animation times.
	 */
	private static final float STARTSPEED = -25;
	/**
	 * Per-effect timers that accumulate frame delta in render and reset when their threshold
	 * fires; the matching int counters record how many times each timer has fired.
	 */
	public static float tempSpeed, addScoreLooper, flyAnimation, contineTimerCounter, shildTimeOut, continueTimeOut,
			runTime, startMenuScroll;
	public static int continueTimeCounter, shildTimeCounter, scoreLooperCounter;
	/**
	 * Seconds between bird attacks; render shortens it after each attack, down to 0.25.
	 */
	public static float planeStateTime, maxBirdsY, minBirdsY, diamondsSpace, birdsAttackTimer,
			birdsAttackTime = 3f;
	private static float planeFrontX, planeMoveSpeed;
	/**
	 * Chosen in the constructor from the player's paying status and lifetime miles, then passed to
	 * AdsCaller.showInGameAds at each game over.
	 */
	public static int adsCounter = 0;
	public static double bannerHight = 0;
	private static boolean shareRateclicked = false;
	/**
	 * gameSpeed is the per-tick scroll shared by every scroller. Within this class it changes only
	 * through the DEAD decay in render, and showMenu, restart and resetGamePlayElements set it
	 * back to STARTSPEED.
	 */
	public static float gameSpeed = STARTSPEED, maxBirdFlySpeed = BIRDSSTARTSPEED, exploTime;
	/**
	 * World X at which the current level's finish marker was placed; the progress bar measures the
	 * distance from planeFrontX to this value.
	 */
	public static float levelFinishX;
	public static boolean didMove = false;
	/**
	 * Nineteen bird tables parked just right of the screen at stacked heights; moveBirds launches
	 * one at a time and returns it to its parked spot.
	 */
	public static Table[] birds = new Table[19];
	/**
	 * diamondsCounter starts from the saved count when the class loads and is written back at
	 * level finishes, continues and game over. diamondsCounterTmp counts only this run's gains,
	 * for the diamond achievements; milles is this run's distance.
	 */
	public static long diamondsCounter = PreferencesLoader.getDiamondsCount(), diamondsCounterTmp = 0, milles = 0;
	/**
	 * levelDesignPointer starts at 1, so the first finished level switches to LEVEL_2 and the
	 * sixth wraps the theme back to LEVEL_1 through case 0. finishBuildingIndex and levelCounter
	 * pick which building the next finish marker follows.
	 */
	public static int level = 1, levelCounter = 0, finishBuildingIndex = 4, levelDesignPointer = 1;
	/**
	 * Building indices that gate bird attacks, anchor the first red diamond's respawn and anchor
	 * the diamond matrix's respawn; each advances by five, matching the groups of five buildings.
	 */
	public static int moveBirdsBuildngsIndex = 4, moveStarsBuildngsIndex = 5, moveMatrixStarsBuildngsIndex = 9;
	private static Table[] starsMatrix = new Table[30];
	private static Table[] dimoonds = new Table[6];
	private static Image pluseTen = new Image();
	private static Table[] specialDiamonds = new Table[2];
	/**
	 * Per-item latches set on collection, so an item that still overlaps the plane on later frames
	 * counts once; they are cleared when the item respawns in scrollerStars or by
	 * resetdidCollectStars.
	 */
	private static boolean[] didCollectBottomStar = new boolean[dimoonds.length];
	private static boolean[] didCollectSpecialStar = new boolean[specialDiamonds.length];
	private static boolean[] didCollectMatrixStar = new boolean[starsMatrix.length];
	private static SpecialDiamonds diamondsType;
	/**
	 * One image per flag asset; the level switch swaps them into the flag cell in order 0 to 5 and
	 * back.
	 */
	private static Image[] flagType = new Image[AssetLoader.flags.length];
	private static Table flagTable;
	/**
	 * didPlayLevelSound latches each level finish so it fires once while the marker sits behind
	 * the plane; fromPlansScreen stops hide from resetting the run.
	 */
	static boolean didFinshLevel = false, didPlayLevelSound = false, didPlayShieldSound = false, fromPlansScreen=false;
	public static Table menuButtonsTable;
	public static BuyPlanesButton buyPlanesButton;
	public static AchivmentsButton achivmentsButton;
	public static LeaderboardButton leaderboardButton;
	public static SoundButton soundButton;
	public static MusicButton musicButton;
	public static StartButton startButton, tryAgain;
	public static HowToButton howToButton;
	/**
	 * Two wing-frame images per bird, swapped in the bird's cell every 0.1 s by render.
	 */
	private static Image[] birdStateImage1 = new Image[birds.length];
	private static Image[] birdStateImage2 = new Image[birds.length];
	/**
	 * Plane frames: each plane type owns three consecutive entries starting at planeTypeIndex,
	 * which render cycles, so planeTypeIndex + 2 must stay inside AssetLoader.planeStates.
	 */
	private static Image[] planeStates = new Image[AssetLoader.planeStates.length];
	static Table handTable;
	public static int planeTypeIndex;
	/**
	 * Counts game overs while the new-plane preference is set; showMenu opens the new-planes
	 * screen when it reaches exactly 3.
	 */
	static byte showNewPlanesCounter = 0;

	public PlayScreen(Commander game) {
		super(416);
		System.out.println("Calling PlayScreen");
		PlayScreen.game = game;
		camera = getCamera();
		batcher = getBatcher();
		viewport = getViewport();
		midPointY = getMidPointY();
		midPointX = getMidPointX();
		gameHeight = getGameHeight();
		gameWidth = getGameWidth();
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		// The stage shares the SetScreen camera and batch through a FitViewport, and GameWorld and
		// GameRenderer are then wired to each other.
		playStage = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);
		world = new GameWorld(midPointY, gameWidth, gameHeight);
		world.setGameScreen();
		renderer = new GameRenderer(world, (int) gameHeight, midPointY);
		world.setRenderer(renderer);
		// Both tall ratios put the play button 220 past the logo, other ratios 250; for example
		// midPointY 400 gives a logo Y of 145.45, a play button at 365.45 (or 395.45), and the
		// menu row 70 further on.
		if ((Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3)
				|| (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4)) {
			logoYPos = midPointY / 2.75f;
			playButtonYPos = logoYPos + 220;
			menuButtonsYPos = playButtonYPos + 70;
		} else {
			logoYPos = midPointY / 2.75f;
			playButtonYPos = logoYPos + 250;
			menuButtonsYPos = playButtonYPos + 70;
		}
		// Birds, diamonds and specials spawn at Y between 3% and 60% of the height. planeMoveSpeed
		// is the Y step of one 0.175 s tap motion: 40 units on an 800-high game.
		minBirdsY = gameHeight * 0.03f;
		maxBirdsY = gameHeight * 0.60f;
		diamondsSpace = gameWidth * 0.95f;
		planeMoveSpeed = gameHeight * 0.05f;
		planeTypeIndex = PreferencesLoader.getPlaneTypeIndex();

		// Only the free version sets an ad level. Players who are not paying get 1 once lifetime
		// miles pass 1000 and -2 below that; paying players get 5. Without the free version,
		// adsCounter keeps its current value, 0 on first load.
		if (PreferencesLoader.getIsFreeVersion()) {
			
			
			if ((PreferencesLoader.getTotalMilles() > 3000) && !PreferencesLoader.getIsPayingUser()) {
				System.out.println("User not paying");
				adsCounter = 1;
			} else if (PreferencesLoader.getIsPayingUser()) {
				System.out.println("User paying");
				adsCounter = 5;
			} else {
				System.out.println("New User");
				if (PreferencesLoader.getTotalMilles() > 1000) {
					adsCounter = 1;
					
				} else {
					adsCounter = -2;
				}
			}
		} 
		// Routes touches to the stage so the movePlane listener and the buttons receive them;
		// resize sets it again.
		Gdx.input.setInputProcessor(playStage);
		currentStyle = LevelStyle.LEVEL_1;
	}

	public static float getHeight() {
		return gameHeight;
	}

	public static int getLevelDesignPointer() {
		return PlayScreen.levelDesignPointer;
	}

	@Override
	public void render(float delta) {
		renderer.render(delta);
		// Edge stop: in flight, once the plane's centre comes within 15% of its width of Y zero or
		// of the road edge, its forever motion from movePlane is cleared. Taps alternate
		// direction, so the next tap moves the plane away from the edge it reached. Without shield
		// or get-ready, the road crash test, which uses a 20% margin, fires first.
		if ((currentState == GameState.GAMEON || currentState == GameState.HOWTO)
				&& ((plane.getY() - (plane.getPrefWidth() * 0.15f) <= 0)
				|| ((plane.getY() + (plane.getPrefWidth() * 0.15f)) >= roadTopPart.getY() - (roadTopPart.getPrefHeight())))) {
			plane.clearActions();
		}

		// Balloon drop: while the best-score balloon is on screen and its Y has not yet dropped
		// below its starting Y, a 10 s slide of one game height in negative Y is queued. Once it
		// has moved, the condition fails, so normally only one slide is added.
		if (balloon.isVisible() && currentState == GameState.GAMEON && balloon.getX() <= gameWidth
				&& balloon.getY() >= roadTopPart.getY() - ((5) * roadTopPart.getPrefHeight())) {
			balloon.addAction(Actions.sequence(Actions.moveBy(0, -gameHeight, 10, Interpolation.linear)));
		}
		// The exhaust follows the plane: the large menu trail sits 30% of the plane's width behind
		// it and the in-flight trail 40%, each offset in Y by a fraction of the plane's height.
		if (currentState == GameState.MENU) {
			gasMenuParticles.setPartPosition(plane.getX() - (plane.getPrefWidth() * 0.3f),
					plane.getY() + (plane.getPrefHeight() * 0.05f));
		} else if (currentState == GameState.GAMEON || currentState == GameState.DEAD
				|| currentState == GameState.HOWTO) {
			gasParticles.setPartPosition(plane.getX() - (plane.getPrefWidth() * 0.4f),
					plane.getY() + (plane.getPrefHeight() * 0.1f));
		}

		// contine screen
		if (currentState == GameState.CONTINUE) {

			// Continue countdown: roughly once per 0.95 s, setTimerText is called on whichever
			// continue screen still has time left, ContinuScreen1 first. The accumulator resets
			// only when a tick fires.
			contineTimerCounter += delta;
			if (contineTimerCounter >= 0.95f && ContinuScreen1.getTimer() > 0) {
				ContinuScreen1.setTimerText();
				contineTimerCounter = 0;
			} else if (contineTimerCounter >= 0.95f && ContinuScreen2.getTimer() > 0) {
				ContinuScreen2.setTimerText();
				contineTimerCounter = 0;
			}
		}

		// Score looper: after a yellow special, one diamond is added on each frame whose
		// accumulated delta reaches 0.001 s, which at normal frame rates is every frame, until 150
		// have been added. If diamondsType changes away from YELLOW mid-loop, the loop still
		// completes because the counter is non-zero.
		if ((diamondsType == SpecialDiamonds.YELLOW && scoreLooperCounter < 150)
				|| ((diamondsType != SpecialDiamonds.YELLOW && scoreLooperCounter != 0 && scoreLooperCounter < 150))) {
			addScoreLooper += delta;
			if (addScoreLooper >= 0.001) {
				addDiamondCounter();
				scoreLooperCounter++;
				addScoreLooper = 0;
			}
		} else if (diamondsType == SpecialDiamonds.YELLOW
				|| (diamondsType != SpecialDiamonds.YELLOW && scoreLooperCounter > 5)) {
			// End of the looper: YELLOW with the counter at 150, or any other type with the
			// counter above 5, resets the counter and sets diamondsType to GREEN, whatever effect
			// it held at that moment.
			scoreLooperCounter = 0;
			diamondsType = SpecialDiamonds.GREEN;

		}

		// Shield: BLUE blinks the plane every 0.2 s for 45 toggles, about 9 s. render skips bird
		// and road checks while the counter is non-zero, so immunity starts with the first toggle.
		// From the 35th toggle the off sound plays once and renderer.reloadScreenColor runs on
		// each toggle. If diamondsType leaves BLUE early, blinking runs on to 55.
		if ((diamondsType == SpecialDiamonds.BLUE && shildTimeCounter < 45)
				|| ((diamondsType != SpecialDiamonds.BLUE && shildTimeCounter != 0 && shildTimeCounter < 55))) {
			shildTimeOut += delta;

			if (shildTimeOut >= 0.2) {

				if (plane.isVisible()) {
					plane.setVisible(false);

				} else {
					plane.setVisible(true);
				}
				shildTimeCounter++;

				if (shildTimeCounter >= 35) {
					if (!didPlayShieldSound) {
						Util.playSound(AssetLoader.off, 0.1f);
						didPlayShieldSound = true;
					}

					renderer.reloadScreenColor();

				}

				shildTimeOut = 0;
			}

		} else if (diamondsType == SpecialDiamonds.BLUE
				|| (diamondsType != SpecialDiamonds.BLUE && shildTimeCounter > 0)) {
			// When the shield ends, visibility is restored and the sound latch cleared, so the
			// next shield warns again.
			plane.setVisible(true);
			shildTimeCounter = 0;
			didPlayShieldSound = false;
			diamondsType = SpecialDiamonds.GREEN;

		}
		// Get-ready: when GETREADY is set through setDiamondsType, a HOLD state becomes GAMEON at
		// once and the plane blinks every 0.2 s for 20 toggles, about 4 s, while render skips
		// collisions. The ending branch excludes BLUE so it does not cancel a running shield.
		if (diamondsType == SpecialDiamonds.GETREADY && continueTimeCounter < 20) {

			if (currentState == GameState.HOLD) {
				currentState = GameState.GAMEON;
			}
			continueTimeOut += delta;

			if (continueTimeOut >= 0.2) {

				if (plane.isVisible()) {
					plane.setVisible(false);

				} else {
					plane.setVisible(true);
				}
				continueTimeCounter++;

				continueTimeOut = 0;
			}
		} else if (diamondsType != SpecialDiamonds.BLUE && (diamondsType == SpecialDiamonds.GETREADY
				|| (diamondsType != SpecialDiamonds.GETREADY && continueTimeCounter > 0))) {
			plane.setVisible(true);
			continueTimeCounter = 0;
			diamondsType = SpecialDiamonds.GREEN;

		}

		if (currentState == GameState.GAMEON || currentState == GameState.DEAD || currentState == GameState.HOWTO) {
			flyAnimation += delta;

			// Wing flap: every 0.1 s, each bird's cell is switched to whichever of its two frames
			// is not currently shown, found through hasParent.
			if (flyAnimation >= 0.1f) {
				for (int i = 0; i < birds.length; i++) {
					if (birdStateImage1[i].hasParent()) {

						birds[i].getCell(birdStateImage1[i]).setActor(birdStateImage2[i]);

					} else {
						if (birdStateImage2[i].hasParent()) {
							birds[i].getCell(birdStateImage2[i]).setActor(birdStateImage1[i]);
						}
					}

				}
				flyAnimation = 0;
			}
		}

		// Pickups and hits are tested only in GAMEON; bird and road hits are skipped while the
		// shield counter runs or during get-ready.
		if (currentState == GameState.GAMEON) {
			getDiamonds();

			if (shildTimeCounter == 0 && diamondsType != SpecialDiamonds.GETREADY) {
				checkBirdCollision();
			}
		}

		// Attacks run only while the building at moveBirdsBuildngsIndex still has its right edge
		// beyond 80% of the width, that is during the stretch before the plane reaches it. Once it
		// passes, attacks pause until a level finish moves the index five buildings on.
		if (currentState == GameState.GAMEON && (buildingsDown[moveBirdsBuildngsIndex].getX()
				+ buildingsDown[moveBirdsBuildngsIndex].getPrefWidth()) > (0.8f * gameWidth)) {
			birdsAttackTimer += delta;
			// The attack interval shrinks after each attack: 3, 2.5, 2, 1.5, 1 and 0.5 s, then by
			// 0.0025 s per attack while it is above 0.25, where it is then held.
			if (birdsAttackTimer >= birdsAttackTime) {
				birdsAttack();
				if (birdsAttackTime > 0.5f) {
					birdsAttackTime -= 0.5f;
				} else {
					if (birdsAttackTime > 0.25f) {
						birdsAttackTime -= 0.0025f;
					} else {
						birdsAttackTime = 0.25f;
					}

				}
				birdsAttackTimer = 0;
			}
		}

		if (currentState == GameState.GAMEON || currentState == GameState.MENU || currentState == GameState.DEAD
				|| currentState == GameState.HOWTO) {

			planeStateTime += delta;
			// Propeller frames: every 0.03 s the plane's cell advances from planeTypeIndex to +1,
			// from +1 to +2, and from +2 back to planeTypeIndex, finding the shown image through
			// hasParent.
			if (planeStateTime >= 0.03f) {

				if (planeStates[planeTypeIndex].hasParent()) {
					plane.getCell(planeStates[planeTypeIndex]).setActor(planeStates[planeTypeIndex + 1]);
				} else if (planeStates[planeTypeIndex + 1].hasParent()) {

					plane.getCell(planeStates[planeTypeIndex + 1]).setActor(planeStates[planeTypeIndex + 2]);
				} else if (planeStates[planeTypeIndex + 2].hasParent()) {

					plane.getCell(planeStates[planeTypeIndex + 2]).setActor(planeStates[planeTypeIndex]);
				}
				planeStateTime = 0;
			}
			runTime += delta;
			// Fixed tick every 0.15 s. In GAMEON it adds 4 miles (about 27 per second), shortens
			// bird flight time, checks mile achievements and plane unlocks, and scrolls the
			// balloon and diamonds. Each scroller queues a moveBy of gameSpeed lasting exactly one
			// tick, so motion stays continuous: -25 per 0.15 s is about 167 units per second.
			// Buildings and clouds scroll in all four states listed above.
			if (runTime >= 0.15) {

				if (currentState == GameState.GAMEON) {
					milles += 4;
					millesPassedText.setTextString(String.valueOf(milles) + " mi");
					boostSpeed();

					checkMillesAchivment();
					checkUnlockPlane();
					if (balloon.getX() >= -gameWidth && balloon.isVisible()) {
						scrollerBestScoreMark(0.15f);
					}
					scrollerStars(0.15f);
				} else if (currentState == GameState.DEAD) {

					// While crashing, the world slows by 5% per tick: after ten ticks (1.5 s),
					// gameSpeed is about -15.
					gameSpeed *= 0.95f;
					scrollerBestScoreMark(0.15f);
					scrollerStars(0.15f);

				}
				scrollerBuildings(0.15f);
				scrollerClouds(0.15f);

				runTime = 0;

			}

			// update bar
			if (milles > 0 && levelFinishIndex.getX() >= 0
					&& progressBarTable.findActor("bar").getWidth() <= gameWidth * 0.20f && progressBarTable.isVisible()
					&& currentState == GameState.GAMEON) {
				// Bar width is (levelFinishX - marker X) / (levelFinishX - planeFrontX) of 20% of
				// the width. Example: levelFinishX 1500, planeFrontX 150 and the marker at 825
				// give 675 / 1350 = 0.5, so the bar is 10% of the width; updates stop once it
				// exceeds 20%.
				progressBarTable.findActor("bar")
						.setWidth((levelFinishX / (levelFinishX - planeFrontX)
								- levelFinishIndex.getX() / (levelFinishX - planeFrontX)) * gameWidth * 0.20f);

			}

			else if (levelFinishIndex.getX() <= plane.getX() && !didPlayLevelSound) {
				// Level finish: fires once, when the marker reaches the plane's X, latched by
				// didPlayLevelSound until a new marker is placed. It bumps level, saves diamonds
				// and applies the next theme chosen by levelDesignPointer.
				didPlayLevelSound = true;
				Util.playSound(AssetLoader.level, 0.1f);
				level++;
				// Each case moves moveBirdsBuildngsIndex five buildings on (case 0 restarts it at
				// 4, so it cycles 4, 9, ... 29), unlocks one achievement, saves diamonds, sets sky
				// and road colours and swaps the flag. While a shield runs, the colour goes
				// through setReloadColor instead of setColor, pairing with the shield's save and
				// reload calls. Each flag swap looks up the previous case's flag image in the
				// cell, so the cases must run in sequence.
				switch (levelDesignPointer) {
				case 0:
					levelDesignPointer++;
					moveBirdsBuildngsIndex = 4;
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQDg");
					PreferencesLoader.setDiamondsCount(diamondsCounter);
					if (diamondsType != SpecialDiamonds.BLUE && shildTimeCounter == 0) {
						renderer.setDefultColor();
					} else {
						renderer.setReloadColor(119, 218, 251, 1);
					}
					currentStyle = LevelStyle.LEVEL_1;
					flagTable.getCell(flagType[flagType.length - 1]).setActor(flagType[0]);
					changeRoadStyle(34, 155, 185, 10, 76, 103);
					break;
				case 1:
					levelDesignPointer++;
					moveBirdsBuildngsIndex += 5;
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQBQ");

					PreferencesLoader.setDiamondsCount(diamondsCounter);
					if (diamondsType != SpecialDiamonds.BLUE && shildTimeCounter == 0) {
						renderer.setColor(251, 210, 119, 1);
					} else {
						renderer.setReloadColor(251, 210, 119, 1);
					}
					currentStyle = LevelStyle.LEVEL_2;

					flagTable.getCell(flagType[0]).setActor(flagType[1]);
					changeRoadStyle(185, 173, 34, 103, 82, 10);
					break;
				case 2:
					levelDesignPointer++;
					moveBirdsBuildngsIndex += 5;
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQCw");

					PreferencesLoader.setDiamondsCount(diamondsCounter);
					if (diamondsType != SpecialDiamonds.BLUE && shildTimeCounter == 0) {
						renderer.setColor(250, 178, 178, 1);
					} else {
						renderer.setReloadColor(250, 178, 178, 1);
					}
					currentStyle = LevelStyle.LEVEL_3;

					flagTable.getCell(flagType[1]).setActor(flagType[2]);
					changeRoadStyle(185, 34, 34, 103, 10, 10);
					break;
				case 3:
					levelDesignPointer++;
					moveBirdsBuildngsIndex += 5;

					PreferencesLoader.setDiamondsCount(diamondsCounter);
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQCg");

					if (diamondsType != SpecialDiamonds.BLUE && shildTimeCounter == 0) {
						renderer.setColor(220, 198, 224, 1);

					} else {
						renderer.setReloadColor(220, 198, 224, 1);
					}
					currentStyle = LevelStyle.LEVEL_4;

					changeRoadStyle(163, 132, 169, 74, 58, 77);

					flagTable.getCell(flagType[2]).setActor(flagType[3]);
					break;
				case 4:
					levelDesignPointer++;
					moveBirdsBuildngsIndex += 5;
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQDA");

					PreferencesLoader.setDiamondsCount(diamondsCounter);
					if (diamondsType != SpecialDiamonds.BLUE && shildTimeCounter == 0) {
						renderer.setColor(255, 178, 245, 1);
					} else {
						renderer.setReloadColor(255, 178, 245, 1);
					}
					currentStyle = LevelStyle.LEVEL_5;

					flagTable.getCell(flagType[3]).setActor(flagType[4]);

					changeRoadStyle(192, 45, 163, 103, 10, 67);

					break;
				case 5:
					levelDesignPointer = 0;
					moveBirdsBuildngsIndex += 5;
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQDQ");

					PreferencesLoader.setDiamondsCount(diamondsCounter);
					if (diamondsType != SpecialDiamonds.BLUE && shildTimeCounter == 0) {
						renderer.setColor(212, 178, 255, 1);
					} else {
						renderer.setReloadColor(212, 178, 255, 1);
					}
					currentStyle = LevelStyle.LEVEL_6;

					changeRoadStyle(137, 34, 185, 63, 10, 103);

					flagTable.getCell(flagType[4]).setActor(flagType[5]);

					break;

				}

			} else if (milles > 0 && currentState == GameState.GAMEON && levelFinishIndex.getX() < 0) {
				// A new marker is placed once the old one scrolls past X 0, three widths beyond a
				// chosen building. finishBuildingIndex steps 9, 14, 19, 24, 29 and then resets to
				// 4; the next pass uses building 4, because levelCounter is then above 1, and
				// zeroes levelCounter, so markers follow buildings 9, 14, 19, 24, 29, 4 in a loop.
				// The bar is emptied and the finish latch re-armed.
				level++;
				levelCounter++;
				if (finishBuildingIndex == 4 && levelCounter > 1) {
					levelFinishX = buildingsDown[4].getX() + 3f * gameWidth;
					levelCounter = 0;
				} else {
					finishBuildingIndex += 5;
					levelFinishX = buildingsDown[finishBuildingIndex].getX() + 3f * gameWidth;
					if (finishBuildingIndex >= buildingsDown.length - 1) {
						finishBuildingIndex = 4;

					}
				}
				levelFinishIndex.setX(levelFinishX);
				levelFinishIndex.setY(levelFinishIndex.getY());
				progressBarTable.findActor("bar").setWidth(0);
				didPlayLevelSound = false;

			}

		}

	}

	public static LevelStyle getCurrentStyle() {
		return currentStyle;
	}

	public static void setCurrentStyle(LevelStyle currentStyle) {
		PlayScreen.currentStyle = currentStyle;
	}

	public static void setPlaneTypeIndex(int planeTypeIndex) {
		PlayScreen.planeTypeIndex = planeTypeIndex;
	}

	public static Table getPlane() {
		return plane;
	}

	/**
	 * The sky strip is placed from the road with a per-ratio offset and stretched to the full
	 * width, keeping the image aspect, so loadRoads must run first.
	 */
	public static void loadGameBackground() {
		skyDown = new Table();
		Image skyImage = new Image(AssetLoader.skyEffect);

		skyDown.align(Align.topLeft);
		skyDown.setX(0);
		if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {
			skyDown.setY(roadTopPart.getY() - (0.58f) * roadTopPart.getPrefHeight());
		} else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {
			skyDown.setY(roadTopPart.getY() - (0.5f) * roadTopPart.getPrefHeight());
		} else {
			skyDown.setY(roadTopPart.getY() - (0.73f) * roadTopPart.getPrefHeight());
		}
		skyDown.add(skyImage).width(1 * gameWidth)
				.height(skyImage.getHeight() * 1 * gameWidth / skyImage.getWidth());

	}
	/**
	 * For each of planes 10, 9 and 8 that is still locked, a banner is centred and parked at minus
	 * half its height, ready for checkUnlockPlane to slide it by one full height. A banner exists
	 * only for planes that were locked when this ran, and checkUnlockPlane only touches a banner
	 * whose plane is still locked.
	 */
	public static void loadUnlockedPlane() {
		if (!PreferencesLoader.getUnlockPlane(10)) {
			vitUnlockTable = new Table();
	
			Image vitUnlockImage = new Image(AssetLoader.vitUnlock);

			vitUnlockTable.align(Align.center);
			vitUnlockTable.setX(midPointX);

			
			vitUnlockTable.add(vitUnlockImage).width(0.4f * gameWidth)
			.height(vitUnlockImage.getHeight() * gameWidth * 0.4f / vitUnlockImage.getWidth());
			vitUnlockTable.setY(-0.5f*vitUnlockTable.getPrefHeight());

			playStage.addActor(vitUnlockTable);
		}
		if (!PreferencesLoader.getUnlockPlane(9)) {
			gotUnlockTable = new Table();
			
			Image gotUnlockImage = new Image(AssetLoader.gotUnlock);

			gotUnlockTable.align(Align.center);
			gotUnlockTable.setX(midPointX);

			
			gotUnlockTable.add(gotUnlockImage).width(0.4f * gameWidth)
			.height(gotUnlockImage.getHeight() * gameWidth * 0.4f / gotUnlockImage.getWidth());
			gotUnlockTable.setY(-0.5f*gotUnlockTable.getPrefHeight());

			playStage.addActor(gotUnlockTable);
		}
		if (!PreferencesLoader.getUnlockPlane(8)) {
			batmanUnlockTable = new Table();
			
			Image batmanUnlockImage = new Image(AssetLoader.batmanUnlock);

			batmanUnlockTable.align(Align.center);
			batmanUnlockTable.setX(midPointX);

			
			batmanUnlockTable.add(batmanUnlockImage).width(0.4f * gameWidth)
			.height(batmanUnlockImage.getHeight() * gameWidth * 0.4f / batmanUnlockImage.getWidth());
			batmanUnlockTable.setY(-0.5f*batmanUnlockTable.getPrefHeight());

			playStage.addActor(batmanUnlockTable);
		}
	}
	/**
	 * Called on each GAMEON tick; it unlocks at most one plane per tick, in the order 10, 9, 8,
	 * comparing this run's miles with the PlaneStore threshold. The unlock is saved first; then
	 * the banner rises over 0.5 s, stays 2 s, drops back and removes itself, and on Android the
	 * UPDATE_PARSE listener is told which plane unlocked.
	 */
	public void checkUnlockPlane(){
		if (!PreferencesLoader.getUnlockPlane(10)&& milles >= PlaneStore.getVitnamMiiles()) {
			PreferencesLoader.setUnlockPlane(true, 10);
			Util.playSound(AssetLoader.unlock, 1f);
			vitUnlockTable.addAction(Actions.sequence(Actions.moveBy(0, vitUnlockTable.getPrefHeight() * 1f, 0.5f, Interpolation.linear),Actions.delay(2),Actions.moveBy(0, vitUnlockTable.getPrefHeight() * -1f, 0.5f, Interpolation.linear),Actions.removeActor()));
			if(PreferencesLoader.getUnlockPlane(10)){
				if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
					Commander.listenerManager.call(ListenerType.UPDATE_PARSE, "vit");
				}
			}
		} else if (!PreferencesLoader.getUnlockPlane(9)&& milles >= PlaneStore.getGotMiiles()) {

			PreferencesLoader.setUnlockPlane(true, 9);
			Util.playSound(AssetLoader.unlock, 1f);
			
			gotUnlockTable.addAction(Actions.sequence(Actions.moveBy(0, gotUnlockTable.getPrefHeight() * 1f, 0.5f, Interpolation.linear),Actions.delay(2),Actions.moveBy(0, gotUnlockTable.getPrefHeight() * -1f, 0.5f, Interpolation.linear),Actions.removeActor()));
			if(PreferencesLoader.getUnlockPlane(9)){
				if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
					Commander.listenerManager.call(ListenerType.UPDATE_PARSE, "got");
				}
			}
		} else if (!PreferencesLoader.getUnlockPlane(8)&& milles >= PlaneStore.getBatmanMiiles()) {
			
			PreferencesLoader.setUnlockPlane(true, 8);
			Util.playSound(AssetLoader.unlock, 1f);

			batmanUnlockTable.addAction(Actions.sequence(Actions.moveBy(0, batmanUnlockTable.getPrefHeight() * 1f, 0.5f, Interpolation.linear),Actions.delay(2),Actions.moveBy(0, batmanUnlockTable.getPrefHeight() * -1f, 0.5f, Interpolation.linear),Actions.removeActor()));
			if(PreferencesLoader.getUnlockPlane(8)){
				if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
					Commander.listenerManager.call(ListenerType.UPDATE_PARSE, "batman");
				}
			}
		}
	}
	/**
	 * Each achievement uses a 10-mile window rather than an equality test because miles move in
	 * steps of 4. A 10-wide window always holds at least two reachable values, so no threshold is
	 * skipped, and the call may fire two or three times per crossing (1000, 1004 and 1008 for the
	 * first).
	 */
	public void checkMillesAchivment(){
		if (milles >= 10000 && milles < 10010) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQEQ");
		} else if (milles >= 3000 && milles < 3010) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQEA");
		} else if (milles >= 1000 && milles < 1010) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQDw");
		}

		// Lifetime miles are saved only in showMenu, so this run's miles are added to the saved
		// total here and the lifetime total passes through each window as the run goes on.
		long totalMilles = PreferencesLoader.getTotalMilles() + milles;
		if (totalMilles >= 1000000 && totalMilles < 1000010) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQFA");
		} else if (totalMilles >= 100000 && totalMilles < 100010) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQEw");
		} else if (totalMilles >= 10000 && totalMilles < 10010) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQEg");
		}
	}

	/**
	 * Replaces both road strips with new shapes in the given top and bottom colours, keeping the
	 * per-ratio geometry of loadRoads, so collision limits read from roadTopPart stay where they
	 * were. Adding them again appends them to the end of the stage's children, so they draw after
	 * every actor added earlier.
	 */
	public static void changeRoadStyle(float rTop, float gTop, float bTop, float rButtom, float gButtom, float bButtom) {

		roadButtomPart.remove();
		roadTopPart.remove();

		if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {
			roadButtomPart = new ShapsGenrator(rButtom, gButtom, bButtom, 1, 0, gameHeight, gameWidth,
					gameHeight * 0.2f);
			roadButtomPart.align(Align.topLeft);
			roadTopPart = new ShapsGenrator(rTop, gTop, bTop, 1, 0, roadButtomPart.getY() - roadButtomPart.getPrefHeight(),
					gameWidth, gameHeight * 0.032f);
			roadTopPart.align(Align.topLeft);
		} else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {
			roadButtomPart = new ShapsGenrator(rButtom, gButtom, bButtom, 1, 0, gameHeight, gameWidth,
					gameHeight * 0.15f);
			roadButtomPart.align(Align.topLeft);
			roadTopPart = new ShapsGenrator(rTop, gTop, bTop, 1, 0,
					roadButtomPart.getY() - roadButtomPart.getPrefHeight() + 1, gameWidth, gameHeight * 0.032f);
			roadTopPart.align(Align.topLeft);
		} else {
			roadButtomPart = new ShapsGenrator(rButtom, gButtom, bButtom, 1, 0, gameHeight, gameWidth,
					gameHeight * 0.15f);
			roadButtomPart.align(Align.topLeft);
			roadTopPart = new ShapsGenrator(rTop, gTop, bTop, 1, 0, roadButtomPart.getY() - roadButtomPart.getPrefHeight(),
					gameWidth, gameHeight * 0.032f);
			roadTopPart.align(Align.topLeft);

		}

		roadTopPart.remove();
		roadButtomPart.remove();
		playStage.addActor(roadTopPart);
		playStage.addActor(roadButtomPart);

	}

	public static Image[] getPlaneStates() {
		return planeStates;
	}

	public static void setPlaneStates(Image[] planeStates) {
		PlayScreen.planeStates = planeStates;
	}

	/**
	 * The background starts at the star counter's X, 40 further in Y. The bar image is named "bar"
	 * so render can find it by name, and it starts at width 0; loadStarCounter must run first.
	 */
	public static void loadProgressBar() {

		progressBarBCKTable = new Table();
		Image progressBarBackImage = new Image(AssetLoader.progressBarBCK);
		progressBarBCKTable.align(Align.left);
		progressBarBCKTable.setX(starCounterTable.getX());
		progressBarBCKTable.setY(starCounterTable.getY() + 40);
		progressBarBCKTable.add(progressBarBackImage).width(0.2f * gameWidth)
				.height(progressBarBackImage.getHeight() * gameWidth * 0.35f / progressBarBackImage.getWidth());
		progressBarBCKTable.setTransform(true);
		progressBarTable = new Table();
		Image progressBarImage = new Image(AssetLoader.progressBar);
		progressBarImage.setName("bar");
		progressBarTable.align(Align.left);
		progressBarTable.setX(progressBarBCKTable.getX());
		progressBarTable.setY(progressBarBCKTable.getY());
		progressBarTable.add(progressBarImage).width(0).height(
				progressBarImage.getHeight() * gameWidth * 0.36f / progressBarImage.getWidth());
		progressBarTable.setTransform(true);

	}

	/**
	 * Initial road strips in the LEVEL_1 colours, the same values the level switch uses in case 0.
	 * The bottom strip is 20% of the height on 2:3 screens and 15% otherwise, and the 3.2% top
	 * band starts at the bottom strip's Y minus its height.
	 */
	public static void loadRoads() {

		if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {

			roadButtomPart = new ShapsGenrator(10, 76, 103, 1, 0, gameHeight, gameWidth, gameHeight * 0.2f);
			roadButtomPart.align(Align.topLeft);

			roadTopPart = new ShapsGenrator(34, 155, 185, 1, 0, roadButtomPart.getY() - roadButtomPart.getPrefHeight(),
					gameWidth, gameHeight * 0.032f);
			roadTopPart.align(Align.topLeft);

		} else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {

			roadButtomPart = new ShapsGenrator(10, 76, 103, 1, 0, gameHeight, gameWidth, gameHeight * 0.15f);
			roadButtomPart.align(Align.topLeft);

			roadTopPart = new ShapsGenrator(34, 155, 185, 1, 0,
					roadButtomPart.getY() - roadButtomPart.getPrefHeight() + 1, gameWidth, gameHeight * 0.032f);
			roadTopPart.align(Align.topLeft);

		} else {

			roadButtomPart = new ShapsGenrator(10, 76, 103, 1, 0, gameHeight, gameWidth, gameHeight * 0.15f);
			roadButtomPart.align(Align.topLeft);

			roadTopPart = new ShapsGenrator(34, 155, 185, 1, 0, roadButtomPart.getY() - roadButtomPart.getPrefHeight(),
					gameWidth, gameHeight * 0.032f);
			roadTopPart.align(Align.topLeft);
		}
	}

	public static int getMiddelPointY() {

		return midPointY;

	}

	/**
	 * Builds every plane frame image but puts only the current type's first frame in the cell; the
	 * cell size uses frame 0's aspect for all types. The plane starts at 30% width and half the
	 * road's Y, and planeFrontX records its front edge for the progress bar and the distance
	 * gauge.
	 */
	public static void loadPlane() {

		plane = new Table();
		for (int i = 0; i < planeStates.length; i++) {
			planeStates[i] = new Image(AssetLoader.planeStates[i]);

		}

		plane.setTransform(true);
		plane.align(Align.center);
		plane.setX(gameWidth * 0.3f);
		plane.setY(roadTopPart.getY() / 2);

		plane.add(planeStates[planeTypeIndex]).width(gameWidth * 0.13f)
				.height(planeStates[0].getHeight() * gameWidth * 0.13f / planeStates[0].getWidth());
		planeFrontX = plane.getX() + (plane.getPrefWidth() / 2);

	}

	/**
	 * Flag of the current level theme, hidden until resetGamePlayElements shows it when play
	 * begins.
	 */
	public static void loadFlag() {
		flagTable = new Table();

		for (int i = 0; i < flagType.length; i++) {
			flagType[i] = new Image(AssetLoader.flags[i]);
		}
		flagTable.setTransform(true);
		flagTable.align(Align.bottomRight);
		flagTable.setX(gameWidth - 15);
		flagTable.setY(15);

		flagTable.add(flagType[0]).width(gameWidth * 0.1f)
				.height(flagType[0].getHeight() * gameWidth * 0.1f / flagType[0].getWidth());
		flagTable.setVisible(false);
	}

	/**
	 * The balloon marks the best run: its X is the absolute value of the saved position, and it is
	 * shown only once a high score exists. xPosTable starts at -planeFrontX, so loadPlane must run
	 * first. Example: a record run that scrolled 1000 units in GAMEON with planeFrontX 150 and
	 * birds[0] 30 high saves about -1120, and the next balloon starts near X 1120.
	 */
	public static void loadBallon() {

		balloon = new Table();
		Image balloonImage = new Image(AssetLoader.baloon);
		balloon.setTransform(true);
		balloon.align(Align.center);
		balloon.setX(Math.abs(PreferencesLoader.getPosX()));
		balloon.setY(roadTopPart.getY() - 5 * roadTopPart.getPrefHeight());
		balloon.add(balloonImage).width(gameWidth * 0.12f)
				.height(balloonImage.getHeight() * gameWidth * 0.12f / balloonImage.getWidth());
		if ((PreferencesLoader.getHighScore() > 0)) {
			balloon.setVisible(true);

		} else {
			balloon.setVisible(false);
		}
		xPosTable = new Table();
		xPosTable.setTransform(true);
		xPosTable.setX(-planeFrontX);
		xPosTable.setY(0);
	}

	/**
	 * Lays out the thirty buildings in the grouping described on the field: with width 480,
	 * building 4 sits at 2016 and building 5 at 3456. The first finish marker is placed at
	 * building 5, just after the first gap, and each building's Y uses a per-ratio offset from the
	 * road.
	 */
	public static void loadBuildingsDown() {

		levelFinishIndex = new Table();
		for (int i = 0; i < buildingsDown.length; i++) {
			buildingsDown[i] = new Table();
			levelBuildngs[i] = new Image(AssetLoader.buildings[i]);
			buildingsDown[i].setTransform(true);
			buildingsDown[i].align(Align.topLeft);
			if (i == 0) {
				buildingsDown[i].setX(0);
			} else {
				if (i % 5 != 0) {
					buildingsDown[i].setX(buildingsDown[i - 1].getX() + gameWidth * 1.05f);
				} else {
					buildingsDown[i].setX(buildingsDown[i - 1].getX() + 3f * gameWidth);
				}
			}
			if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {
				buildingsDown[i].setY(roadTopPart.getY() - (0.58f) * roadTopPart.getPrefHeight());
			} else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {
				buildingsDown[i].setY(roadTopPart.getY() - (0.5f) * roadTopPart.getPrefHeight());
			} else {
				buildingsDown[i].setY(roadTopPart.getY() - (0.74f) * roadTopPart.getPrefHeight());
			}
			buildingsDown[i].add(levelBuildngs[i]).width(1 * gameWidth).height(
					levelBuildngs[i].getHeight() * 1 * gameWidth / levelBuildngs[i].getWidth());
		}

		levelFinishX = buildingsDown[5].getX();
		levelFinishIndex.setTransform(true);
		levelFinishIndex.setX(levelFinishX);
		levelFinishIndex.setY(roadTopPart.getY() - (0.99f) * roadTopPart.getPrefHeight());

	}

	/**
	 * Two cloud layers, the second starting one width plus the plane's width to the right. Their Y
	 * is 150 and 70 less than building 0's Y minus its height, so loadPlane and loadBuildingsDown
	 * must run first.
	 */
	public static void loadCloudsDown() {

		cloudsDownOneTable = new Table();
		cloudsDownTwoTable = new Table();
		Image clouds1 = new Image(AssetLoader.cloudOne);
		Image clouds2 = new Image(AssetLoader.cloudTwo);
		cloudsDownOneTable.setTransform(true);
		cloudsDownOneTable.align(Align.topLeft);
		cloudsDownOneTable.setX(0);
		cloudsDownOneTable.setY(buildingsDown[0].getY() - buildingsDown[0].getPrefHeight() - 150);
		cloudsDownOneTable.add(clouds1).width(1 * gameWidth)
				.height(clouds1.getHeight() * 1 * gameWidth / clouds1.getWidth());

		cloudsDownTwoTable.setTransform(true);
		cloudsDownTwoTable.align(Align.topLeft);
		cloudsDownTwoTable.setX(gameWidth + plane.getPrefWidth());
		cloudsDownTwoTable.setY(buildingsDown[0].getY() - buildingsDown[0].getPrefHeight() - 70);
		cloudsDownTwoTable.add(clouds2).width(1 * gameWidth)
				.height(clouds2.getHeight() * 1 * gameWidth / clouds2.getWidth());

	}

	/**
	 * Clears the collection latches, then places six red diamonds 0.7 widths apart starting at 1.6
	 * widths, two specials at random X between buildings 5 and 9 (the second at least 50 after the
	 * first), and a 3 by 10 matrix with rows 25 apart in Y and columns 0.1 widths apart. The
	 * matrix starts at 1.12 times building 4's right edge: about 2796 for width 480.
	 */
	public static void loadDiamonds() {
		resetdidCollectStars();
		for (int i = 0; i < dimoonds.length; i++) {
			dimoonds[i] = new Table();
			Image starDown = new Image(AssetLoader.redDiamond);
			dimoonds[i].align(Align.center);
			dimoonds[i].setY(MathUtils.random(minBirdsY, maxBirdsY));

			if (i == 0) {
				dimoonds[i].setX(gameWidth * 1.6f);
			} else {
				dimoonds[i].setX(dimoonds[i - 1].getX() + gameWidth * 0.7f);
			}
			dimoonds[i].add(starDown).width(gameWidth * 0.05f)
					.height(starDown.getHeight() * gameWidth * 0.05f / starDown.getWidth());

			dimoonds[i].setTransform(true);

		}
		pluseTen = new Image(AssetLoader.ten);
		for (int i = 0; i < specialDiamonds.length; i++) {
			specialDiamonds[i] = new Table();
			specialDiamondsImage[i] = new Image(AssetLoader.specialDiamonds[i]);
			float xPos = MathUtils.random(buildingsDown[5].getX(), buildingsDown[9].getX());

			specialDiamonds[i].align(Align.center);
			specialDiamonds[i].setTransform(true);
			if (i == 0) {
				specialDiamonds[i].setX(xPos);
			} else {
				specialDiamonds[i].setX(MathUtils.random(specialDiamonds[0].getX() + 50, buildingsDown[9].getX()));
			}
			specialDiamonds[i].setY(MathUtils.random(minBirdsY, maxBirdsY));

			specialDiamonds[i].add(specialDiamondsImage[i]).width(gameWidth * 0.05f)
					.height(specialDiamondsImage[i].getHeight() * gameWidth * 0.05f / specialDiamondsImage[i].getWidth());

		}

		for (int i = 0; i < starsMatrix.length; i++) {
			starsMatrix[i] = new Table();
			Image starDown = new Image(AssetLoader.redDiamond);
			starsMatrix[i].align(Align.center);
			if (i == 0) {
				starsMatrix[0].setY(midPointY - 100);
				starsMatrix[0].setX((buildingsDown[4].getX() + buildingsDown[4].getPrefWidth()) * 1.12f);
			} else if (i < 10) {
				starsMatrix[i].setY(midPointY - 100);
				starsMatrix[i].setX(starsMatrix[i - 1].getX() + gameWidth * 0.10f);
			} else if (i < 20) {
				if (i == 10) {
					starsMatrix[i].setY(starsMatrix[0].getY() + 25);
					starsMatrix[i].setX(starsMatrix[0].getX());
				} else {
					starsMatrix[i].setY(starsMatrix[0].getY() + 25);
					starsMatrix[i].setX(starsMatrix[i - 1].getX() + gameWidth * 0.10f);
				}
			} else {
				if (i == 20) {
					starsMatrix[i].setY(starsMatrix[0].getY() + 50);
					starsMatrix[i].setX(starsMatrix[0].getX());
				} else {
					starsMatrix[i].setY(starsMatrix[0].getY() + 50);
					starsMatrix[i].setX(starsMatrix[i - 1].getX() + gameWidth * 0.10f);
				}
			}
			starsMatrix[i].add(starDown).width(gameWidth * 0.05f)
					.height(starDown.getHeight() * gameWidth * 0.05f / starDown.getWidth());
			starsMatrix[i].setTransform(true);
		}
	}

	/**
	 * Birds park at 1.05 widths, stacked from minBirdsY in steps of 4% of the height; with height
	 * 800, bird 18 sits at 24 + 18 × 32 = 600. Bird 11 uses a different pair of frames, and
	 * moveBirds gives it a fixed speed. Every bird's cell uses birdState1's aspect.
	 */
	public static void loadBirds() {
		for (int i = 0; i < birds.length; i++) {
			birds[i] = new Table();
			if (i != 11) {
				birdStateImage1[i] = new Image(AssetLoader.birdState1);
				birdStateImage2[i] = new Image(AssetLoader.birdState2);
			} else {
				birdStateImage1[i] = new Image(AssetLoader.birdState3);
				birdStateImage2[i] = new Image(AssetLoader.birdState4);
			}
			birds[i].align(Align.center);
			birds[i].setTransform(true);
			if (i == 0) {
				birds[0].setX(gameWidth + gameWidth * 0.05f);
				birds[0].setY(minBirdsY);
			} else {
				birds[i].setX(birds[0].getX());
				birds[i].setY(birds[i - 1].getY() + gameHeight * 0.04f);
			}
			birds[i].add(birdStateImage1[i]).width(gameWidth * 0.085f).height(
					AssetLoader.birdState1.getRegionHeight() * gameWidth * 0.085f / AssetLoader.birdState1.getRegionWidth());
		}
	}

	/**
	 * Ends a crash: sets CONTINUE, places the smoke effect at the plane, drops the trail and opens
	 * a continue screen. It runs at the end of the bird-hit fall or at once on a road hit.
	 */
	public static void killPlane() {
		currentState = GameState.CONTINUE;
		plane.clearActions();
		Util.playSound(AssetLoader.crash, 1f);

		smokeParticles.setPartPosition(plane.getX(), plane.getY());
		playStage.addActor(smokeParticles);
		gasParticles.remove();

		continueScreen();
	}

	/**
	 * A bird counts as a hit only if its box meets the plane's full box and meets neither of two
	 * left-side sub-boxes: the 45% by 45% corner at minimum X and Y, and the left half from 0.2 to
	 * 0.5 of the height past the centre Y. Boxes treat getX/getY as the centre; the bird box is
	 * skewed, 0.35 and 0.28 of its width either side, 0.3 and 0.5 of its height.
	 */
	public static void checkBirdCollision() {
		for (int i = 0; i < birds.length; i++) {

			if (currentState == GameState.GAMEON && collisionDetection(
					plane.getX() - (0.5f * plane.getPrefWidth()), plane.getX() + (0.5f * plane.getPrefWidth()),
					plane.getY() - (0.5f * plane.getPrefHeight()), plane.getY() + (0.5f * plane.getPrefHeight()),
					birds[i].getX() - (0.35f * birds[i].getPrefWidth()), birds[i].getX() + (0.28f * birds[i].getPrefWidth()),
					birds[i].getY() - (0.3f * birds[i].getPrefHeight()), birds[i].getY() + (0.5f * birds[i].getPrefHeight()))

					&& !collisionDetection(plane.getX() - (0.5f * plane.getPrefWidth()),
							plane.getX() - (0.5f * plane.getPrefWidth()) + (0.45f * plane.getPrefWidth()),
							plane.getY() - (0.5f * plane.getPrefHeight()),
							plane.getY() - (0.5f * plane.getPrefHeight()) + (0.45f * plane.getPrefHeight()),
							birds[i].getX() - (0.35f * birds[i].getPrefWidth()),
							birds[i].getX() + (0.28f * birds[i].getPrefWidth()),
							birds[i].getY() - (0.3f * birds[i].getPrefHeight()),
							birds[i].getY() + (0.5f * birds[i].getPrefHeight()))

					&& !collisionDetection(plane.getX() - (0.5f * plane.getPrefWidth()),
							plane.getX() - (0.5f * plane.getPrefWidth()) + (0.5f * plane.getPrefWidth()),
							plane.getY() + (0.2f * plane.getPrefHeight()),
							(plane.getY() + (0.2f * plane.getPrefHeight()) + (0.3f * plane.getPrefHeight())),
							birds[i].getX() - (0.35f * birds[i].getPrefWidth()),
							birds[i].getX() + (0.28f * birds[i].getPrefWidth()),
							birds[i].getY() - (0.3f * birds[i].getPrefHeight()),
							birds[i].getY() + (0.5f * birds[i].getPrefHeight()))) {

				// Crash fall: the plane keeps the side of its tilt and turns 5° per 0.15 s while
				// falling to the road edge, taking 1.2 s from Y at or below midPointY / 2, 0.8 s
				// otherwise, and no time when already at the road. The bird pulses four times, and
				// killPlane runs when the fall ends. Setting DEAD first stops further hits in this
				// loop.
				currentState = GameState.DEAD;

				if (PreferencesLoader.getSound())
					AssetLoader.birdCrash.setVolume(AssetLoader.birdCrash.play(), 1f);
				tempSpeed = gameSpeed;
				float rotation;
				plane.clearActions();
				if (plane.getRotation() <= 0) {
					rotation = -5;
				} else {
					rotation = 5;
				}
				float rotateTime = 0.15f;
				float crushTime;
				if (plane.getY() <= midPointY / 2) {
					crushTime = 1.2f;
				} else {

					if ((plane.getY() + (0.2f * plane.getPrefWidth()) >= roadTopPart.getY() - (roadTopPart.getPrefHeight()))) {
						crushTime = 0;
						rotateTime = 0;
						rotation = 0;

					} else {
						crushTime = 0.8f;
					}
				}

				birds[i].addAction(Actions.sequence(Actions.repeat(4,
						(Actions.sequence(Actions.delay(0.1f), Actions.scaleTo(1.3f, 1.3f), Actions.delay(0.1f), Actions.scaleTo(1, 1))))));
				plane.addAction(Actions.forever(Actions.rotateBy(rotation, rotateTime, Interpolation.linear)));
				plane.addAction(Actions.sequence(Actions.moveBy(0,
						roadTopPart.getY() - (roadTopPart.getPrefHeight()) - (plane.getY() + (0.2f * plane.getPrefWidth())), crushTime,
						Interpolation.linear), (Actions.run(new Runnable() {

					@Override
					public void run() {

						killPlane();

					}
				}))));

			}

			else if (currentState == GameState.GAMEON && (plane.getY() + (0.2f * plane.getPrefWidth()) >= roadTopPart.getY()
					- (roadTopPart.getPrefHeight()) )) {
				// Road hit: reaching the road edge with 20% of the plane's width as margin crashes
				// at once, without the fall. The check sits inside the bird loop, but the state
				// change limits it to one crash.
				currentState = GameState.DEAD;

				tempSpeed = gameSpeed;
				plane.clearActions();

				killPlane();

			}

		}

	}

	/**
	 * The achievement checks compare for equality, so each fires once per run as the run's count
	 * passes 100, 1000 and 5000.
	 */
	public static void addDiamondCounter() {
		diamondsCounter += 1;
		diamondsCounterTmp += 1;
		if (diamondsCounterTmp == 5000) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQFg");
		} else if (diamondsCounterTmp == 1000) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQFQ");
		} else if (diamondsCounterTmp == 100) {
			Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQAQ");
		}
		diamondsCollectedText.setTextString("" + diamondsCounter);

	}

	/**
	 * The level bump depends on the sound setting: with sound off, neither the sound nor the
	 * increment happens.
	 */
	public void addLEVEL() {
		if (PreferencesLoader.getSound() && currentState == GameState.GAMEON && diamondsCounter > -1) {
			AssetLoader.level.setVolume(AssetLoader.level.play(), 0.3f);
			level++;
		}

	}

	/**
	 * Adds purchased diamonds to the saved total, then reloads the live counter and its text from
	 * the saved value.
	 */
	public static void updateDiamonds(long diamonds) {
		Util.playSound(AssetLoader.buy, 1f);
		PreferencesLoader.setDiamondsCount(PreferencesLoader.getDiamondsCount() + diamonds);
		diamondsCounter = PreferencesLoader.getDiamondsCount();
		diamondsCollectedText.setTextString("" + diamondsCounter);

	}

	/**
	 * Called on each GAMEON tick: bird flight time falls by 0.001 s per tick until 0.8 s, about
	 * 700 ticks or 105 s from 1.5, and then by 0.00001 s per tick.
	 */
	public void boostSpeed() {
		if (maxBirdFlySpeed >= (0.8f)) {
			maxBirdFlySpeed -= 0.001f;
		} else {
			maxBirdFlySpeed -= 0.00001f;
		}

	}

	public static void setCurrentState(GameState currentState) {
		PlayScreen.currentState = currentState;
	}

	/**
	 * Three pickup passes per frame. Red diamonds use the same sub-box exclusions as bird hits
	 * (the first box starting 0.4 of the width left of centre); the matrix and the specials use a
	 * plain box overlap. Each collection latches and starts the float-away animation; red and
	 * matrix items also add one diamond through addDiamondCounter.
	 */
	public static void getDiamonds() {
		for (int i = 0; i < dimoonds.length; i++) {
			if (currentState == GameState.GAMEON && dimoonds[i].isVisible() && !didCollectBottomStar[i]
					&& collisionDetection(plane.getX() - (plane.getPrefWidth() * 0.5f),plane.getX() + (plane.getPrefWidth() * 0.5f),
							plane.getY() - (plane.getPrefHeight() * 0.5f),plane.getY() + (plane.getPrefHeight() * 0.5f),
							dimoonds[i].getX() - (dimoonds[i].getPrefWidth()/2),dimoonds[i].getX() + (dimoonds[i].getPrefWidth()/2),
							dimoonds[i].getY() - (dimoonds[i].getPrefHeight()/2),dimoonds[i].getY() + (dimoonds[i].getPrefHeight()/2))
					&& !collisionDetection(plane.getX() - (plane.getPrefWidth() * 0.4f),
							(plane.getX() - (plane.getPrefWidth() * 0.5f) + (plane.getPrefWidth() * 0.45f)),
							plane.getY() - (plane.getPrefHeight() * 0.5f),
							(plane.getY() - (plane.getPrefHeight() * 0.5f) + (plane.getPrefHeight() * 0.45f)),
							dimoonds[i].getX() - (dimoonds[i].getPrefWidth()/2), dimoonds[i].getX() + (dimoonds[i].getPrefWidth()/2),
							dimoonds[i].getY() - (dimoonds[i].getPrefHeight()/2), dimoonds[i].getY() + (dimoonds[i].getPrefHeight()/2))
					&& !collisionDetection(plane.getX() - (plane.getPrefWidth() * 0.5f),
							plane.getX() - (plane.getPrefWidth() * 0.5f) + (plane.getPrefWidth() * 0.5f),
							plane.getY() + (0.2f * plane.getPrefHeight()),
							(plane.getY() + (0.2f * plane.getPrefHeight()) + (0.3f * plane.getPrefHeight())),
							dimoonds[i].getX() - (dimoonds[i].getPrefWidth()/2), dimoonds[i].getX() + (dimoonds[i].getPrefWidth()/2),
							dimoonds[i].getY() - (dimoonds[i].getPrefHeight()/2), dimoonds[i].getY() + (dimoonds[i].getPrefHeight()/2))) {
				
				didCollectBottomStar[i] = true;
				Util.playSound(AssetLoader.getPoint, 0.1f);
				addDiamondCounter();
				moveCollectedStar(dimoonds[i], i, 2, 0);
			}
		}

		for (int i = 0; i < starsMatrix.length; i++) {

			if (collisionDetection(plane.getX() - (plane.getPrefWidth() / 2),
					plane.getX() + (plane.getPrefWidth() / 2),plane.getY() - (plane.getPrefHeight() / 2),
					plane.getY() + (plane.getPrefHeight() / 2),
					starsMatrix[i].getX() - (starsMatrix[i].getPrefWidth()/2),starsMatrix[i].getX() + (starsMatrix[i].getPrefWidth()/2),
					starsMatrix[i].getY() - (starsMatrix[i].getPrefHeight()/2),starsMatrix[i].getY() + (starsMatrix[i].getPrefHeight()/2))
					&& currentState == GameState.GAMEON && starsMatrix[i].isVisible() && !didCollectMatrixStar[i]) {
				didCollectMatrixStar[i] = true;
				Util.playSound(AssetLoader.getPoint, 0.1f);
				addDiamondCounter();

				moveCollectedStar(starsMatrix[i], i, 3, 1);
			}
		}

		for (int i = 0; i < specialDiamonds.length; i++) {
			if (collisionDetection(plane.getX() - (plane.getPrefWidth() / 2),plane.getX() + (plane.getPrefWidth() / 2),
					plane.getY() - (plane.getPrefHeight() / 2),plane.getY() + (plane.getPrefHeight() / 2),
					specialDiamonds[i].getX() - (specialDiamonds[i].getPrefWidth()/2),specialDiamonds[i].getX() + (specialDiamonds[i].getPrefWidth()/2),
					specialDiamonds[i].getY() - (specialDiamonds[i].getPrefHeight()/2),specialDiamonds[i].getY() + (specialDiamonds[i].getPrefHeight()/2))
					&& currentState == GameState.GAMEON && specialDiamonds[i].isVisible() && !didCollectSpecialStar[i]) {
				didCollectSpecialStar[i] = true;
				// Special 0 shows pluseTen during its animation and starts the 150-diamond looper.
				// Special 1 starts the shield, saving the current sky colour before tinting it
				// blue, paired with reloadScreenColor in render.
				if (i == 0) {
					specialDiamonds[0].getCell(specialDiamondsImage[0]).setActor(pluseTen);
				}
				moveCollectedStar(specialDiamonds[i], i, 0, 0);
				switch (i) {
				case 0:
					diamondsType = SpecialDiamonds.YELLOW;
					Util.playSound(AssetLoader.scoreLoop, 0.1f);
					addScoreLooper = 0;
					scoreLooperCounter = 0;
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQAg");
					break;
				case 1:
					diamondsType = SpecialDiamonds.BLUE;
					Util.playSound(AssetLoader.on, 0.1f);
					Commander.listenerManager.call(ListenerType.UNLOCK_ACHIVMENTS, "CgkI14aj46ELEAIQAw");
					shildTimeOut = 0;
					shildTimeCounter = 0;

					renderer.saveScreenColor();
					renderer.setColor(28, 152, 236, 1);

					break;

				}

			}

		}

	}

	public static GameRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Collected items move 80 units in negative Y and double in size over 0.8 s while fading over
	 * 2 s, each time divided by gameSpeed / STARTSPEED: 1 in normal flight, and smaller while DEAD
	 * slows the world, which stretches them. Matrix items (actorNum 1) keep their running actions
	 * so their current scroll step finishes; others have theirs cleared. The item stays on stage,
	 * faded, until it respawns.
	 */
	public static void moveCollectedStar(final Table actor, final int didCollectPos, int place, int actorNum) {
		// place == 0 == special
		// place == 2 ==normal looper
		// place == 3 ==matrix

		if (actorNum != 1) {

			actor.clearActions();
		}
		actor.addAction(Actions.scaleTo(1.0f, 1.0f));
		actor.addAction(
				Actions.sequence(Actions.parallel(Actions.moveBy(0, -80, 0.8f / (gameSpeed / STARTSPEED), Interpolation.linear),
						Actions.scaleTo(2.0f, 2.0f, 0.8f / (gameSpeed / STARTSPEED), Interpolation.linear),
						Actions.fadeOut(2f / (gameSpeed / STARTSPEED)))));
	}

	/**
	 * Returns a collected item to its starting look: clears actions, queues an instant fade-in,
	 * scale 1 and rotation 0, and hides it; callers show it again after repositioning. Type 1 also
	 * puts special 0's image back if pluseTen is in its cell.
	 */
	public void resetStar(final Table star, int type) {
		if (type == 1) {
			if (pluseTen.hasParent()) {
				specialDiamonds[0].getCell(pluseTen).setActor(specialDiamondsImage[0]);
			}
			star.clearActions();
			star.addAction(Actions
					.sequence(Actions.parallel(Actions.fadeIn(0), Actions.scaleTo(1.0f, 1.0f), Actions.rotateTo(0))));
			star.setVisible(false);
		} else {
			if (type == 0) {
				star.clearActions();
				star.addAction(Actions
						.sequence(Actions.parallel(Actions.fadeIn(0), Actions.scaleTo(1.0f, 1.0f), Actions.rotateTo(0))));
				star.setVisible(false);
			} else {
				star.clearActions();
				star.addAction(Actions
						.sequence(Actions.parallel(Actions.fadeIn(0), Actions.scaleTo(1.0f, 1.0f), Actions.rotateTo(0))));
				star.setVisible(false);
			}

		}
	}

	public static void resetdidCollectStars() {
		for (int i = 0; i < didCollectBottomStar.length; i++) {
			didCollectBottomStar[i] = false;
		}
		for (int i = 0; i < didCollectSpecialStar.length; i++) {
			didCollectSpecialStar[i] = false;
		}
		for (int i = 0; i < didCollectMatrixStar.length; i++) {
			didCollectMatrixStar[i] = false;
		}

	}

	/**
	 * Adds one touch listener to the stage root. Each tap in GAMEON flips didMove and replaces the
	 * plane's motion with a forever move of planeMoveSpeed per 0.175 s, tilting to -15° toward
	 * negative Y or 15° toward positive Y. Stage.clear in restart also removes root listeners, so
	 * each rebuild adds exactly one again.
	 */
	public static void movePlane() {

		playStage.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				if (currentState == GameState.GAMEON) {
					if (!didMove) {

						didMove = true;
						plane.clearActions();
						plane.addAction(
								Actions.forever(Actions.parallel(Actions.moveBy(0, -planeMoveSpeed, 0.175f, Interpolation.linear),Actions.rotateTo(-15, 0.15f, Interpolation.linear))));

					} else {

						didMove = false;
						plane.clearActions();
						plane.addAction(
								Actions.forever(Actions.parallel(Actions.moveBy(0, planeMoveSpeed, 0.175f, Interpolation.linear),Actions.rotateTo(15, 0.15f, Interpolation.linear))));

					}
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

			}
		});
	}

	/**
	 * Returns true when an X edge of box 2 lies within box 1's X range and a Y edge of box 2
	 * within its Y range, bounds inclusive. The test is not symmetric: a box 2 that fully spans
	 * box 1 on an axis has no edge inside it and yields false. Example: box 1 X 100..160 and box 2
	 * X 150..170 match on X, since 150 lies inside.
	 */
	public static boolean collisionDetection(float minX1, float maxX1, float minY1, float maxY1, float minX2, float maxX2,
			float minY2, float maxY2) {
		if (((minX2 >= minX1 && minX2 <= maxX1 ) || (maxX2 >= minX1 && maxX2 <= maxX1))
				&& ((minY2 >= minY1 && minY2 <= maxY1 ) || (maxY2 >= minY1 && maxY2 <= maxY1 ))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only re-asserts the stage as input processor; the viewport is not updated here.
	 */
	@Override
	public void resize(int width, int height) {

		Gdx.input.setInputProcessor(playStage);

	}

	/**
	 * Loads the three particle effects: the in-flight trail, the larger menu trail and the crash
	 * smoke. removeMenu disposes the menu trail and smoke effects, and each showPlayScreen creates
	 * all three anew.
	 */
	public static void loadParticales() {

		gasParticles = new ParticleEffectActor("effects/trail.p");
		gasParticles.createParticles();
		gasMenuParticles = new ParticleEffectActor("effects/trailbig.p");
		gasMenuParticles.createParticles();
		smokeParticles = new ParticleEffectActor("effects/effect.p");
		smokeParticles.createParticles();

	}

	/**
	 * Logo centred at logoYPos, 60% of the width on the two tall ratios and 70% otherwise, with
	 * height keeping the image aspect.
	 */
	public static void loadLogo() {

		gameLogoTable = new Table();
		Image gameLogo = new Image(AssetLoader.gameLogo);
		if (debugMode) {
			gameLogoTable.debugTable();
		}
		if ((Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3)
				|| (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4)) {
			gameLogoTable.align(Align.center);
			gameLogoTable.setX(midPointX);
			gameLogoTable.setY(logoYPos);
			gameLogoTable.add(gameLogo).width((gameWidth * 0.60f))
					.height((gameLogo.getHeight() * (gameWidth) * 0.6f) / gameLogo.getWidth());
		} else {

			gameLogoTable.align(Align.center);
			gameLogoTable.setX(midPointX);
			gameLogoTable.setY(logoYPos);

			gameLogoTable.add(gameLogo).width((gameWidth * 0.7f))
					.height((gameLogo.getHeight() * (gameWidth) * 0.7f) / gameLogo.getWidth());
		}
	}

	/**
	 * Finish flag icon placed 3 units past the progress background's preferred width, at the same
	 * Y; loadProgressBar must run first.
	 */
	public static void loadFinshLine() {

		finshLineTable = new Table();
		Image flag = new Image(AssetLoader.finshFlag);
		finshLineTable.align(Align.left);
		finshLineTable.setX(progressBarBCKTable.getX() + progressBarBCKTable.getPrefWidth() + 3);
		finshLineTable.setY(progressBarBCKTable.getY());
		finshLineTable.add(flag).width(gameWidth * 0.04f)
				.height(flag.getHeight() * gameWidth * 0.04f / flag.getWidth());

	}

	/**
	 * Builds fresh text actors. MENU shows the saved best; GAMEOVER shows this run's score,
	 * blinking every 0.5 s, plus the saved best beneath it. showMenu saves a new high score before
	 * calling this, so on a record run both lines read the same number. Offsets from logoYPos
	 * differ per ratio.
	 */
	public static void loadHighScoreText() {
		if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {

			if (currentState == GameState.MENU) {

				highScore = new TextMaker("font/text.fnt", AssetLoader.texture,
						"BEST " + PreferencesLoader.getHighScore() + "mi");
				highScore.setWrapWidth(1f * gameWidth);
				highScore.setxPos(0);
				highScore.setyPos(
						(highScore.getHeight(layout, "0") + logoYPos + 50));
				highScore.setTextScale(0.15f, 0.15f);
				highScore.setHalignment(Align.center);
				highScore.setTextColor(227, 252, 250, 1f);

			} else if (currentState == GameState.GAMEOVER) {
				highScore = new TextMaker("font/text.fnt", AssetLoader.texture, "SCORE " + PlayScreen.getMilles() + "mi");
				highScore.setWrapWidth(1f * gameWidth);
				highScore.setxPos(0);
				highScore.setyPos((highScore.getHeight(layout, "0") + logoYPos + 85));
				highScore.setTextScale(0.18f, 0.18f);
				highScore.setHalignment(Align.center);
				highScore.setTextColor(255, 255, 255, 1f);
				highScoreGameOver = new TextMaker("font/text.fnt", AssetLoader.texture, "BEST " + PreferencesLoader.getHighScore() + "mi");
				
				highScoreGameOver.setWrapWidth(1f * gameWidth);
				highScoreGameOver.setxPos(0);
				highScoreGameOver.setyPos((highScore.getHeight(layout, "0") + logoYPos + 125));
				highScoreGameOver.setTextScale(0.18f, 0.18f);
				highScoreGameOver.setHalignment(Align.center);
				highScoreGameOver.setTextColor(255, 255, 255, 1f);
				highScore.addAction(Actions.forever(
						Actions.sequence(Actions.delay(0.5f, Actions.visible(false)), Actions.delay(.5f, Actions.visible(true)))));
			}
		} else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {

			if (currentState == GameState.MENU) {
				highScore = new TextMaker("font/text.fnt", AssetLoader.texture,
						"BEST " + PreferencesLoader.getHighScore() + "mi");
				highScore.setWrapWidth(1f * gameWidth);
				highScore.setxPos(0);
				highScore.setyPos(
						(highScore.getHeight(layout, "0") + logoYPos + 50));
				highScore.setTextScale(0.15f, 0.15f);
				highScore.setHalignment(Align.center);
				highScore.setTextColor(227, 252, 250, 1f);

			} else if (currentState == GameState.GAMEOVER) {
				highScore = new TextMaker("font/text.fnt", AssetLoader.texture, "SCORE " + PlayScreen.getMilles() + "mi");
				highScore.setWrapWidth(1f * gameWidth);
				highScore.setxPos(0);
				highScore.setyPos((highScore.getHeight(layout, "0") + logoYPos + 85));
				highScore.setTextScale(0.18f, 0.18f);
				highScore.setHalignment(Align.center);
				highScore.setTextColor(255, 255, 255, 1f);
				highScoreGameOver = new TextMaker("font/text.fnt", AssetLoader.texture, "BEST " + PreferencesLoader.getHighScore() + "mi");
				
				highScoreGameOver.setWrapWidth(1f * gameWidth);
				highScoreGameOver.setxPos(0);
				highScoreGameOver.setyPos((highScore.getHeight(layout, "0") + logoYPos + 125));
				highScoreGameOver.setTextScale(0.18f, 0.18f);
				highScoreGameOver.setHalignment(Align.center);
				highScoreGameOver.setTextColor(255, 255, 255, 1f);
				highScore.addAction(Actions.forever(
						Actions.sequence(Actions.delay(0.5f, Actions.visible(false)), Actions.delay(.5f, Actions.visible(true)))));
			}
		} else {
			if (currentState == GameState.MENU) {
				highScore = new TextMaker("font/text.fnt", AssetLoader.texture,
						"BEST " + PreferencesLoader.getHighScore() + "mi");
				highScore.setWrapWidth(1f * gameWidth);
				highScore.setxPos(0);
				highScore.setyPos((highScore.getHeight(layout, "0") + logoYPos + 60));
				highScore.setTextScale(0.15f, 0.15f);
				highScore.setHalignment(Align.center);
				highScore.setTextColor(227, 252, 250, 1f);

			} else if (currentState == GameState.GAMEOVER) {
				highScore = new TextMaker("font/text.fnt", AssetLoader.texture, "SCORE " + PlayScreen.getMilles() + "mi");
				highScore.setWrapWidth(1f * gameWidth);
				highScore.setxPos(0);
				highScore.setyPos((highScore.getHeight(layout, "0") + logoYPos + 100));
				highScore.setTextScale(0.18f, 0.18f);
				highScore.setHalignment(Align.center);
				highScore.setTextColor(255, 255, 255, 1f);
				highScoreGameOver = new TextMaker("font/text.fnt", AssetLoader.texture, "BEST " + PreferencesLoader.getHighScore() + "mi");
				
				highScoreGameOver.setWrapWidth(1f * gameWidth);
				highScoreGameOver.setxPos(0);
				highScoreGameOver.setyPos((highScore.getHeight(layout, "0") + logoYPos + 140));
				highScoreGameOver.setTextScale(0.18f, 0.18f);
				highScoreGameOver.setHalignment(Align.center);
				highScoreGameOver.setTextColor(255, 255, 255, 1f);
				highScore.addAction(Actions.forever(
						Actions.sequence(Actions.delay(0.5f, Actions.visible(false)), Actions.delay(.5f, Actions.visible(true)))));
			}
		}

	}

	/**
	 * Diamond icon at a fixed corner position; the progress bar, the mile and diamond texts and
	 * the sound button are all placed relative to it.
	 */
	public static void loadStarCounter() {

		starCounterTable = new Table();
		Image starCounter = new Image(AssetLoader.redDiamond);
		starCounterTable.align(Align.left);
		starCounterTable.setX(15);
		starCounterTable.setY(25);
		starCounterTable.add(starCounter).width(gameWidth * 0.045f)
				.height(starCounter.getHeight() * gameWidth * 0.045f / starCounter.getWidth());

	}

	/**
	 * Places the more-diamonds and video buttons 0.3 widths either side of startButton, so a play
	 * button must already exist. The store opens only from MENU or GAMEOVER and only when not
	 * already open. The glow and gift overlays ignore touches so taps reach the buttons below; the
	 * glow scales between 0.7 and 1.15 every 2 s, and the gift swings ±20° every 1.2 s.
	 */
	public static void loadMoreStars() {

		moreDiamondsButtonBCK = new Table();
		Image button = new Image(AssetLoader.moreStarsBackground);

		moreDiamondsButtonBCK.align(Align.center);
		moreDiamondsButtonBCK.setX(startButton.getX() + (gameWidth * 0.3f));
		moreDiamondsButtonBCK.setY(startButton.getY() - 5);
		moreDiamondsButtonBCK.add(button).width(gameWidth * 0.20f)
		.height(button.getHeight() * gameWidth * 0.2f / button.getWidth());
		moreDiamondsButtonBCK.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				System.out.println("More Stars button clicked");
				if (!Store.getStoreOpened()
						&& (currentState == GameState.MENU || currentState == GameState.GAMEOVER)) {
					Util.playSound(AssetLoader.button, 1f);
					new Store(midPointX, logoYPos, gameWidth);
					if (currentState == GameState.MENU) {
						Store.setCallingState(GameState.MENU);
					} else if (currentState == GameState.GAMEOVER) {
						Store.setCallingState(GameState.GAMEOVER);
					}

					Store.addActores(getPlayStage());
				}

			}
		});

		moreDiamondsGlow = new Table();
		Image glow = new Image(AssetLoader.glow);

		moreDiamondsGlow.setTouchable(Touchable.disabled);
		moreDiamondsGlow.align(Align.center);
		moreDiamondsGlow.setX(moreDiamondsButtonBCK.getX());
		moreDiamondsGlow.setY(moreDiamondsButtonBCK.getY() + 5);
		moreDiamondsGlow.add(glow).width(gameWidth * 0.3f)
				.height(glow.getHeight() * gameWidth * 0.3f / glow.getWidth());
		moreDiamondsGlow.setTransform(true);
		moreDiamondsGlow.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.7f, 0.7f, 2f, Interpolation.linear),
				Actions.scaleTo(1.15f, 1.15f, 2f, Interpolation.linear))));

		wallDiamondsButton = new Table();
		Image videoButton = new Image(AssetLoader.videoStars);

		wallDiamondsButton.align(Align.center);
		wallDiamondsButton.setX(startButton.getX() - (gameWidth * 0.3f));
		wallDiamondsButton.setY(moreDiamondsButtonBCK.getY());
		wallDiamondsButton.add(videoButton).width(gameWidth * 0.20f)
				.height(videoButton.getHeight() * gameWidth * 0.2f / videoButton.getWidth());
		wallDiamondsButton.setTransform(true);
		wallDiamondsButton.setTouchable(Touchable.enabled);
		wallDiamondsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("Video button clicked");

				Commander.listenerManager.call(ListenerType.SHOW_WALL, "menu");

				Util.playSound(AssetLoader.button, 1f);
			}
		});

		giftRotatesTable = new Table();
		Image gift = new Image(AssetLoader.giftIcon);

		giftRotatesTable.setTouchable(Touchable.disabled);
		giftRotatesTable.align(Align.center);
		giftRotatesTable.setX(wallDiamondsButton.getX() - 1);
		giftRotatesTable.setY(wallDiamondsButton.getY() + 8);
		giftRotatesTable.add(gift).width(gameWidth * 0.075f)
				.height(gift.getHeight() * gameWidth * 0.075f / gift.getWidth());
		giftRotatesTable.setTransform(true);
		giftRotatesTable.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-20, 1.2f, Interpolation.linear),
				Actions.rotateTo(20, 1.2f, Interpolation.linear))));

	}

	/**
	 * Acts only in MENU while the menu trail is on stage; removeMenu removes that trail, so a
	 * second tap during the fade-out does nothing.
	 */
	public static void loadPlayButton() {
		startButton = new StartButton(midPointX, playButtonYPos, (gameWidth * 0.25f), AssetLoader.playButton);
		startButton.setTouchable(Touchable.enabled);
		startButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (currentState == GameState.MENU && gasMenuParticles.hasParent()) {
					System.out.println("Play button clicked");
					Util.playSound(AssetLoader.button, 1f);
					removeMenu();
					Commander.listenerManager.call(ListenerType.UPDATE_PARSE, "playButton");

				}

			}
		});

	}

	/**
	 * The same guard for game over: removeMenu removes gameOverText, so repeated taps during the
	 * fade are ignored.
	 */
	public static void loadTryAgainButton() {
		tryAgain = new StartButton(midPointX, playButtonYPos, (gameWidth * 0.25f), AssetLoader.tryAgainButton);
		tryAgain.setTouchable(Touchable.enabled);
		tryAgain.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (currentState == GameState.GAMEOVER && gameOverText.hasParent()) {

					System.out.println("Try Again button clicked");
					Util.playSound(AssetLoader.button, 1f);
					removeMenu();
					Commander.listenerManager.call(ListenerType.UPDATE_PARSE, "playButton");


				}

			}
		});

	}

	/**
	 * The constructor coordinates are replaced once the button is laid out in menuButtonsTable. A
	 * click opens the plane store unless it is already open.
	 */
	public static void loadBuyPlanesButton() {
		buyPlanesButton= new BuyPlanesButton(0,119.3f, (gameWidth * 0.13f));
		buyPlanesButton.setTransform(true);
		
		
		buyPlanesButton.setTouchable(Touchable.enabled);
		
		buyPlanesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (!PlaneStore.getStoreOpened()) {

					System.out.println("Buy Planes button clicked");
					new PlaneStore(midPointX, logoYPos, gameWidth);
					PlaneStore.addActores(getPlayStage());
					Util.playSound(AssetLoader.button, 1f);
				}

			}
		});

	}

	/**
	 * One button serves two roles: in the menu it opens VersionHandler.APP_URL, and at game over
	 * it asks the listener to share. shareRateclicked lets only one of these through until resume
	 * or restart clears it; the hit test re-checks that the click landed inside the button.
	 */
	public static void loadShareRateButton(TextureRegion buttonRegion) {
		shareRateButton = new Table();
		Image buttonImage = new Image(buttonRegion);
		if (debugMode) {
			shareRateButton.debugTable();
		}
		shareRateButton.align(Align.bottomLeft);
		shareRateButton.add(buttonImage).width(gameWidth * 0.13f)
				.height(buttonImage.getHeight() * gameWidth * 0.13f / buttonImage.getWidth());
		shareRateButton.setTransform(true);
		shareRateButton.setTouchable(Touchable.enabled);
		shareRateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				Util.playSound(AssetLoader.button, 1f);

				if(shareRateButton.hit(x, y, true) != null && currentState != GameState.GAMEOVER && !shareRateclicked ){
				
						shareRateclicked = true;
					System.out.println("Rate button clicked");
					Gdx.net.openURI(VersionHandler.APP_URL);
					
			}
				else if(shareRateButton.hit(x, y, true) != null && currentState == GameState.GAMEOVER && !shareRateclicked){
					
					shareRateclicked = true;
					System.out.println("Share button clicked");
					Commander.listenerManager.call(ListenerType.SHARE, "");
					
				}

			}
		});

	}

	public static void setGameState(GameState state) {
		currentState = state;
	}

	public static void setDiamondsType(SpecialDiamonds type) {
		diamondsType = type;
	}

	/**
	 * Opens the new-planes screen unless the plane store is flagged open.
	 */
	public static void showNewPlanesScreen() {
		if (!PlaneStore.getStoreOpened()) {
			System.out.println("Unlock new planes opend");
			new NewPlane(midPointX, logoYPos, gameWidth);
			NewPlane.addActores(getPlayStage());
			Util.playSound(AssetLoader.button, 1f);
		}
	}

	/**
	 * Positioned by menuButtonsTable's layout rather than by these constructor values; a click
	 * asks Commander.listenerManager to show the leaderboard.
	 */
	public static void loadLeaderboardButton() {
		leaderboardButton = new LeaderboardButton(midPointX, midPointY, (gameWidth * 0.13f));
		leaderboardButton.setTouchable(Touchable.enabled);
		leaderboardButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				System.out.println("Leaderboard button clicked");
				Util.playSound(AssetLoader.button, 1f);
				Commander.listenerManager.call(ListenerType.SHOWLEADERBOARD, "");

			}
		});

	}

	public static void loadAchivmentsButton() {
		achivmentsButton = new AchivmentsButton(midPointX, midPointY, (gameWidth * 0.13f));
		achivmentsButton.setTouchable(Touchable.enabled);
		achivmentsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				System.out.println("Achivments button clicked");
				Util.playSound(AssetLoader.button, 1f);
				Commander.listenerManager.call(ListenerType.VIEW_ACHIVMENTS, "");

			}
		});

	}

	/**
	 * Sets the how-to preference before removeMenu, whose fade callback reads it to enter HOWTO
	 * instead of GAMEON.
	 */
	public static void loadHowToButton() {
		howToButton = new HowToButton(midPointX, midPointY, (gameWidth * 0.13f));
		howToButton.setTouchable(Touchable.enabled);
		howToButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				System.out.println("How to button clicked");
				PreferencesLoader.setHowto(true);

				Util.playSound(AssetLoader.button, 1f);
				removeMenu();

			}
		});

	}

	/**
	 * Sits 15 units right of the sound button, so loadSoundButtonTable must run first. Each click
	 * flips the saved music setting, swaps the on/off image in the cell, and either starts looping
	 * music at 0.05 volume or stops it.
	 */
	public static void loadMusicButtonTable() {
		musicButton = new MusicButton(soundButton.getX()+soundButton.getPrefWidth() + 15, soundButton.getY(), (gameWidth * 0.07f));
		musicButton.setSize(40, 40);
		if (debugMode) {
			musicButton.debugTable();
		}
		musicButton.setTouchable(Touchable.enabled);
		musicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (!PreferencesLoader.getMusic()) {

					System.out.println("Music On button clicked - Music On");
					Util.playSound(AssetLoader.button, 1f);
					musicButton.getCell(musicButton.getButtonImageOff()).setActor(musicButton.getButtonImageOn());
					PreferencesLoader.setMusic(true);
					AssetLoader.music.setLooping(true);
					AssetLoader.music.setVolume(0.05f);
					AssetLoader.music.play();
				} else if (PreferencesLoader.getMusic()) {

					System.out.println("Music On button clicked - Music Off");
					Util.playSound(AssetLoader.button, 1f);
					musicButton.getCell(musicButton.getButtonImageOn()).setActor(musicButton.getButtonImageOff());

					PreferencesLoader.setMusic(false);
					AssetLoader.music.stop();
				}

			}
		});

	}

	/**
	 * Placed at 79% of the width and 21 less in Y than the star counter; each click flips the
	 * saved sound setting and swaps the on/off image.
	 */
	public static void loadSoundButtonTable() {
		soundButton = new SoundButton(gameWidth - (gameWidth * 0.21f), starCounterTable.getY() - (21), (gameWidth * 0.07f));
		soundButton.setSize(40, 40);
		if (debugMode) {
			soundButton.debugTable();
		}
		soundButton.setTouchable(Touchable.enabled);
		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (!PreferencesLoader.getSound()) {
					System.out.println("Sound On button clicked - Sound On");
					Util.playSound(AssetLoader.button, 1f);
					soundButton.getCell(soundButton.getButtonImageOff()).setActor(soundButton.getButtonImageOn());
					PreferencesLoader.setSound(true);

				} else if (PreferencesLoader.getSound()) {

					System.out.println("Sound On button clicked - Sound Off");
					Util.playSound(AssetLoader.button, 1f);
					soundButton.getCell(soundButton.getButtonImageOn()).setActor(soundButton.getButtonImageOff());
					PreferencesLoader.setSound(false);
				}

			}
		});

	}

	/**
	 * Covers the whole game with a white shape at 30% alpha and puts a loading icon at the centre,
	 * spinning 40° every 0.1 s; removeOverlay expects both to exist.
	 */
	public static void showOverlay() {
		overlay = new ShapsGenrator(1.0f, 1.0f, 1.0f, 1.0f, 0, 0, gameWidth, gameHeight);
		overlay.align(Align.bottomLeft);
		overlay.addAction(Actions.alpha(.3f));

		loadingIndicatore = new Table();
		Image loading = new Image(AssetLoader.loading);
		loadingIndicatore.setTransform(true);
		loadingIndicatore.align(Align.center);
		loadingIndicatore.setX(midPointX);
		loadingIndicatore.setY(midPointY);
		loadingIndicatore.add(loading).width(gameWidth * 0.1f)
				.height(loading.getHeight() * gameWidth * 0.1f / loading.getWidth());

		loadingIndicatore.addAction(Actions.forever(Actions.rotateBy(40, 0.1f, Interpolation.linear)));
		playStage.addActor(overlay);
		playStage.addActor(loadingIndicatore);

	}

	public static void removeOverlay() {

		overlay.reset();
		overlay.remove();
		loadingIndicatore.reset();
		loadingIndicatore.remove();

	}

	/**
	 * Builds the five buttons and lines them up in a row named "menu", centred by its preferred
	 * width: a 400-wide row on a 480-wide game starts at X 40. The caller chooses the rate or
	 * share texture.
	 */
	public static void loadMenuButtons(TextureRegion buttonRegion) {
		loadLeaderboardButton();
		loadAchivmentsButton();
		loadShareRateButton(buttonRegion);
		loadBuyPlanesButton();
		loadHowToButton();
		
		menuButtonsTable = new Table();
		menuButtonsTable.align(Align.bottomLeft);
		
		menuButtonsTable.setY(menuButtonsYPos );
		
		menuButtonsTable.setName("menu");

		menuButtonsTable.add(achivmentsButton).spaceRight(10);
		menuButtonsTable.add(leaderboardButton).spaceRight(10);
		menuButtonsTable.add(shareRateButton).spaceRight(10);
		menuButtonsTable.add(howToButton).spaceRight(10);
		menuButtonsTable.add(buyPlanesButton).spaceRight(10);
		menuButtonsTable.setX((gameWidth - menuButtonsTable.getPrefWidth()) / 2);

	}

	/**
	 * Diamond count text 5 units right of the counter icon; its Y is the icon's Y minus one
	 * measured line height, so it lines up with the icon.
	 */
	public static void loadStarsText() {
		diamondsCollectedText = new TextMaker("font/text.fnt", AssetLoader.texture, "" + diamondsCounter);
		diamondsCollectedText.setWrapWidth(gameWidth * 0.5f);
		diamondsCollectedText.setxPos(starCounterTable.getX() + starCounterTable.getPrefWidth() + 5);
		diamondsCollectedText.setyPos((starCounterTable.getY() - (diamondsCollectedText.getHeight(layout,"0"))));
		diamondsCollectedText.setTextScale((0.12f), (0.12f));
		diamondsCollectedText.setHalignment(Align.left);
		diamondsCollectedText.setTextColor(255, 255, 255, 1f);

	}

	public static GlyphLayout getLayout() {
		return layout;
	}

	/**
	 * Mile text at the counter's X, 23 units further in Y than the diamond count line.
	 */
	public static void loadMillesText() {
		millesPassedText = new TextMaker("font/text.fnt", AssetLoader.texture, String.valueOf(milles) + " mi");
		millesPassedText.setWrapWidth(gameWidth * 0.5f);
		millesPassedText.setxPos(starCounterTable.getX());
		millesPassedText.setyPos((starCounterTable.getY() - (millesPassedText.getHeight(layout,"0")) + 23));
		millesPassedText.setTextScale((0.12f), (0.12f));
		millesPassedText.setHalignment(Align.left);
		millesPassedText.setTextColor(255, 255, 255, 1f);

	}

	/**
	 * The same text on every ratio: one line height plus 50 past logoYPos on 2:3 and 3:4, and plus
	 * 60 otherwise.
	 */
	public static void loadGameOverText() {
		if (Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4) {
			gameOverText = new TextMaker("font/text.fnt", AssetLoader.texture, "GAME OVER");
			gameOverText.setWrapWidth(gameWidth);
			gameOverText.setxPos(0);
			gameOverText.setyPos(gameOverText.getHeight(layout, "0") + logoYPos + 50);
			gameOverText.setTextScale(0.15f, 0.15f);
			gameOverText.setHalignment(Align.center);
			gameOverText.setTextColor(227, 252, 250, 1f);

		} else if (Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3) {
			gameOverText = new TextMaker("font/text.fnt", AssetLoader.texture, "GAME OVER");
			gameOverText.setWrapWidth(gameWidth);
			gameOverText.setxPos(0);
			gameOverText.setyPos(gameOverText.getHeight(layout, "0") + logoYPos + 50);
			gameOverText.setTextScale(0.15f, 0.15f);
			gameOverText.setHalignment(Align.center);
			gameOverText.setTextColor(227, 252, 250, 1f);

		} else {
			gameOverText = new TextMaker("font/text.fnt", AssetLoader.texture, "GAME OVER");
			gameOverText.setWrapWidth(gameWidth);
			gameOverText.setxPos(0);
			gameOverText.setyPos(gameOverText.getHeight(layout, "0") + logoYPos + 60);
			gameOverText.setTextScale(0.15f, 0.15f);
			gameOverText.setHalignment(Align.center);
			gameOverText.setTextColor(227, 252, 250, 1f);

		}

	}

	/**
	 * showPlayScreen must come first, because showMenu positions and hides actors it creates.
	 */
	@Override
	public void show() {
		showPlayScreen();
		showMenu(GameState.MENU);
	}

	/**
	 * In GAMEON the distance gauge moves too. In GAMEON and DEAD all thirty buildings scroll; one
	 * reaching -2 widths is moved to follow its predecessor by 1.05 widths, or by 3 at a group
	 * start, and building 0 follows building 29. The finish marker scrolls only while its X is
	 * above 0. In other states only buildings 0 to 4 loop, recycled at -1 width with 1.05 spacing,
	 * giving a gapless skyline for the menu and tutorial.
	 */
	public void scrollerBuildings(float delta) {
		if (currentState == GameState.GAMEON) {

			xPosTable.addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
		}

		if (currentState == GameState.GAMEON || currentState == GameState.DEAD) {
			for (int i = 0; i < buildingsDown.length; i++) {
				if (buildingsDown[i].getX() <= -2 * (gameWidth)) {
					if (i == 0) {
						buildingsDown[i].setX(buildingsDown[buildingsDown.length - 1].getX() + (gameWidth * 3f));
					} else {
						if (i % 5 != 0) {
							buildingsDown[i].setX(buildingsDown[i - 1].getX() + (gameWidth * 1.05f));
						} else {
							buildingsDown[i].setX(buildingsDown[i - 1].getX() + (gameWidth * 3f));
						}
					}

				} else {
					buildingsDown[i].addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
				}
			}

			if (levelFinishIndex.getX() > 0) {
				levelFinishIndex.addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
			}
		} else {
			for (int i = 0; i < 5; i++) {
				if (buildingsDown[i].getX() <= -gameWidth) {
					if (i > 0) {
						buildingsDown[i].setX(buildingsDown[i - 1].getX() + (gameWidth * 1.05f));
					} else {
						buildingsDown[i].setX(buildingsDown[4].getX() + (gameWidth * 1.05f));
					}
				} else {
					buildingsDown[i].addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
				}
			}
		}

	}

	/**
	 * Clouds scroll at 15% of gameSpeed for parallax, each wrapping from -1 width back to +1 width
	 * on its own.
	 */
	public void scrollerClouds(float delta) {

		if (cloudsDownOneTable.getX() <= -gameWidth) {

			cloudsDownOneTable.setX(gameWidth);

		} else {
			cloudsDownOneTable.addAction(Actions.sequence(Actions.moveBy(gameSpeed * 0.15f, 0, delta, Interpolation.linear)));
		}
		if (cloudsDownTwoTable.getX() <= -gameWidth) {

			cloudsDownTwoTable.setX(gameWidth);

		} else {
			cloudsDownTwoTable.addAction(Actions.sequence(Actions.moveBy(gameSpeed * 0.15f, 0, delta, Interpolation.linear)));
		}

	}

	/**
	 * Red diamonds respawn once fully past the left edge. Diamond i > 0 goes diamondsSpace (0.95
	 * widths) after diamond i - 1; diamond 0 goes to the building at moveStarsBuildngsIndex, which
	 * runs 5, 10, 15, 20, 25, then 0 twice, then 5 again. Each gets a new random Y and a cleared
	 * latch.
	 */
	public void scrollerStars(float delta) {

		for (int i = 0; i < dimoonds.length; i++) {
			if (dimoonds[i].getX() <= -dimoonds[i].getPrefWidth()) {
				if (i > 0) {

					resetStar(dimoonds[i], 0);
					didCollectBottomStar[i] = false;
					dimoonds[i].setVisible(true);
					dimoonds[i].setX(dimoonds[i - 1].getX() + diamondsSpace);
					dimoonds[i].setY(MathUtils.random(minBirdsY, maxBirdsY));
				} else {
					resetStar(dimoonds[i], 0);
					didCollectBottomStar[i] = false;
					dimoonds[i].setVisible(true);
					if (moveStarsBuildngsIndex == buildingsDown.length) {
						moveStarsBuildngsIndex = 0;
						dimoonds[i].setX(buildingsDown[moveStarsBuildngsIndex].getX());
					} else {

						dimoonds[i].setX(buildingsDown[moveStarsBuildngsIndex].getX());

						moveStarsBuildngsIndex += 5;

					}
					dimoonds[i].setY(MathUtils.random(minBirdsY, maxBirdsY));
				}
			} else {
				dimoonds[i].addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
			}
		}

		for (int i = 0; i < starsMatrix.length; i++) {

			// Matrix items respawn at -4 widths. Item 0 anchors the grid at 1.07 times the right
			// edge of the building at moveMatrixStarsBuildngsIndex, which cycles 9, 14, 19, 24,
			// 29, 4. The rest chain 0.05 widths after their predecessor, with items 10 and 20
			// restarting from item 0's X at Y offsets 25 and 50. Each reads its neighbour's
			// current position, so the loop order matters.
			if (starsMatrix[i].getX() <= -4 * (gameWidth)) {

				resetStar(starsMatrix[i], 3);
				didCollectMatrixStar[i] = false;
				starsMatrix[i].setVisible(true);
				if (i == 0) {
					starsMatrix[0].setY(midPointY - 100);

					starsMatrix[0].setX(
							(buildingsDown[moveMatrixStarsBuildngsIndex].getX() + buildingsDown[moveMatrixStarsBuildngsIndex].getPrefWidth()) * 1.07f);
					if (moveMatrixStarsBuildngsIndex == buildingsDown.length - 1) {
						moveMatrixStarsBuildngsIndex = 4;
					} else {
						moveMatrixStarsBuildngsIndex += 5;
					}

				} else if (i < 10) {
					starsMatrix[i].setY(midPointY - 100);
					starsMatrix[i].setX(starsMatrix[i - 1].getX() + gameWidth * 0.05f);

				} else if (i < 20) {
					if (i == 10) {
						starsMatrix[i].setY(starsMatrix[0].getY() + 25);
						starsMatrix[i].setX(starsMatrix[0].getX());
					} else {
						starsMatrix[i].setY(starsMatrix[0].getY() + 25);
						starsMatrix[i].setX(starsMatrix[i - 1].getX() + gameWidth * 0.05f);
					}

				} else if (i == 20) {
					starsMatrix[i].setY(starsMatrix[0].getY() + 50);
					starsMatrix[i].setX(starsMatrix[0].getX());
				} else {
					starsMatrix[i].setY(starsMatrix[0].getY() + 50);
					starsMatrix[i].setX(starsMatrix[i - 1].getX() + gameWidth * 0.05f);
				}

			} else {

				starsMatrix[i].addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
			}
		}

		for (int i = 0; i < specialDiamonds.length; i++) {
			// Specials respawn only after 10 widths past the edge: with width 480 that is 4800
			// units, about 29 s at -25 per 0.15 s. Special 0 returns at 1.2 widths, special 1 a
			// width and 50 beyond red diamond 1.
			if (specialDiamonds[i].getX() <= -10 * (gameWidth)) {

				resetStar(specialDiamonds[i], 1);
				didCollectSpecialStar[i] = false;
				specialDiamonds[i].setVisible(true);
				specialDiamonds[i].setY(MathUtils.random(minBirdsY, maxBirdsY));
				if (i == 0) {

					specialDiamonds[i].setX( gameWidth * 1.2f);

				} else {

					specialDiamonds[i].setX(dimoonds[i].getX() + gameWidth + 50);

				}

			} else {
				specialDiamonds[i].addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
			}
		}

	}

	/**
	 * The balloon scrolls with the world until it is more than one width past the left edge; then
	 * its actions are cleared, so nothing moves it further.
	 */
	public void scrollerBestScoreMark(float delta) {
		if (balloon.getX() >= -gameWidth) {

			balloon.addAction(Actions.sequence(Actions.moveBy(gameSpeed, 0, delta, Interpolation.linear)));
		} else {
			balloon.clearActions();
		}

	}

	/**
	 * Picks a random bird index in the inclusive range; only a bird still parked beyond the right
	 * edge is launched, so picking a flying bird makes the attack do nothing. Bird 11 always takes
	 * 1.1 s, others a random duration between the two bounds. The bird flies to X -0.05 widths at
	 * the plane's Y at launch, tilted toward it, then jumps back to its parked position and Y.
	 */
	public static void moveBirds(float minBirdsSpeed, float maxBirdsSpeed, int minBirdPlace, int maxBirdPlace) {
		int birdIndex = MathUtils.random(minBirdPlace, maxBirdPlace);
		if (birds[birdIndex].getX() > gameWidth) {

			float birdSpeed, tempY;
			if (birdIndex == 11) {
				birdSpeed = 1.1f;
			} else {
				birdSpeed = MathUtils.random(minBirdsSpeed, maxBirdsSpeed);
			}

			tempY = birds[birdIndex].getY();
			birds[birdIndex].clearActions();

			if (birds[birdIndex].getY() > plane.getY()) {
				birds[birdIndex].addAction(Actions.sequence(Actions.rotateTo(5),
						Actions.moveTo(-gameWidth * 0.05f, plane.getY(), birdSpeed, Interpolation.linear),
						Actions.after(Actions.parallel(Actions.moveTo(gameWidth + gameWidth * 0.05f, tempY), Actions.rotateTo(0)))));
			} else if (birds[birdIndex].getY() == plane.getY()) {

				birds[birdIndex].addAction(Actions.sequence(Actions.moveTo(-gameWidth * 0.05f, plane.getY(), birdSpeed, Interpolation.linear),
						Actions.after(Actions.parallel(Actions.moveTo(gameWidth + gameWidth * 0.05f, tempY)))));
			} else {
				birds[birdIndex].addAction(Actions.sequence(Actions.rotateTo(-5),
						Actions.moveTo(-gameWidth * 0.05f, plane.getY(), birdSpeed, Interpolation.linear),
						Actions.after(Actions.parallel(Actions.moveTo(gameWidth + gameWidth * 0.05f, tempY), Actions.rotateTo(0)))));
			}
		}
	}

	/**
	 * While the plane sits exactly at its start height (half the road's Y), as before the first
	 * tap, only birds 7 to 10 attack, at a slow 2.5 s. Otherwise, above 15% of the height, any
	 * bird can come, with a duration between maxBirdFlySpeed and 2.5 s; lower down, birds 0 to 2
	 * come at maxBirdFlySpeed. Example: height 800 and plane Y 100 give 0.125, the low case.
	 */
	public static void birdsAttack() {
		if (plane.getY() == roadTopPart.getY() / 2) {
			moveBirds(2.5f, 2.5f, 7, 10);
		} else {
			if (plane.getY() / gameHeight > 0.15) {
				moveBirds(maxBirdFlySpeed, 2.5f, 0, birds.length - 1);
			} else {
				moveBirds(maxBirdFlySpeed, maxBirdFlySpeed, 0, 2);
			}
		}

	}

	@Override
	public void hide() {
		// On Android, unless returning from the planes screen, the run is reset and the menu
		// rebuilt before disposal.
		if(Gdx.app.getType().equals(Application.ApplicationType.Android)&&!fromPlansScreen){
		restart(false);
		showMenu(GameState.MENU);
		currentState = GameState.MENU;
		}
		dispose();

	}

	public static void setFromPlansScreen(boolean fromPlansScreen) {
		PlayScreen.fromPlansScreen = fromPlansScreen;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Re-arms the share/rate button when the app resumes.
		shareRateclicked = false;

	}

	@Override
	public void dispose() {
		// Frees the three particle effects, the diamond text and the stage, and clears both
		// stores' open flags so they can open again later.
		gasParticles.getEffect().dispose();
		gasMenuParticles.getEffect().dispose();
		smokeParticles.getEffect().dispose();
		diamondsCollectedText.dispose();
		playStage.dispose();
		PlaneStore.setStoreOpen(false);
		Store.setStoreOpen(false);

	}

	public static void showPlayScreen() {

		// Load order carries dependencies: roads first, because most Y positions derive from
		// roadTopPart; plane before clouds and balloon; buildings before clouds and diamonds; star
		// counter before the bar and texts; bar before the finish flag. Actors are then added back
		// to front, since the stage draws children in insertion order.
		loadRoads();
		loadGameBackground();
		loadPlane();
		loadBuildingsDown();
		loadCloudsDown();

		loadBirds();
		loadDiamonds();
		loadStarCounter();
		loadProgressBar();
		loadParticales();
		loadStarsText();
		loadMillesText();
		loadFinshLine();
		loadBallon();
		loadFlag();
		loadUnlockedPlane();

		// front layer should be last

		playStage.addActor(levelFinishIndex);
		playStage.addActor(xPosTable);
		playStage.addActor(skyDown);
		playStage.addActor(cloudsDownOneTable);
		playStage.addActor(cloudsDownTwoTable);
		playStage.addActor(flagTable);
		for (int i = 0; i < buildingsDown.length; i++) {
			playStage.addActor(buildingsDown[i]);
		}
		playStage.addActor(balloon);

		// roads
		playStage.addActor(roadTopPart);
		playStage.addActor(roadButtomPart);

		playStage.addActor(roadTopPart);
		playStage.addActor(progressBarBCKTable);
		playStage.addActor(finshLineTable);
		playStage.addActor(progressBarTable);
		playStage.addActor(plane);

		for (int i = 0; i < birds.length; i++) {
			playStage.addActor(birds[i]);
		}

		// foreground layer
		for (int i = 0; i < dimoonds.length; i++) {
			playStage.addActor(dimoonds[i]);
		}
		for (int i = 0; i < starsMatrix.length; i++) {
			playStage.addActor(starsMatrix[i]);
		}

		for (int i = 0; i < specialDiamonds.length; i++) {
			playStage.addActor(specialDiamonds[i]);
		}

		playStage.addActor(starCounterTable);
		playStage.addActor(diamondsCollectedText);
		playStage.addActor(millesPassedText);
		movePlane();

	}

	public static long getMilles() {
		return milles;
	}

	public static void showMenu(GameState state) {
		
		// In MENU the plane is centred, enlarged 1.5 times and bobs 5 units every 2 s. Any other
		// state is treated as the end of a run: new-plane counting, in-game ads for the free
		// version (mode 1 for paying players, 3 above 7000 lifetime miles, else 2), saving
		// diamonds and lifetime miles, and on a record saving the high score and the balloon
		// position.
		PlayScreen.currentState = state;

		if (state == GameState.MENU) {
			plane.setX(midPointX);
			if ((Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3)
					|| (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4)) {
				plane.setY(logoYPos + 120);
			} else {
				plane.setY(logoYPos + 135);
			}
			plane.setScale(1.5f);
			plane.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 5, 1, Interpolation.linear),
					Actions.moveBy(0, -5, 1, Interpolation.linear))));

		} else {
			if (PreferencesLoader.getNewPlaneScreen()) {
				showNewPlanesCounter++;
			}
			if(PreferencesLoader.getIsFreeVersion()){
			if (PreferencesLoader.getIsPayingUser()) {
				AdsCaller.showInGameAds(adsCounter, 1);
			}
			else if (PreferencesLoader.getTotalMilles() > 7000) {
				AdsCaller.showInGameAds(adsCounter, 3);
			} else {
				AdsCaller.showInGameAds(adsCounter, 2);
			}
			}
			PreferencesLoader.setDiamondsCount(diamondsCounter);
			PreferencesLoader.setTotalMiiles(PreferencesLoader.getTotalMilles() + PlayScreen.getMilles());
			Commander.listenerManager.call(ListenerType.UPDATE_PARSE, "total");

			if (milles > PreferencesLoader.getHighScore()) {

				PreferencesLoader.setHighScore(milles);
				PreferencesLoader.setPosX(MathUtils.roundPositive(xPosTable.getX() + birds[0].getPrefHeight()));
				Commander.listenerManager.call(ListenerType.REPORT_SCORE, "");
				System.out.println("reprting Score");
			}
		}

		// Shared by both states: the speed is reset and the in-flight HUD hidden; at game over the
		// gameplay actors are also taken off the stage.
		gameSpeed = STARTSPEED;
		progressBarBCKTable.setVisible(false);
		progressBarTable.setVisible(false);
		finshLineTable.setVisible(false);
		millesPassedText.setVisible(false);

		if (state == GameState.GAMEOVER) {

			loadGameOverText();
			playStage.addActor(gameOverText);
			cloudsDownOneTable.remove();

			for (int i = 0; i < specialDiamonds.length; i++) {
				specialDiamonds[i].remove();
			}
			for (int i = 0; i < birds.length; i++) {

				birds[i].remove();
			}

			for (int i = 0; i < dimoonds.length; i++) {
				dimoonds[i].remove();
			}

			flagTable.remove();
		}

		// The play or try-again button must be built before loadMoreStars, which places buttons
		// beside it, and the sound button before the music button.
		loadLogo();
		loadHighScoreText();
		if (state == GameState.MENU) {
			loadPlayButton();
			loadMenuButtons(AssetLoader.rate);
		} else {
			loadTryAgainButton();
			loadMenuButtons(AssetLoader.shareButton);
		}

		loadMoreStars();
		loadSoundButtonTable();
		loadMusicButtonTable();

		loadMoreStars();

		starCounterTable.toFront();
		diamondsCollectedText.toFront();
		playStage.addActor(gameLogoTable);
		if (state == GameState.MENU) {
			playStage.addActor(startButton);
		} 
		else {
			playStage.addActor(tryAgain);
			playStage.addActor(highScoreGameOver);
	}
		playStage.addActor(menuButtonsTable);	
		playStage.addActor(musicButton);
		playStage.addActor(soundButton);
		playStage.addActor(moreDiamondsButtonBCK);
		playStage.addActor(moreDiamondsGlow);
		playStage.addActor(wallDiamondsButton);
		playStage.addActor(giftRotatesTable);
		playStage.addActor(highScore);

		if (state == GameState.MENU) {
			playStage.addActor(gasMenuParticles);
		}

		// On the third game over with the preference still set, the new-planes screen opens once
		// and the preference is cleared.
		if (showNewPlanesCounter == 3 && PreferencesLoader.getNewPlaneScreen()) {
			showNewPlanesScreen();
			PreferencesLoader.setNewPlaneScreen(false);
		}

	}

	public static void removeMenu() {
		// Removes menu-only actors at once and fades the buttons out over 0.5 s. When the logo
		// fade ends, a game-over menu first rebuilds the stage through restart(true); then the
		// state becomes HOWTO or GAMEON from the how-to preference, the HUD is shown and the plane
		// reset. Removing the menu trail and game-over text also closes the play and try-again
		// guards.
		float time = 0.5f;

		if (currentState == GameState.MENU) {
			gasMenuParticles.remove();
			gasMenuParticles.getEffect().dispose();

		} else {

			gameOverText.remove();
			smokeParticles.remove();
			smokeParticles.getEffect().dispose();
			highScoreGameOver.clearActions();
			highScoreGameOver.remove();
		}

		buyPlanesButton.clearActions();

		menuButtonsTable.clearChildren();
		menuButtonsTable.remove();

		

		moreDiamondsGlow.clearActions();
		moreDiamondsGlow.remove();

		giftRotatesTable.clearActions();
		giftRotatesTable.remove();
		highScore.remove();
		plane.setVisible(false);

		moreDiamondsButtonBCK.addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
		wallDiamondsButton.addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
		if (currentState == GameState.MENU) {
			startButton.addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
		} else {
			tryAgain.addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
		}
		howToButton.addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
		musicButton.addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
		soundButton.addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
		gameLogoTable.addAction(Actions.sequence(Actions.fadeOut(time),Actions.after(Actions.run(new Runnable() {
			 @Override
			 public void run() {
				 if (PreferencesLoader.getHowTo()) {
						if (currentState == GameState.GAMEOVER) {
							PlayScreen.restart(true);
						}

						currentState = GameState.HOWTO;
						
						starCounterTable.setVisible(true);
						progressBarBCKTable.setVisible(true);
						progressBarTable.setVisible(true);
						finshLineTable.setVisible(true);
						millesPassedText.setVisible(true);
						resetGamePlayElements();
					} else {

						if (currentState == GameState.GAMEOVER) {

							PlayScreen.restart(true);
						}

						currentState = GameState.GAMEON;
						
						starCounterTable.setVisible(true);
						progressBarBCKTable.setVisible(true);
						progressBarTable.setVisible(true);
						finshLineTable.setVisible(true);
						millesPassedText.setVisible(true);
						resetGamePlayElements();
					}
			 }
		 })),Actions.removeActor()));
		

	}

	public static Stage getPlayStage() {
		return playStage;
	}

	public static Commander getGame() {
		return game;
	}

	public static void resetGamePlayElements() {
		// Puts the plane back in its flight pose at 30% width, re-adds the trail, shows the flag
		// and lays the buildings out as loadBuildingsDown does, with the finish marker back at
		// building 5; in HOWTO the tutorial is then added.
		gameSpeed = STARTSPEED;
		plane.clearActions();
		plane.setScale(1);
		plane.setX(gameWidth * 0.3f);
		plane.setY(roadTopPart.getY() / 2);
		plane.setVisible(true);
		playStage.addActor(gasParticles);
		flagTable.setVisible(true);
		for (int i = 0; i < buildingsDown.length; i++) {
			if (i == 0) {
				buildingsDown[i].setX(0);
			} else if (i == 5) {
				buildingsDown[i].setX(buildingsDown[i - 1].getX() + (gameWidth * 3f));
				levelFinishX = buildingsDown[5].getX();
				levelFinishIndex.setX(levelFinishX);
			} else {
				if (i % 5 != 0) {
					buildingsDown[i].setX(buildingsDown[i - 1].getX() + (gameWidth * 1.05f));
				} else {
					buildingsDown[i].setX(buildingsDown[i - 1].getX() + (gameWidth * 3f));
				}
			}
		}
		if (currentState == GameState.HOWTO) {
			loadHowToBox();
		}
	}

	public static GameState getCurrentState() {
		return currentState;
	}

	public static ParticleEffectActor getGasParticles() {
		return gasParticles;
	}

	public static void continueScreen() {

		// Saves diamonds, cancels any special effect and blink, and opens the continue screen:
		// ContinuScreen1 when at least 300 diamonds are saved, otherwise ContinuScreen2. render
		// ticks the chosen screen's countdown.
		PreferencesLoader.setDiamondsCount(diamondsCounter);
		diamondsType = SpecialDiamonds.GREEN;

		plane.clearActions();
		plane.setVisible(true);
		shildTimeOut = 0;
		addScoreLooper = 0;
		contineTimerCounter = 0;

		if (PreferencesLoader.getDiamondsCount() >= 300) {

			new ContinuScreen1(midPointX, logoYPos, gameWidth);
			ContinuScreen1.addActores(getPlayStage());

		} else {

			new ContinuScreen2(midPointX, logoYPos, gameWidth);
			ContinuScreen2.addActores(getPlayStage());

		}
		starCounterTable.toFront();
		diamondsCollectedText.toFront();
	}

	public static void restart(boolean startGame) {

		// Restores the run counters and timers to their starting values and the sky to its default
		// colour; currentState is left to the caller. With startGame, the stage is cleared and
		// rebuilt, replacing each actor that showPlayScreen stores in the static fields.
		gameSpeed = STARTSPEED;
		diamondsCounter = PreferencesLoader.getDiamondsCount();
		diamondsCounterTmp = 0;
		didPlayLevelSound = false;
		didPlayShieldSound = false;
		didMove = false;
		milles = 0;
		level = 1;
		moveMatrixStarsBuildngsIndex = 9;
		moveBirdsBuildngsIndex = 4;
		moveStarsBuildngsIndex = 5;
		levelCounter = 0;
		finishBuildingIndex = 4;
		levelDesignPointer = 1;
		planeMoveSpeed = gameHeight * 0.05f;

		renderer.setDefultColor();

		birdsAttackTimer = 0;

		continueTimeOut = 0;
		shildTimeOut = 0;
		addScoreLooper = 0;
		planeStateTime = 0;
		startMenuScroll = 0;
		contineTimerCounter = 0;
		flyAnimation = 0;
		runTime = 0;

		continueTimeCounter = 0;
		shildTimeCounter = 0;
		scoreLooperCounter = 0;
		birdsAttackTime = 3f;
		millesPassedText.setTextString("0");
		diamondsType = SpecialDiamonds.GREEN;

		maxBirdFlySpeed = BIRDSSTARTSPEED;

		currentStyle = LevelStyle.LEVEL_1;
		shareRateclicked = false;
		fromPlansScreen = false;

		if (startGame) {
			playStage.clear();
			showPlayScreen();

		}
	}

	public static void loadHowToBox() {
		// Tutorial: a wrapped instruction line placed per ratio, a hand that switches frames with
		// the scripted plane, bird 8 flying at it, and a close button. The plane loops forever: 90
		// units in negative Y over 2.5 s at -15°, then back over 1.5 s at 15°.
		if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_3_4) {
			howToMessage = new TextMaker("font/text.fnt", AssetLoader.texture, "tap to move the commander's plane up and down".toUpperCase());
			howToMessage.setWrapWidth(gameWidth * 0.90f);
			howToMessage.setxPos(gameWidth * 0.05f);
			howToMessage.setyPos((logoYPos - 20));
			howToMessage.setTextScale(0.15f, 0.15f);
			howToMessage.setHalignment(Align.center);
			howToMessage.setTextColor(255, 255, 255, 1f);

		} else if (Util.deviceRatio(gameWidth, gameHeight) == Util.DeviceRatio.RATIO_2_3) {
			howToMessage = new TextMaker("font/text.fnt", AssetLoader.texture, "tap to move the commander's plane up and down".toUpperCase());
			howToMessage.setWrapWidth(gameWidth * 0.90f);
			howToMessage.setxPos(gameWidth * 0.05f);
			howToMessage.setyPos((logoYPos - 30));
			howToMessage.setTextScale(0.15f, 0.15f);
			howToMessage.setHalignment(Align.center);
			howToMessage.setTextColor(255, 255, 255, 1f);

		} else {
			howToMessage = new TextMaker("font/text.fnt", AssetLoader.texture, "tap to move the commander's plane up and down".toUpperCase());
			howToMessage.setWrapWidth(gameWidth * 0.90f);
			howToMessage.setxPos(gameWidth * 0.05f);
			howToMessage.setyPos((logoYPos - 40));
			howToMessage.setTextScale(0.15f, 0.15f);
			howToMessage.setHalignment(Align.center);
			howToMessage.setTextColor(255, 255, 255, 1f);

		}

		// Bird 8's parked Y, kept for both its looping flight and its reset when the tutorial
		// closes.
		final float tempY = birds[8].getY();

		handTable = new Table();
		handTable.setTransform(true);

		Image hand1 = new Image(AssetLoader.hand2);
		Image hand2 = new Image(AssetLoader.hand1);

		handTable.align(Align.center);
		handTable.setX((midPointX));
		handTable.setY(midPointY + 60);
		handTable.add(hand1).width(gameWidth * 0.40f)
				.height(hand1.getHeight() * gameWidth * 0.40f / hand1.getWidth());
		plane.setX(midPointX);
		plane.setY(plane.getY() + 30);
		plane.addAction(Actions.forever((Actions.sequence(Actions.delay(0), Actions.parallel(Actions.moveBy(0, -90, 2.5f, Interpolation.linear),
				Actions.rotateTo(-15, 0.15f, Interpolation.linear), Actions.run(new Runnable() {

					@Override
					public void run() {

						handTable.getCell(hand1).setActor(hand2);

					}
				})), Actions.after(Actions.sequence(Actions.parallel(Actions.moveBy(0, 90, 1.5f, Interpolation.linear),
						Actions.rotateTo(15, 0.15f, Interpolation.linear), Actions.run(new Runnable() {

							@Override
							public void run() {

								handTable.getCell(hand2).setActor(hand1);

							}
						}))))

				))));

		// moveTo's target Y is read once here, so every loop flies at the plane's Y from when the
		// tutorial started, not its current Y.
		birds[8].addAction((Actions.forever((Actions.sequence(Actions.delay(1), Actions.rotateTo(5),
				Actions.moveTo(-gameWidth * 0.05f, plane.getY(), 3f, Interpolation.linear),
				Actions.after(Actions.parallel(Actions.moveTo(gameWidth + gameWidth * 0.05f, tempY), Actions.rotateTo(0))))))));

		closeHowTo = new Table();
		Image closeHowToOff = new Image(AssetLoader.playOff);
		Image closeHowToOn = new Image(AssetLoader.playOn);

		closeHowTo.align(Align.center);
		closeHowTo.setX(midPointX);
		closeHowTo.setY(midPointY + 150);
		closeHowTo.add(closeHowToOn).width(gameWidth * 0.6f)
				.height(closeHowToOff.getHeight() * gameWidth * 0.6f / closeHowToOff.getWidth());
		closeHowTo.setTouchable(Touchable.enabled);
		// Closing starts play: GAMEON, the plane reset to 30% width at half midPointY with no
		// tilt, the tutorial actors removed, bird 8 parked again, and the how-to preference
		// cleared so later plays skip the tutorial.
		closeHowTo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				Util.playSound(AssetLoader.button, 1f);

				
					
					 currentState = GameState.GAMEON;
						plane.clearActions();
						plane.setX(gameWidth * 0.3f);
						plane.setY(midPointY / 2);
						plane.setRotation(0);
						handTable.clear();
						handTable.remove();
						closeHowTo.clear();
						closeHowTo.remove();
						birds[8].clearActions();
						birds[8].setX(gameWidth + gameWidth * 0.05f);
						birds[8].setY(tempY);
						closeHowToOn.remove();
						howToMessage.remove();
						PreferencesLoader.setHowto(false);
						PreferencesLoader.setCanShowInGameBlurb(true);

				

			}
		});

		playStage.addActor(handTable);
		playStage.addActor(closeHowTo);
		playStage.addActor(howToMessage);

	}
	
}
