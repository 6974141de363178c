package com.raltadex.commander.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

/** Set the screen size for the game.
 */
public class SetScreen {
	/**
	 * Read once at construction; later window resizes do not update these values.
	 */
	private float screenWidth = Gdx.graphics.getWidth();
	private float screenHeight = Gdx.graphics.getHeight();

	/**
	 * The constructor does not change this, so getGameWidth returns 416 whatever width was passed
	 * in.
	 */
	private float gameWidth = 416f;

	private float gameHeight;

	private int midPointY;
	private int midPointX;

	private OrthographicCamera camera;
	private SpriteBatch batcher;
	protected Viewport viewport;

	public SetScreen(final int width) {

		/*
		 * Set the game width and height, the game screen measurements.
		 */
		gameHeight = screenHeight / (screenWidth / width);

		midPointY = (int) (gameHeight / 2);
		midPointX = width / 2;

		camera = new OrthographicCamera(width, gameHeight);
		camera.position.set(width / 2, gameHeight / 2f, 0);
		// setToOrtho(true, ...) makes y grow downwards over the game size, centred as set above.
		camera.setToOrtho(true, width, gameHeight);
		camera.update();
		
		batcher = new SpriteBatch();

	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	public SpriteBatch getBatcher() {
		return batcher;
	}

	/**
	 * viewport is never assigned here, so this returns null unless a subclass sets it.
	 */
	public Viewport getViewport() {
		return viewport;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public int getMidPointX() {
		return midPointX;
	}

	public float getGameHeight() {
		return gameHeight;
	}

	public float getGameWidth() {
		return gameWidth;
	}

	public float getScreenWidth() {
		return screenWidth;
	}

	public float getScreenHeight() {
		return screenHeight;
	}
}
