// Stand-in for Play Games' SnapshotMetadata: one saved game's description.
package com.google.android.gms.games.snapshot;

import android.net.Uri;
import android.os.Build;

import com.google.android.gms.common.data.InMemoryParcelable;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;

public class SnapshotMetadata extends InMemoryParcelable {
    public final String snapshotId;
    public final String uniqueName;
    public final Game game;
    public final Player owner;
    public String description;
    public float coverImageAspectRatio;
    public long lastModifiedTimestamp;

    public SnapshotMetadata(String snapshotId, String uniqueName, Game game, Player owner) {
        this.snapshotId = snapshotId;
        this.uniqueName = uniqueName;
        this.game = game;
        this.owner = owner;
        this.lastModifiedTimestamp = System.currentTimeMillis();
    }

    public float getCoverImageAspectRatio() {
        return coverImageAspectRatio;
    }

    public Uri getCoverImageUri() {
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceName() {
        // The model of the device running now, where Play Games names the device that last wrote
        // the snapshot.
        return Build.MODEL;
    }

    public Game getGame() {
        return game;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    public Player getOwner() {
        return owner;
    }

    public long getPlayedTime() {
        return -1;
    }

    public long getProgressValue() {
        return -1;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getTitle() {
        return uniqueName;
    }

    /**
     * Always false here, unlike Play Games, which reports pending uploads.
     */
    public boolean hasChangePending() {
        return false;
    }
}
