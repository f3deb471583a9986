// Stand-in for Play Games' PlayerStats: what the store can tell, -1 for the rest.
package com.google.android.gms.games.stats;

public class PlayerStats {
    public static final float UNSET_VALUE = -1.0f;

    private final int numberOfSessions;
    private final int numberOfPurchases;

    public PlayerStats(int numberOfSessions, int numberOfPurchases) {
        this.numberOfSessions = numberOfSessions;
        this.numberOfPurchases = numberOfPurchases;
    }

    public float getAverageSessionLength() {
        return UNSET_VALUE;
    }

    public int getDaysSinceLastPlayed() {
        return -1;
    }

    public int getNumberOfPurchases() {
        return numberOfPurchases;
    }

    public int getNumberOfSessions() {
        return numberOfSessions;
    }

    public float getSessionPercentile() {
        return UNSET_VALUE;
    }

    public float getSpendPercentile() {
        return UNSET_VALUE;
    }

    public int describeContents() {
        return 0;
    }

    public boolean isDataValid() {
        return true;
    }
}
