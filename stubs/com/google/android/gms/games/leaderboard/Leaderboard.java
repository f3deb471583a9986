// Stand-in for Play Games' Leaderboard: a definition, with the variant that its last load computed.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Game;

import java.util.ArrayList;
import java.util.List;

public class Leaderboard {
    public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;
    public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

    public final String leaderboardId;
    public final String displayName;
    public final int scoreOrder;
    public Game game;
    public List<LeaderboardVariant> variants = new ArrayList<>();

    public Leaderboard(String leaderboardId, String displayName, int scoreOrder) {
        this.leaderboardId = leaderboardId;
        this.displayName = displayName;
        this.scoreOrder = scoreOrder;
    }

    public int getScoreOrder() {
        return scoreOrder;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Game getGame() {
        return game;
    }

    /**
     * Always null here; Play Games gives the leaderboard's icon.
     */
    public Uri getIconImageUri() {
        return null;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public List<LeaderboardVariant> getVariants() {
        return variants;
    }
}
