/*
 * Builds and runs the continue panel shown after a crash, through static widgets that every method
 * shares. The constructor builds the background, title, countdown badge and four buttons, each
 * placed relative to the previous one; addActores then puts them on a stage. setTimerText is meant
 * to be called once per countdown tick, and closeContinue tears the panel down. Closing moves play
 * to GAMEOVER (menu) or HOLD (resume). The buttons either pay 100 diamonds to resume, open the
 * store, ask the listener manager to show the diamond wall, or decline.
 */
package com.raltadex.commander.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raltadex.commander.Commander;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;
import com.raltadex.commander.screens.PlayScreen.GameState;
import com.raltadex.commander.screens.PlayScreen.SpecialDiamonds;
import com.raltadex.commander.store.Store;
import com.raltadex.commander.ui.ShapsGenrator;
import com.raltadex.commander.ui.TextMaker;
import com.raltadex.commander.utils.Util;

public class ContinuScreen extends Table {

	// Textures
	Image buttonImage;
	/**
	 * Countdown seconds left; set to 5 when the timer badge's action runs, and reset to 0 on
	 * close.
	 */
	static int timer = 0;
	public static ShapsGenrator continueBackground,disableButton;
	private static Table spendDiamonds,continueTitle,timerBackground,noThanksButton,earnDiamonds,buyDiamonds;
	static TextMaker timerText;
	static final float TIME = 0.3f;
	/**
	 * Static, so a new panel overwrites the previous one's position and width for every caller.
	 */
	static float x,y,height,gameWidth;
	public ContinuScreen(float midPointX,float LOGO_Y,float gameWidth){
		
		// Main Background
		x = midPointX;
		y = LOGO_Y;
		this.gameWidth = gameWidth;
		float backgroundHeight;
		// The panel height fraction depends on the screen ratio: 0.63 for 2:3, 0.70 for 3:4, 0.55
		// otherwise; a height of 800 at 2:3 gives 504.
		if((Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3) ){
			backgroundHeight = PlayScreen.getHeight()*0.63f;
		}else if((Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4)){
			backgroundHeight = PlayScreen.getHeight()*0.70f;
		}else{
			backgroundHeight = PlayScreen.getHeight()*0.55f;
		}
		float backgroundWidht = gameWidth*0.8f;
		// All three branches centre the panel horizontally at 0.1 of the game width and vertically
		// within the play height, differing only in the extra downward offset (30, 20 or 55).
		if((Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3) ){
			continueBackground = new ShapsGenrator(34, 155, 185, 1, (gameWidth-backgroundWidht)/2, (PlayScreen.getHeight()-backgroundHeight)/2 - 30, backgroundWidht, backgroundHeight);
			continueBackground.align(Align.left | Align.bottom);
		}else if((Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4)){
			continueBackground = new ShapsGenrator(34, 155, 185, 1, (gameWidth-backgroundWidht)/2, (PlayScreen.getHeight()-backgroundHeight)/2 - 20, backgroundWidht, backgroundHeight);
			continueBackground.align(Align.left | Align.bottom);
		}else{
			continueBackground = new ShapsGenrator(34, 155, 185, 1, (gameWidth-backgroundWidht)/2, (PlayScreen.getHeight()-backgroundHeight)/2 - 55, backgroundWidht, backgroundHeight);
			continueBackground.align(Align.left | Align.bottom);
		}
		// Continue Title Image
		continueTitle = new Table();
		Image continueLogo = new Image(AssetLoader.continueTitle);
		continueTitle.align(Align.center);
		continueTitle.setX(midPointX);
		// Every later widget's y is derived from the one before it (+44, +75, +81, +52, +52, +52),
		// so moving the background moves the whole stack.
		continueTitle.setY(continueBackground.getY() + 44);
		// Height is the image height scaled by the same factor as the width, keeping the logo's
		// aspect ratio; the buttons below use the same formula.
		continueTitle.add(continueLogo).width(gameWidth*0.6f).height(continueLogo.getHeight()*gameWidth*0.6f/continueLogo.getWidth());
		
		// Timer Backgound Image
		timerBackground = new Table();
		Image timerBCKImage = new Image(AssetLoader.timerBCK);
		float timerBCKWidth = gameWidth*0.17f;
		float timerBCKHeight = timerBCKImage.getHeight()*gameWidth*0.17f/timerBCKImage.getWidth();
		timerBackground.align(Align.center);
		timerBackground.setX(midPointX);
		timerBackground.setY(continueTitle.getY() + 75);
		timerBackground.add(timerBCKImage).width(timerBCKWidth).height(timerBCKHeight);
		
		// The runnable fires on the first stage act after the badge is added, so the countdown
		// text and its value of 5 exist only from then; closeContinue calls timerText.remove() and
		// needs this to have happened first.
		timerBackground.addAction(Actions.run(new Runnable() {
			
			@Override
			public void run() {
				timer = 5;
				timerText = new TextMaker("font/text.fnt",AssetLoader.texture,timer+"");
				timerText.setWrapWidth(gameWidth);
				timerText.setxPos(0);
				// Places the text 2.4 digit-heights below the badge's y, measured with the play
				// screen's layout for the glyph "0".
				timerText.setyPos(timerBackground.getY() - 2.4f*timerText.getHeight(PlayScreen.getLayout(),"0"));
				timerText.setTextScale(0.28f,0.28f);
				timerText.setHalignment(Align.center);
				timerText.setTextColor(255f, 255f, 255f, 1);
				PlayScreen.getPlayStage().addActor(timerText);
			}
		}));
		
		// Spend diamonds button 
		spendDiamonds = new Table();
		Image spend = new Image(AssetLoader.spend100);
		float spendDiamondsButtonWidth = gameWidth*0.65f;
		float spendDiamondsButtonHeight = spend.getHeight()*gameWidth*0.65f/spend.getWidth();
		spendDiamonds.align(Align.center);
		spendDiamonds.setX(midPointX);
		spendDiamonds.setY(timerBackground.getY() + 81);
		spendDiamonds.add(spend).width(spendDiamondsButtonWidth).height(spendDiamondsButtonHeight);
		spendDiamonds.setTouchable(Touchable.enabled);
		spendDiamonds.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("Spend button clicked");
				
				// Resuming costs 100 diamonds; the panel is closed with HOLD before the count is
				// cut, and the play screen's counter and label are refreshed from the saved value.
				if((PreferencesLoader.getDiamondsCount() >= 100)){
					Util.playSound(AssetLoader.button, 1.0f);
					closeContinue(GameState.HOLD);
					PreferencesLoader.setDiamondsCount(PreferencesLoader.getDiamondsCount() - 100);
					PlayScreen.diamondsCounter = PreferencesLoader.getDiamondsCount();
					PlayScreen.diamondsCollectedText.setTextString(PlayScreen.diamondsCounter+"");
					// Tells the listener manager the saved diamond count changed, tagging the call
					// with the source "continueButton".
					Commander.listenerManager.call(ListenerManager.ListenerType.UPDATE_PARSE, "continueButton");
				}else{
					System.out.println("tester tester check");
					// With too few diamonds the panel stays up, the game is set to the POUSE state
					// and a message is shown.
					PlayScreen.setCurrentState(GameState.POUSE);
					Util.playSound(AssetLoader.button, 1.0f);
					Commander.listenerManager.call(ListenerManager.ListenerType.SHOWMESSAGE, "YOU DON'T HAVE ENOUGH DIAMONDS");
				}
			}
		});
		// An overlay the same size and position as the spend button, drawn at 0.85 alpha so it can
		// cover the button.
		disableButton = new ShapsGenrator(146, 225, 252, 1, midPointX, spendDiamonds.getY(),gameWidth*0.65f,spend.getHeight()*gameWidth*0.65f/spend.getWidth());
		disableButton.addAction(Actions.alpha(0.85f));
		disableButton.align(Align.center);
		// Buy diamonds button 
		buyDiamonds = new Table();
		Image buyDiamodsImage = new Image(AssetLoader.buyDiamond);
		float buyDiamodsButtonWidth = gameWidth*0.65f;
		float buyDiamodsButtonHeight = buyDiamodsImage.getHeight()*gameWidth*0.65f/buyDiamodsImage.getWidth();
		buyDiamonds.align(Align.center);
		buyDiamonds.setX(midPointX);
		buyDiamonds.setY(spendDiamonds.getY() + 52);
		buyDiamonds.add(buyDiamodsImage).width(buyDiamodsButtonWidth).height(buyDiamodsButtonHeight);
		
		buyDiamonds.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The open-store check stops repeated clicks from stacking extra stores on the
				// stage.
				if(!Store.getStoreOpened()){
					System.out.println("Buy Diamods button clicked");
					Util.playSound(AssetLoader.button, 1.0f);
					PlayScreen.setGameState(GameState.GETDIAMONDS);
					new Store(midPointX , LOGO_Y, gameWidth);
					// Records CONTINUE as the state the store was opened from.
					Store.setCallingState(GameState.CONTINUE);
					Store.addActores(PlayScreen.getPlayStage());
				}
			}
		});
		// Earn diamonds button 
		earnDiamonds = new Table();
		Image getDiamodsImage = new Image(AssetLoader.earnDiamonds);
		float getDiamodsButtonWidth = gameWidth*0.65f;
		float getDiamodsButtonHeight = getDiamodsImage.getHeight()*gameWidth*0.65f/getDiamodsImage.getWidth();
		earnDiamonds.align(Align.center);
		earnDiamonds.setX(midPointX);
		earnDiamonds.setY(buyDiamonds.getY() + 52);
		earnDiamonds.add(getDiamodsImage).width(getDiamodsButtonWidth).height(getDiamodsButtonHeight);
		earnDiamonds.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("Earn Diamods button clicked");
				Util.playSound(AssetLoader.button, 1.0f);
				// Moves to GETDIAMONDS and asks the listener manager to show the wall with an
				// empty payload.
				PlayScreen.setGameState(GameState.GETDIAMONDS);
				Commander.listenerManager.call(ListenerManager.ListenerType.SHOW_WALL, "");
			}
		});
		// No thanks button
		noThanksButton = new Table();
		Image noThanks = new Image(AssetLoader.noThanks);
		float restoreButtonWidth = gameWidth*0.65f;
		float restoreButtonHeight = noThanks.getHeight()*gameWidth*0.65f/noThanks.getWidth();
		noThanksButton.align(Align.center);
		noThanksButton.setX(midPointX);
		noThanksButton.setY(earnDiamonds.getY() + 52);
		noThanksButton.add(noThanks).width(restoreButtonWidth).height(restoreButtonHeight);
		noThanksButton.setTouchable(Touchable.enabled);
		noThanksButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("No Thanks button clicked");
				Util.playSound(AssetLoader.button, 1.0f);
				// Declining goes straight to GAMEOVER, which also shows the game-over menu.
				closeContinue(GameState.GAMEOVER);
			}
		});
		

	}
	/**
	 * Removes every panel widget and sets the next state; GAMEOVER shows the menu, HOLD resets the
	 * plane, birds, speed and continue counters so play can resume.
	 */
	public static void closeContinue(GameState nextGameState){
		timer = 0;
		// Removes each widget from whatever stage holds it, so the panel can be rebuilt and added
		// again later.
		timerText.remove();
		continueBackground.remove();
		continueTitle.remove();
		timerBackground.remove();
		spendDiamonds.remove();
		noThanksButton.remove();
		earnDiamonds.remove();
		buyDiamonds.remove();
		disableButton.remove();
		spendDiamonds.remove();
		PlayScreen.setGameState(nextGameState);
		if(nextGameState == GameState.GAMEOVER){
			PlayScreen.showMenu(GameState.GAMEOVER);
		}else if(nextGameState==GameState.HOLD){
			// The HOLD branch undoes the crash: bird scale, smoke, plane rotation and position, and
			// speed are restored from tempSpeed.
			for(int i = 0; i < PlayScreen.birds.length; i ++) {
				PlayScreen.birds[i].setScale(1f);
			}
			PlayScreen.didMove = false;
			PlayScreen.smokeParticles.remove();
			PlayScreen.getPlane().clearActions();
			PlayScreen.getPlane().setRotation(0);
			PlayScreen.getPlane().setY(PlayScreen.roadTopPart.getY()/2);
			PlayScreen.getPlayStage().addActor(PlayScreen.getGasParticles());
			PlayScreen.gameSpeed = PlayScreen.tempSpeed;
			PlayScreen.setDiamondsType(SpecialDiamonds.GETREADY);
			PlayScreen.continueTimeCounter = 0;
			PlayScreen.continueTimeOut = 0;
			
		}
	}
	/**
	 * Each call takes one second off; starting from 5, the fifth call reaches 0 and closes the
	 * panel as GAMEOVER.
	 */
	public static void setTimerText(){
		timer--;
		timerText.setTextString(timer+"");
		if(timer <= 0){
			closeContinue(GameState.GAMEOVER);
		}
	}
	public static void setTimer(int time){
		timer = time;
	}
	public static int getTimer(){
		return timer;
	}
	/**
	 * Adds the widgets back to front, so the overlay sits above the spend button and the lower
	 * buttons stack on top.
	 */
	public static void addActores(Stage stage){
		stage.addActor(continueBackground);
		stage.addActor(continueTitle);
		stage.addActor(timerBackground);
		stage.addActor(spendDiamonds);
		stage.addActor(disableButton);
		// Runs after the overlay is added to the stage, so its visibility and order change on the
		// stage it is now part of.
		ContinuScreen.removeFadeOut();
		stage.addActor(earnDiamonds);
		stage.addActor(buyDiamonds);
		stage.addActor(noThanksButton);
		
		
	}
	/**
	 * Both branches hide the overlay and send it behind its siblings.
	 */
	public static void removeFadeOut(){
		if((PreferencesLoader.getDiamondsCount() >= 100)){
			disableButton.setVisible(false);
			disableButton.toBack();
		}else{
			disableButton.setVisible(false);
			disableButton.toBack();
		}
	
	}
}
