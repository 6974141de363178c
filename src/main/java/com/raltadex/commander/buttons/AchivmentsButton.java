/*
 * A StartButton drawing AssetLoader.achivments, scaled to width at its aspect ratio.
 */
package com.raltadex.commander.buttons;

import com.raltadex.commander.helpers.AssetLoader;

public class AchivmentsButton extends StartButton {
	public AchivmentsButton(float x, float y, float width) {
		super(x, y, width, AssetLoader.achivments);
	}
}
