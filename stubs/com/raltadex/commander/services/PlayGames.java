package com.raltadex.commander.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Games services (leaderboard and achievements), which can't be had
 * here. It shows nothing; it records and logs what the game asks of it.
 */
public class PlayGames {
    public long submittedScore = -1;
    public int leaderboardShown, achievementsShown;
    public final List<String> unlocked = new ArrayList<String>();

    public void submitScore(long score) {
        System.out.println("PlayGames: score " + score);
        submittedScore = score;
    }

    public void showLeaderboard() {
        System.out.println("PlayGames: leaderboard");
        leaderboardShown++;
    }

    public void showAchievements() {
        System.out.println("PlayGames: achievements");
        achievementsShown++;
    }

    public void unlock(String achievementId) {
        System.out.println("PlayGames: unlock " + achievementId);
        unlocked.add(achievementId);
    }
}
