/*
 * Shows the opening splash screen. On show it picks ad visibility from the free-version preference
 * and stacks the logo above its text on a white stage. It then runs one chained action that plays
 * a sound, bounces the logo, wobbles the text and notifies the listener manager, and after a fade
 * it replaces itself with a PlayScreen. The stage and batch come from the SetScreen base, which is
 * sized to a 416-unit width, and hide disposes them.
 */
package com.raltadex.commander.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.raltadex.commander.Commander;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;

/**
 * The Splashscreen shown at the start of the game, moves the logo and
 * rotates the logo text.
 */
public class SplashScreen extends SetScreen implements Screen {

	private Commander game;

	/**
	 * These are local copies of the base-class values; screenWidth and screenHeight are filled
	 * from the game size, not the device size.
	 */
	private float screenWidth;
	private float screenHeight;
	private float gameWidth;
	private float gameHeight;
	private int midPointY;
	private int midPointX;
	
	private Table logoTable;
	private Table logoTextTable;
	private Stage splashStage;

	private OrthographicCamera camera;
	private SpriteBatch batcher;
	protected Viewport viewport;

	public SplashScreen(Commander game) {
		super(416);
		this.game = game;

		camera = getCamera();
		batcher = getBatcher();
		viewport = getViewport();

		midPointY = getMidPointY();
		midPointX = getMidPointX();
		gameHeight = getGameHeight();
		gameWidth = getGameWidth();
		screenWidth = getGameWidth();
		screenHeight = getGameHeight();

		// Flips the base class's y-down camera back to y-up over the same game size, so the moveBy
		// of +10 below lifts the logo.
		camera.setToOrtho(false, gameWidth, gameHeight);

		splashStage = new Stage(new FitViewport(gameWidth, gameHeight, camera), batcher);
	}

	@Override
	public void render(float delta) {
		// Clears to white every frame, and the closing fade takes the actors toward this white.
		Gdx.gl.glClearColor(1, 1, 1, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		splashStage.act(delta);
		splashStage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		if (PreferencesLoader.getIsFreeVersion()) {
			Commander.listenerManager.call(ListenerManager.ListenerType.SHOWAD, "");
		} else {
			Commander.listenerManager.call(ListenerManager.ListenerType.HIDEAD, "");
		}
		
		logoTable= new Table();
		Image logo = new Image(AssetLoader.logo);
		logoTable.align(Align.center); 
        logoTable.setTransform(true);
		// The logo is 40% of the game width, 166.4 of 416, with its height scaled by its own
		// aspect, so a 200 by 100 image becomes 166.4 by 83.2.
		logoTable.add(logo).width(gameWidth * 0.4f)
				.height(logo.getHeight() * gameWidth * 0.4f / logo.getWidth());
        logoTable.setX( midPointX);
        logoTable.setY(midPointY + gameHeight * 0.032f);
       
        logoTextTable= new Table(); 
		Image logotext = new Image(AssetLoader.logoText);
        logoTextTable.setTransform(true);
		logoTextTable.add(logotext).width(gameWidth * 0.5f)
				.height(logotext.getHeight() * gameWidth * 0.5f / logotext.getWidth());
        logoTextTable.setX( midPointX);
        // Replaces the y set a few lines above, placing the logo by the text table's preferred
        // height instead.
        logoTable.setY(midPointY + (5 + logoTextTable.getPrefHeight() * 0.5f));
        // Places the text below the logo at the logo's y minus half of each table's preferred
        // height and a 10-unit gap.
        logoTextTable.setY(logoTable.getY() - logoTable.getPrefHeight() * 0.5f - logoTextTable.getPrefHeight() * 0.5f - 10);
        
        
        splashStage.addActor(logoTable);
        splashStage.addActor(logoTextTable);


        // The timeline from show is a 1 s wait, the sound, a 0.2 s bounce up and down, and then
        // the rotation started on the text table.
        logoTable.addAction(
        		Actions.sequence(
        			Actions.delay(1),
        			Actions.run(new Runnable() {
        				public void run () {
        					long soundId =  AssetLoader.hiccup.play();
        					AssetLoader.hiccup.setVolume(soundId, 1f);
        				}
        			}),
        			Actions.moveBy(0, 10, 0.1f, Interpolation.linear),
        			Actions.moveBy(0, -10, 0.1f, Interpolation.linear),
        			Actions.addAction(
        					Actions.sequence(
                                Actions.rotateTo(10, 0.1f, Interpolation.linear),
                                Actions.rotateTo(-5, 0.1f, Interpolation.linear),
                                Actions.rotateTo(0, 0.1f, Interpolation.linear)
            					), logoTextTable
        								)
        			,Actions.after(
        				Actions.run(new Runnable() {
        					public void run () {
        						// Reached about 1.2 s after show; the stage then waits 1 s and
        						// fades over 0.5 s, so the PlayScreen appears about 2.7 s in.
        						Commander.listenerManager.call(ListenerManager.ListenerType.UPDATE_PARSE, "create");
        						splashStage.addAction(
        				        		Actions.sequence(
        				        			Actions.delay(1),
        				        			Actions.fadeOut(0.5f),
            			        			Actions.run(new Runnable() {
            			        				public void run () {
            			        					((Game) Gdx.app.getApplicationListener()).setScreen(new PlayScreen(game));
            			        				}
            			        			})
           				        			));
        			
        					}
        				})
           				)
        			) 		
           );
              
	}

	@Override
	public void hide() {
		// Disposing here frees the stage and the batch as soon as another screen takes over.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		splashStage.dispose();
		batcher.dispose();
	}

}
