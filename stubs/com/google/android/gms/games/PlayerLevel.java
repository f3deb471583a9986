// Stand-in for Play Games' PlayerLevel; the store keeps no levels, so nothing makes one.
package com.google.android.gms.games;

public class PlayerLevel {
    public int getLevelNumber() {
        return 0;
    }

    public long getMaxXp() {
        return 0;
    }

    public long getMinXp() {
        return 0;
    }
}
