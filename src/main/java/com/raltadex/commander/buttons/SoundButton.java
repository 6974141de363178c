package com.raltadex.commander.buttons;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;

/**
 * Shows the On image while sound is on and the Off image while it is off; the click handler swaps
 * the two in the one cell.
 */
public class SoundButton extends Table {
	Image buttonImageOn = new Image(AssetLoader.soundOn);
	Image buttonImageOff = new Image(AssetLoader.soundOff);
	public SoundButton(float x, float y, float width) {
		align(Align.center);
		setTransform(true);
		setX(x);
		setY(y);
		// The setting is read only once, at construction; later changes need the click handler to
		// swap the image.
		Image shown = PreferencesLoader.getSound() ? buttonImageOn : buttonImageOff;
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
