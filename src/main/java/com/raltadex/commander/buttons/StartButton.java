/*
 * Base of the menu buttons: one image in a centred, transformable table placed at (x, y).
 */
package com.raltadex.commander.buttons;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class StartButton extends Table {
	Image buttonImage;
	public StartButton(float x, float y, float width, TextureRegion region) {
		buttonImage = new Image(region);
		align(Align.center);
		setTransform(true);
		setX(x);
		setY(y);
		// The height keeps the image's aspect ratio: a 200×100 region at width 100 gets a height
		// of 50.
		add(buttonImage).width(width).height(width * buttonImage.getHeight() / buttonImage.getWidth());
	}
}
