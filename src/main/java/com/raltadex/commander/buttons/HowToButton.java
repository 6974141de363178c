/*
 * A StartButton drawing AssetLoader.howTo, scaled to width at its aspect ratio.
 */
package com.raltadex.commander.buttons;

import com.raltadex.commander.helpers.AssetLoader;

public class HowToButton extends StartButton {
	public HowToButton(float x, float y, float width) {
		super(x, y, width, AssetLoader.howTo);
	}
}
