/*
 * Builds an "unlock new planes" popup from a background, a title, a rotating glow, a plane image
 * that grows into view, a button that opens the plane store, a close button and a hangar image.
 * The constructor creates every actor and stores it in a static field. addActores then puts them
 * on a stage, and closeHangar removes them, so both work on the most recently built popup and need
 * the constructor to have run first. The storeOpen flag is set on construction and cleared on
 * close. Whether the hangar image is added and removed depends on the same device-ratio check in
 * both static methods.
 */
package com.raltadex.commander.store;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.screens.PlayScreen;
import com.raltadex.commander.ui.ShapsGenrator;
import com.raltadex.commander.ui.TextMaker;
import com.raltadex.commander.utils.Util;

public class NewPlane extends Table{
    private static Table closeStore;
    /**
     * Set true by the constructor and false by closeHangar, and read through getStoreOpened.
     */
    private static boolean storeOpen = false;
    private static Table glow, plane,selectButton, hangarImage;
    public static ShapsGenrator hangarBackground;
    public static TextMaker payText, pageTitle;
    static Image select;
    /**
     * gameWidth is kept so the static methods can repeat the device-ratio check that decides
     * whether hangarImage belongs on the stage.
     */
    static float x,y,gameWidth,height;
	/**
	 * Builds the actors but adds none of them to a stage, so addActores must follow. midPointX is
	 * the X of the glow and the select button, and LOGO_Y is only passed on to PlaneStore.
	 */
	public NewPlane(final float midPointX, final float LOGO_Y,final float gameWidth) {
		storeOpen = true;
		Util.playSound(AssetLoader.buy, 1.0f);
		x = midPointX;
		y = LOGO_Y;
		NewPlane.gameWidth = gameWidth;
		// The background spans the full game width and screen height. The centring offsets in the
		// 2:3 and 3:4 branches therefore come to (gameWidth - gameWidth) / 2 = 0, so every branch
		// places it at the origin.
		float backgroundWidht = gameWidth * 1f;
		float backgroundHeight = PlayScreen.getHeight() *1f;
		if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3){
		     hangarBackground = new ShapsGenrator(119f,218f,251f,1f,(gameWidth - backgroundWidht) / 2 , (PlayScreen.getHeight() - backgroundHeight) / 2,backgroundWidht, backgroundHeight);
		     hangarBackground.align(Align.bottom | Align.left);
		}else if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4){
			 hangarBackground = new ShapsGenrator(119f,218f,251f,1f,(gameWidth - backgroundWidht) / 2 , (PlayScreen.getHeight() - backgroundHeight) / 2,backgroundWidht, backgroundHeight);
		     hangarBackground.align(Align.bottom | Align.left);
		}else {
	         hangarBackground = new ShapsGenrator(119f,218f,251f,1f,0,0,backgroundWidht, backgroundHeight);
             hangarBackground.align(Align.bottom | Align.left);
		}
		
        pageTitle = new TextMaker("font/text.fnt", AssetLoader.texture, "unlock\nnew planes".toUpperCase());
        pageTitle.setWrapWidth(gameWidth * 1f);
        pageTitle.setxPos(0f);
        pageTitle.setyPos(hangarBackground.getY() + 73f);
        pageTitle.setTextScale(0.3f, 0.3f);
        pageTitle.setHalignment(Align.center);
        pageTitle.setTextColor(255f, 255f, 255f, 1.0f);
		
		glow = new Table();
		final Image glowImage = new Image(AssetLoader.glow);
		glow.setTouchable(Touchable.disabled);
        glow.align(Align.center);
        glow.setX(midPointX);
        // The glow sits 330 above the title by default, 300 above it on 3:4 screens and 290 above
        // it on 2:3 screens.
        glow.setY(pageTitle.getY() + 330);
        if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4){
        glow.setY(pageTitle.getY() + 300);
        }else if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3){
        glow.setY(pageTitle.getY() + 290);
        }
        // The width is 60% of the game width and the height keeps the image's aspect ratio. For a
        // 480-wide game and a 200x100 image, the width is 288 and the height is 100 * 288 / 200 =
        // 144.
        glow.add(glowImage).width(gameWidth * .60f).height(glowImage.getHeight() * gameWidth*.60f/ glowImage.getWidth());
        // Transform must be enabled for the rotation and scale actions to affect a Table's
        // children.
        glow.setTransform(true);
        // Swings between -30 and 30 degrees, taking 1.9 seconds each way, and repeats endlessly.
        glow.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-30, 1.9f, Interpolation.linear),
        		Actions.rotateTo(30, 1.9f, Interpolation.linear))));
        
        plane = new Table();
        final Image planeImage = new Image(AssetLoader.unlockedPlane);
        plane.setTouchable(Touchable.disabled);
        plane.align(Align.center);
        // Copies the glow's position after the glow's Y has been chosen, so the plane follows the
        // ratio adjustment and is drawn over the glow.
        plane.setX(glow.getX());
        plane.setY(glow.getY());
        plane.add(planeImage).width(gameWidth * .40f).height(planeImage.getHeight() * gameWidth*.40f/ planeImage.getWidth());
        plane.setTransform(true);
        // Starts at a tenth of its size and grows to full size over one second, overshooting
        // slightly with swingOut.
        plane.addAction(Actions.sequence(Actions.scaleTo(0.1f,0.1f), Actions.scaleTo(1, 1, 1f, Interpolation.swingOut)));
        
        selectButton = new Table();
        select = new Image(AssetLoader.payButton);
        selectButton.align(Align.center);
        selectButton.setX(midPointX);
        // The button sits 200 above the glow, or 160 above it on 3:4 and 2:3 screens.
        selectButton.setY(glow.getY() + 200);
        if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_3_4){
        	selectButton.setY(glow.getY() + 160);	
            }else if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_2_3){
            	selectButton.setY(glow.getY() + 160);
            }
        // The width is 92% of the game width on 16:9 screens and 93% elsewhere, with the height
        // scaled by the image's aspect ratio.
        if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) == Util.DeviceRatio.RATIO_16_9){
        	selectButton.add(select).width(gameWidth * .92f).height(select.getHeight() * gameWidth*.92f/ select.getWidth());
        }else {
        	selectButton.add(select).width(gameWidth * .93f).height(select.getHeight() * gameWidth*.93f/ select.getWidth());
        }
        selectButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	System.out.println("select button clicked");
            	Util.playSound(AssetLoader.button, 1.0f);
            	// Closes this popup first, then opens a PlaneStore only if none is already open,
            	// so a second store is not created.
            	closeHangar();
            	if(!PlaneStore.getStoreOpened()){
            	       System.out.println("Buy Planes button clicked");
            	       new PlaneStore(midPointX,LOGO_Y,gameWidth);
            	        PlaneStore.addActores(PlayScreen.getPlayStage());
            	    }
            }
        });
        payText = new TextMaker("font/text.fnt", AssetLoader.texture, "go to hangar".toUpperCase());
        payText.setWrapWidth(gameWidth * 1f);
        payText.setxPos(0f);
        // Placed below the button's Y by the height of the string "0" plus 2.5.
        payText.setyPos(selectButton.getY() - payText.getHeight(PlayScreen.getLayout(), "0") - 2.5f);
        payText.setTextScale(0.2f, 0.2f);
        payText.setHalignment(Align.center);
        payText.setTextColor(255f, 255f, 255f, 1.0f);
        
        closeStore = new Table();
        final Image closeStoreImage = new Image(AssetLoader.closeImage);
        // A 40x40 table placed 45 in from the right edge and 7 above the background's bottom.
        closeStore.setSize(40, 40);
        closeStore.align(Align.center);
        closeStore.setX(gameWidth - 45);
        closeStore.setY(hangarBackground.getY() + 7);
        // The image is 6% of the game width, with its height kept in proportion.
        closeStore.add(closeStoreImage).width(gameWidth * .06f).height(closeStoreImage.getHeight() * gameWidth*.06f/ closeStoreImage.getWidth());
        closeStore.setTouchable(Touchable.enabled);
        closeStore.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	System.out.println("Close button clicked");
            	Util.playSound(AssetLoader.button, 1.0f);
            	closeHangar();
            }
        });
        
       
        hangarImage  = new Table();
        final Image image = new Image(AssetLoader.hangar);
        hangarImage.align(Align.top | Align.left);
        hangarImage.setX(0);
        // Its Y is the screen height, the top edge. It is only placed on the stage when the ratio
        // is not 3:4.
        hangarImage.setY(PlayScreen.getHeight());
        hangarImage.add(image).width(gameWidth * 1f).height(image.getHeight() * gameWidth*1f/ image.getWidth());
	}
	/**
	 * Removes each actor from its parent and clears storeOpen. It reads the static fields, so it
	 * needs the constructor to have run. hangarImage is skipped on 3:4 screens, matching
	 * addActores, which never adds it there.
	 */
	public static void closeHangar() {
		storeOpen = false;
		hangarBackground.remove();
		closeStore.remove();
		selectButton.remove();
		payText.remove();
		glow.remove();
		plane.remove();
		pageTitle.remove();
		if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) != Util.DeviceRatio.RATIO_3_4){
			hangarImage.remove();	
		}
       
	}
	public static boolean getStoreOpened(){
        return storeOpen;
    }
	  /**
	   * Adds the actors in draw order, with the background first and the glow and plane last, so
	   * the plane is drawn above the glow. It then brings PlayScreen's star counter and diamond
	   * text in front of the whole popup.
	   */
	  public static void addActores(Stage stage) {
			stage.addActor(hangarBackground);
			if(Util.deviceRatio(gameWidth, PlayScreen.getHeight()) != Util.DeviceRatio.RATIO_3_4){
				stage.addActor(hangarImage);
			}
			stage.addActor(selectButton);
	    	stage.addActor(closeStore);
	    	stage.addActor(payText);
	    	stage.addActor(pageTitle);
	    	stage.addActor(glow);
	    	stage.addActor(plane);
	    	PlayScreen.starCounterTable.toFront();
	    	PlayScreen.diamondsCollectedText.toFront();
	    }

}
