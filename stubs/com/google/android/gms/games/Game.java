// Stand-in for Play Games' Game: the app that uses the store.
package com.google.android.gms.games;

import android.net.Uri;

public class Game {
    public final String applicationId;
    public final String displayName;

    public Game(String applicationId, String displayName) {
        this.applicationId = applicationId;
        this.displayName = displayName;
    }

    /**
     * Always true here, as are both multiplayer flags. Play Games reports the game's configured
     * settings.
     */
    public boolean areSnapshotsEnabled() {
        return true;
    }

    public int getAchievementTotalCount() {
        return GamesStore.get().achievements.size();
    }

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Always null, like the other text and image getters here.
     */
    public String getDescription() {
        return null;
    }

    public String getDeveloperName() {
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getFeaturedImageUri() {
        return null;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }

    public int getLeaderboardCount() {
        return GamesStore.get().leaderboards.size();
    }

    public String getPrimaryCategory() {
        return null;
    }

    public String getSecondaryCategory() {
        return null;
    }

    public String getThemeColor() {
        return null;
    }

    public boolean hasGamepadSupport() {
        return false;
    }

    public boolean isRealTimeMultiplayerEnabled() {
        return true;
    }

    public boolean isTurnBasedMultiplayerEnabled() {
        return true;
    }

    public boolean isMuted() {
        return false;
    }
}
