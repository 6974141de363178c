/*
 * A scene2d table holding one buy-planes image, placed at the given position and scaled to the
 * given width with its aspect ratio kept.
 */
package com.raltadex.commander.buttons;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raltadex.commander.helpers.AssetLoader;

public class BuyPlanesButton extends Table {
	Image buttonImage = new Image(AssetLoader.buyPlanes);
	float x;
	float y;
	float width;
	float height;
	public BuyPlanesButton(float x,float y, float width) {
		align(Align.center);
		this.x = x;
		this.y = y;
		this.width = width;
		// Scales the texture's height by the same factor as its width, so a 200x100 image asked
		// for at width 300 gets height 150.
		height = width*buttonImage.getHeight() / (buttonImage.getWidth());
		setTransform(true);
		setX(this.x);
		setY(this.y);
		add(buttonImage).width(this.width).height(height);
	}
	public Image getButtonImageOn() {
		return buttonImage;
	}
	public void setButtonImageOn(Image buttonImageOn) {
		this.buttonImage = buttonImageOn;
	}
}
