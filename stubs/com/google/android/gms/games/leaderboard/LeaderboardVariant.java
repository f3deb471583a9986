// Stand-in for Play Games' LeaderboardVariant: the player's standing in one time span and collection.
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
    public final int timeSpan;
    public final int collection;
    public final long numScores;
    /** The player's rank, or -1 with no score. */
    public final long playerRank;
    public final long rawPlayerScore;

    public LeaderboardVariant(int timeSpan, int collection, long numScores, long playerRank, long rawPlayerScore) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.numScores = numScores;
        this.playerRank = playerRank;
        this.rawPlayerScore = rawPlayerScore;
    }

    public int getCollection() {
        return collection;
    }

    public String getDisplayPlayerRank() {
        return hasPlayerInfo() ? String.valueOf(playerRank) : null;
    }

    public long getRawPlayerScore() {
        return rawPlayerScore;
    }

    public long getNumScores() {
        return numScores;
    }

    public long getPlayerRank() {
        return playerRank;
    }

    /**
     * Always null here; Play Games gives the tag stored with the player's score.
     */
    public String getPlayerScoreTag() {
        return null;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public String getDisplayPlayerScore() {
        return hasPlayerInfo() ? String.valueOf(rawPlayerScore) : null;
    }

    public boolean hasPlayerInfo() {
        return playerRank > 0;
    }
}
