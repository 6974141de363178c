package com.raltadex.commander.buttons;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;

/**
 * Shows the On image while music is on and the Off image while it is off; the click handler swaps
 * the two in the one cell.
 */
public class MusicButton extends Table {
	Image buttonImageOn = new Image(AssetLoader.musicOn);
	Image buttonImageOff = new Image(AssetLoader.musicOff);
	public MusicButton(float x, float y, float width) {
		align(Align.center);
		setTransform(true);
		setX(x);
		setY(y);
		// The setting is read only once, at construction; later changes need the click handler to
		// swap the image.
		Image shown = PreferencesLoader.getMusic() ? buttonImageOn : buttonImageOff;
		// Height keeps the shown image's aspect ratio at the given width.
		add(shown).width(width).height(width * shown.getHeight() / shown.getWidth());
	}
	public Image getButtonImageOn() {
		return buttonImageOn;
	}
	public Image getButtonImageOff() {
		return buttonImageOff;
	}
}
