// Stand-in for Play Games' LeaderboardsClient: ranks the store's scores and pages through them.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LeaderboardsClient extends StoreClient {
    /** loadMoreScores' direction back; any other goes on to the next page. */
    private static final int PAGE_PREV = 1;
    private static final int TIME_SPAN_ALL_TIME = 2;
    private static final int COLLECTION_PUBLIC = 0;

    LeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public static class LeaderboardScores {
        private final Leaderboard leaderboard;
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
            this.leaderboard = leaderboard;
            this.scores = scores;
        }

        public Leaderboard getLeaderboard() {
            return leaderboard;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        public void release() {
            scores.release();
        }
    }

    private Leaderboard find(String id) throws ApiException {
        return GamesStore.found(store.leaderboards.get(id), "leaderboard " + id);
    }

    /** The scores best first, ranked from 1; the leaderboard gets a variant with the player's standing. */
    private List<LeaderboardScore> ranking(Leaderboard leaderboard, int timeSpan, int collection) {
        // Every stored score is ranked, whatever the time span or collection, and those two only
        // label the variant. Play Games filters by both.
        List<LeaderboardScore> all = new ArrayList<>(
                store.scores.getOrDefault(leaderboard.getLeaderboardId(), Collections.emptyMap()).values());
        Comparator<LeaderboardScore> order = Comparator.comparingLong(LeaderboardScore::getRawScore);
        all.sort(leaderboard.getScoreOrder() == Leaderboard.SCORE_ORDER_LARGER_IS_BETTER ? order.reversed() : order);
        for (int i = 0; i < all.size(); i++) {
            all.get(i).rank = i + 1;
        }
        LeaderboardScore mine = mine(all);
        leaderboard.game = store.game;
        leaderboard.variants = Collections.singletonList(new LeaderboardVariant(timeSpan, collection, all.size(),
                mine == null ? -1 : mine.getRank(), mine == null ? -1 : mine.getRawScore()));
        return all;
    }

    private LeaderboardScore mine(List<LeaderboardScore> ranking) {
        for (LeaderboardScore score : ranking) {
            if (score.getScoreHolder().getPlayerId().equals(me.getPlayerId())) {
                return score;
            }
        }
        return null;
    }

    private LeaderboardScores page(String id, int timeSpan, int collection, int start, int size) throws ApiException {
        Leaderboard leaderboard = find(id);
        List<LeaderboardScore> all = ranking(leaderboard, timeSpan, collection);
        int from = Math.min(Math.max(start, 0), all.size());
        List<LeaderboardScore> rows = all.subList(from, Math.min(all.size(), from + size));
        return new LeaderboardScores(leaderboard, new LeaderboardScoreBuffer(rows, id, timeSpan, collection, from, size));
    }

    /**
     * Returns a Task here. In Play Games, submitScore returns nothing and submitScoreImmediate
     * reports the result.
     */
    public Task<Void> submitScore(String leaderboardId, long score) {
        return call(() -> {
            store.submitScore(leaderboardId, me, score);
            return null;
        });
    }

    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection,
                                                                 int maxResults, boolean forceReload) {
        // Unlike Play Games, maxResults is not checked against its range of 1 to 25. forceReload
        // is ignored.
        return load(() -> page(leaderboardId, timeSpan, collection, 0, maxResults));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int timeSpan,
                                                                           int collection, int maxResults,
                                                                           boolean forceReload) {
        return load(() -> {
            LeaderboardScore mine = mine(ranking(find(leaderboardId), timeSpan, collection));
            // Play Games centers the page on the player, but this picks the maxResults-aligned
            // page that holds the player's rank. For example, rank 7 with maxResults 5 gives start
            // 5, which is the rows ranked 6 to 10.
            int start = mine == null ? 0 : (int) ((mine.getRank() - 1) / maxResults) * maxResults;
            return page(leaderboardId, timeSpan, collection, start, maxResults);
        });
    }

    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults,
                                                                 int pageDirection) {
        // Only the adjacent page comes back, where Play Games delivers the given buffer extended
        // with it. For example, going back from pageStart 3 with maxResults 5 gives from 0 and
        // size 3, which is rows 0 to 2.
        return load(() -> {
            if (pageDirection == PAGE_PREV) {
                int from = Math.max(0, buffer.pageStart - maxResults);
                return page(buffer.leaderboardId, buffer.timeSpan, buffer.collection, from, buffer.pageStart - from);
            }
            return page(buffer.leaderboardId, buffer.timeSpan, buffer.collection,
                    buffer.pageStart + buffer.pageSize, maxResults);
        });
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan,
                                                                                   int collection) {
        return load(() -> mine(ranking(find(leaderboardId), timeSpan, collection)));
    }

    public Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        return load(() -> {
            Leaderboard leaderboard = find(leaderboardId);
            ranking(leaderboard, TIME_SPAN_ALL_TIME, COLLECTION_PUBLIC);
            return leaderboard;
        });
    }

    public Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload) {
        return load(() -> {
            for (Leaderboard leaderboard : store.leaderboards.values()) {
                ranking(leaderboard, TIME_SPAN_ALL_TIME, COLLECTION_PUBLIC);
            }
            return new LeaderboardBuffer(new ArrayList<>(store.leaderboards.values()));
        });
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return call(() -> {
            find(leaderboardId);
            return new Intent("com.google.android.gms.games.LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
        });
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return screen("LEADERBOARDS");
    }
}
