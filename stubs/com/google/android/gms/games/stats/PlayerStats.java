// Stand-in for Play Games' PlayerStats: what the store can tell, -1 for the rest.
package com.google.android.gms.games.stats;

public class PlayerStats {
    private final int numberOfSessions;
    private final int numberOfPurchases;

    public PlayerStats(int numberOfSessions, int numberOfPurchases) {
        this.numberOfSessions = numberOfSessions;
        this.numberOfPurchases = numberOfPurchases;
    }

    /**
     * This and the other three float or day getters always give -1, the unset value in Play Games.
     */
    public float getAverageSessionLength() {
        return -1;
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
        return -1;
    }

    public float getSpendPercentile() {
        return -1;
    }

    public int describeContents() {
        return 0;
    }

    public boolean isDataValid() {
        return true;
    }
}
