// Stand-in for Play Games' LeaderboardScore: one player's best score and, once listed, its rank.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
    public final Player scoreHolder;
    public final long rawScore;
    public final long timestampMillis;
    public long rank = -1;

    public LeaderboardScore(Player scoreHolder, long rawScore, long timestampMillis) {
        this.scoreHolder = scoreHolder;
        this.rawScore = rawScore;
        this.timestampMillis = timestampMillis;
    }

    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    /**
     * Rank and score are plain decimals, without the formatting Play Games applies.
     */
    public String getDisplayScore() {
        return String.valueOf(rawScore);
    }

    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public Player getScoreHolder() {
        return scoreHolder;
    }

    public String getScoreHolderDisplayName() {
        return scoreHolder.getDisplayName();
    }

    /**
     * The holder's images and the score tag are always null here.
     */
    public Uri getScoreHolderHiResImageUri() {
        return null;
    }

    public Uri getScoreHolderIconImageUri() {
        return null;
    }

    public String getScoreTag() {
        return null;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
