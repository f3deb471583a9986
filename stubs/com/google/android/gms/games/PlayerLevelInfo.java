// Stand-in for Play Games' PlayerLevelInfo; the store keeps no levels.
package com.google.android.gms.games;

public class PlayerLevelInfo {
    public PlayerLevel currentLevel;
    public PlayerLevel nextLevel;
    public long currentXpTotal;
    public long lastLevelUpTimestamp;

    public PlayerLevel getCurrentLevel() {
        return currentLevel;
    }

    public long getCurrentXpTotal() {
        return currentXpTotal;
    }

    public long getLastLevelUpTimestamp() {
        return lastLevelUpTimestamp;
    }

    public PlayerLevel getNextLevel() {
        return nextLevel;
    }

    public boolean isMaxLevel() {
        return nextLevel == null;
    }
}
