// Stand-in for Play Games' PlayerLevelInfo; the store keeps no levels, so nothing makes one.
package com.google.android.gms.games;

public class PlayerLevelInfo {
    public PlayerLevel getCurrentLevel() {
        return null;
    }

    public long getCurrentXpTotal() {
        return 0;
    }

    public long getLastLevelUpTimestamp() {
        return 0;
    }

    public PlayerLevel getNextLevel() {
        return null;
    }

    public boolean isMaxLevel() {
        return true;
    }
}
