// Stand-in for Play Games' LeaderboardScoreBuffer: one page of ranked scores that remembers where it lies.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;
    /** Index of the page's first score in the ranking, and the page's size. */
    public final int pageStart;
    public final int pageSize;

    public LeaderboardScoreBuffer(List<LeaderboardScore> items, String leaderboardId, int timeSpan, int collection,
                                  int pageStart, int pageSize) {
        super(items);
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.pageStart = pageStart;
        this.pageSize = pageSize;
    }
}
