// Stand-in for Play Games' Player: an id and a display name.
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    public final String playerId;
    public final String displayName;

    public Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public long getLastPlayedWithTimestamp() {
        return -1;
    }

    public long getRetrievedTimestamp() {
        // Always -1 here. Play Games gives the time the player record was last updated locally.
        return -1;
    }

    public Uri getBannerImageLandscapeUri() {
        return null;
    }

    public Uri getBannerImagePortraitUri() {
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }

    public PlayerLevelInfo getLevelInfo() {
        return null;
    }

    public String getName() {
        return displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getTitle() {
        return null;
    }

    public boolean isMuted() {
        return false;
    }

    public boolean hasHiResImage() {
        return false;
    }

    public boolean hasIconImage() {
        return false;
    }
}
