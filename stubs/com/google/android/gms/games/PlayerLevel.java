// Stand-in for Play Games' PlayerLevel.
package com.google.android.gms.games;

public class PlayerLevel {
    public final int levelNumber;
    public final long minXp;
    public final long maxXp;

    public PlayerLevel(int levelNumber, long minXp, long maxXp) {
        this.levelNumber = levelNumber;
        this.minXp = minXp;
        this.maxXp = maxXp;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public long getMaxXp() {
        return maxXp;
    }

    public long getMinXp() {
        return minXp;
    }
}
