// Stand-in for Play Games' Achievement: a definition and the player's progress on it.
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;

    public final String achievementId;
    public final String name;
    public final int type;
    public final int totalSteps;
    public int state;
    public int currentSteps;
    public long lastUpdatedTimestamp = -1;
    public Player player;

    public Achievement(String achievementId, String name, int type, int totalSteps, int state) {
        this.achievementId = achievementId;
        this.name = name;
        this.type = type;
        this.totalSteps = totalSteps;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    /**
     * Steps are plain decimals, without Play Games' locale formatting.
     */
    public String getFormattedCurrentSteps() {
        return String.valueOf(currentSteps);
    }

    public String getFormattedTotalSteps() {
        return String.valueOf(totalSteps);
    }

    public int getState() {
        return state;
    }

    /**
     * XP is always 0 here, and the description and image URIs are null. Play Games returns the
     * values defined for the achievement.
     */
    public long getXpValue() {
        return 0;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getDescription() {
        return null;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return player;
    }

    public Uri getRevealedImageUri() {
        return null;
    }

    public Uri getUnlockedImageUri() {
        return null;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }
}
