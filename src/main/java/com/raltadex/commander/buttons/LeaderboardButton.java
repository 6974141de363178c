/*
 * A StartButton drawing AssetLoader.leaderboard, scaled to width at its own aspect ratio.
 */
package com.raltadex.commander.buttons;

import com.raltadex.commander.helpers.AssetLoader;

public class LeaderboardButton extends StartButton {
	public LeaderboardButton(float x, float y, float width) {
		super(x, y, width, AssetLoader.leaderboard);
	}
}
