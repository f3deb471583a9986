/*
 * Tests GoogleGameAPI's game-service calls against the GamesStore fixture. Each call's result
 * arrives on the game listener as a JSON payload with status and data fields, and each test reads
 * the last payload for an event name: -1 marks success and 0 marks failure. Most tests sign in
 * first, because before sign-in every call fails with data starting "4: ". The leaderboard tests
 * share the board built by fastestLapBoard and check the ranks, paging and metadata derived from
 * it. The screen tests check the request code and action of the intent started on the activity.
 */
package com.google.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class GameServicesTest extends PluginTestBase {
    /** A lap-time board where smaller is better: four rivals, and the player's best of 80 third. */
    private void fastestLapBoard() throws Exception {
        signIn("racer@example.com");
        // "wins" is present only so that the all-boards metadata has a second board on which the
        // player has no score.
        store.leaderboards.put("fastest", new Leaderboard("fastest", "Fastest lap", Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER));
        store.leaderboards.put("wins", new Leaderboard("wins", "Wins", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER));
        store.submitScore("fastest", store.player("ann"), 70);
        store.submitScore("fastest", store.player("bob"), 75);
        store.submitScore("fastest", store.player("cid"), 90);
        store.submitScore("fastest", store.player("dan"), 95);
        // The player submits 80 and then 85. Smaller is better, so 80 stays the best, and it ranks
        // third behind 70 and 75: five holders in all, racer at rank 3.
        api.submitLeaderboardScore("fastest", 80);
        api.submitLeaderboardScore("fastest", 85);
    }

    /**
     * Flattens a score page into "rank:name=raw" entries separated by single spaces, with the
     * trailing space trimmed, so a whole page compares as one string, e.g. "1:ann=70 2:bob=75".
     */
    private static String holders(JSONObject result) throws Exception {
        JSONArray scores = result.getJSONObject("data").getJSONArray("scores");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < scores.length(); i++) {
            JSONObject score = scores.getJSONObject(i);
            text.append(score.getLong("rank")).append(':').append(score.getString("scoreHolderDisplayName"))
                    .append('=').append(score.getLong("rawScore")).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void playerInfoIsTheSignedInPlayer() throws Exception {
        signIn("racer@example.com");
        api.loadPlayerInfo();

        JSONObject result = last(GameEvent.onLoadPlayerInfoResult);
        assertEquals(-1, result.getInt("status"));
        assertEquals("racer", result.getJSONObject("data").getString("displayName"));
        // playerID is expected to equal the id of the Google account that signed in.
        assertEquals(GoogleServiceAPI.getInstance().getGoogleSignInAccount().getId(),
                result.getJSONObject("data").getString("playerID"));
    }

    @Test
    public void beforeSignInEveryPartReportsTheSignInFailure() throws Exception {
        // No sign-in here, so every call below should fail with the sign-in error.
        api.loadPlayerInfo();
        api.getActivationHint();
        api.loadAchievements(true);
        api.showAchievements();
        api.loadTopScores("fastest", 2, 0, 5, true);
        api.showLeaderboards();
        api.loadEvent(true);
        api.loadGameStates(true);

        for (String event : new String[]{GameEvent.onLoadPlayerInfoResult, GameEvent.onGetActivationHintResult,
                GameEvent.onLoadAchievementResult, GameEvent.onDisplayAchievementFail, GameEvent.onLoadTopScoresResult,
                GameEvent.onDisplayLeaderboardFail, GameEvent.onLoadEventResult, GameEvent.onLoadStatsResult}) {
            // The event name serves as the assertion message, so a failure names the call that
            // broke the rule.
            assertEquals(event, 0, last(event).getInt("status"));
            assertTrue(event, last(event).getString("data").startsWith("4: "));
        }
        // The failed show calls must not have started any screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void activationHintIsEmptyOnANormalStartAndCarriesTheLaunchIntentsInvitation() throws Exception {
        signIn("racer@example.com");
        api.getActivationHint();
        JSONObject normalStart = last(GameEvent.onGetActivationHintResult);
        assertEquals(-1, normalStart.getInt("status"));
        // On a normal start the invitation is an empty JSON object, not a missing key.
        assertEquals(0, normalStart.getJSONObject("data").getJSONObject("invitation").length());

        Player rival = new Player("rival", "Rival");
        // The hint reads the "invitation" extra of the activity's launch intent, so replacing the
        // intent between the two calls changes what the second hint carries.
        activity.setIntent(new Intent().putExtra("invitation", new Invitation("inv_9",
                Invitation.INVITATION_TYPE_TURN_BASED, new Participant(rival, Participant.STATUS_JOINED), "match_1", null)));
        api.getActivationHint();

        JSONObject hint = last(GameEvent.onGetActivationHintResult).getJSONObject("data");
        assertEquals("inv_9", hint.getJSONObject("invitation").getString("invitationID"));
        assertEquals("Rival", hint.getJSONObject("invitation").getJSONObject("inviter").getString("displayName"));
        assertEquals(0, hint.getJSONObject("turnBasedMatch").length());
        assertEquals(0, hint.getJSONObject("snapshotMetadata").length());
    }

    @Test
    public void achievementsChangeAndLoadWithTheirStepsAndStates() throws Exception {
        signIn("racer@example.com");
        store.achievements.put("first_win", new Achievement("first_win", "First win", Achievement.TYPE_STANDARD, 0, Achievement.STATE_REVEALED));
        store.achievements.put("secret", new Achievement("secret", "Secret track", Achievement.TYPE_STANDARD, 0, Achievement.STATE_HIDDEN));
        store.achievements.put("laps", new Achievement("laps", "100 laps", Achievement.TYPE_INCREMENTAL, 100, Achievement.STATE_REVEALED));
        store.achievements.put("drifts", new Achievement("drifts", "Drifter", Achievement.TYPE_INCREMENTAL, 10, Achievement.STATE_REVEALED));
        // Expected results: first_win becomes unlocked and secret goes from hidden to revealed.
        // For laps, 30 + 12 = 42 steps, and the later setAchievementStep to 40 leaves it at 42,
        // still revealed. For drifts, setting the step to its total of 10 unlocks it.
        api.unlockAchievement("first_win");
        api.revealAchievement("secret");
        api.incrementAchievement("laps", 30);
        api.incrementAchievement("laps", 12);
        api.setAchievementStep("laps", 40);
        api.setAchievementStep("drifts", 10);
        api.loadAchievements(true);

        JSONArray achievements = last(GameEvent.onLoadAchievementResult).getJSONArray("data");
        // The indices assume the achievements come back in the order they were put into the store:
        // first_win, secret, laps, drifts.
        assertEquals(4, achievements.length());
        assertEquals(Achievement.STATE_UNLOCKED, achievements.getJSONObject(0).getInt("state"));
        assertEquals(Achievement.STATE_REVEALED, achievements.getJSONObject(1).getInt("state"));
        // A standard achievement carries no currentSteps key at all.
        assertTrue(!achievements.getJSONObject(1).has("currentSteps"));
        assertEquals(42, achievements.getJSONObject(2).getInt("currentSteps"));
        assertEquals(100, achievements.getJSONObject(2).getInt("totalSteps"));
        assertEquals(Achievement.STATE_REVEALED, achievements.getJSONObject(2).getInt("state"));
        assertEquals(Achievement.STATE_UNLOCKED, achievements.getJSONObject(3).getInt("state"));
        assertEquals("racer", achievements.getJSONObject(3).getJSONObject("player").getString("displayName"));
    }

    @Test
    public void achievementsScreenStartsOnTheGamesActivityWith5005() {
        signIn("racer@example.com");
        api.showAchievements();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 5005 is the request code expected for the achievements screen.
        assertEquals(5005, started.requestCode);
        assertEquals("com.google.android.gms.games.ACHIEVEMENTS", started.intent.getAction());
    }

    @Test
    public void topScoresComeBestFirstAndPageOnWithTheLeaderboardAsJson() throws Exception {
        fastestLapBoard();
        // A page size of 2 returns ranks 1 and 2.
        api.loadTopScores("fastest", GoogleConst.TIME_SPAN_ALL_TIME, GoogleConst.COLLECTION_PUBLIC, 2, true);

        JSONObject result = last(GameEvent.onLoadTopScoresResult);
        assertEquals("1:ann=70 2:bob=75", holders(result));
        JSONObject leaderboard = result.getJSONObject("data").getJSONObject("leaderboard");
        assertEquals("fastest", leaderboard.getString("leaderboardID"));
        assertEquals("Fastest lap", leaderboard.getString("displayName"));

        // Paging keeps its position between calls: NEXT moves to ranks 3-4, then to the last page
        // holding only rank 5, and PREV goes back to 3-4.
        api.loadMoreTopScores(2, GoogleConst.PageDirectionNEXT);
        assertEquals("3:racer=80 4:cid=90", holders(last(GameEvent.onLoadTopScoresResult)));
        api.loadMoreTopScores(2, GoogleConst.PageDirectionNEXT);
        assertEquals("5:dan=95", holders(last(GameEvent.onLoadTopScoresResult)));
        api.loadMoreTopScores(2, GoogleConst.PageDirectionPREV);
        assertEquals("3:racer=80 4:cid=90", holders(last(GameEvent.onLoadTopScoresResult)));
    }

    @Test
    public void playerCenteredScoresHoldThePlayerAndPageBack() throws Exception {
        fastestLapBoard();
        // The centred page of 2 starts at the player's own rank, 3 (racer=80), followed by cid at
        // rank 4.
        api.loadPlayerCenteredScores("fastest", GoogleConst.TIME_SPAN_ALL_TIME, GoogleConst.COLLECTION_PUBLIC, 2, true);
        assertEquals("3:racer=80 4:cid=90", holders(last(GameEvent.onLoadPlayerCenteredScoresResult)));

        // PREV from the centred page gives ranks 1 and 2.
        api.loadMorePlayerCenteredScores(2, GoogleConst.PageDirectionPREV);
        assertEquals("1:ann=70 2:bob=75", holders(last(GameEvent.onLoadPlayerCenteredScoresResult)));
    }

    @Test
    public void pagingBeforeAnyLoadFailsAtOnce() throws Exception {
        signIn("racer@example.com");
        // With no earlier load there is nothing to page from, so each call reports a fixed message
        // on its result event.
        api.loadMoreTopScores(2, GoogleConst.PageDirectionNEXT);
        api.loadMorePlayerCenteredScores(2, GoogleConst.PageDirectionNEXT);

        assertEquals("you need call loadTopScores before call loadMoreTopScores",
                last(GameEvent.onLoadTopScoresResult).getString("data"));
        assertEquals("you need call loadPlayerCenteredScores before call loadMorePlayerCenteredScores",
                last(GameEvent.onLoadPlayerCenteredScoresResult).getString("data"));
    }

    @Test
    public void thePlayersOwnScoreIsTheirBest() throws Exception {
        fastestLapBoard();
        api.loadCurrentPlayerLeaderboardScore("fastest", GoogleConst.TIME_SPAN_ALL_TIME, GoogleConst.COLLECTION_PUBLIC);

        JSONObject score = last(GameEvent.onLoadCurrentPlayerScoresResult).getJSONObject("data");
        // The later 85 was not kept; the player's score is their best, 80.
        assertEquals(80, score.getLong("rawScore"));
        assertEquals(3, score.getLong("rank"));
    }

    @Test
    public void leaderboardMetadataCarriesThePlayersStandingAndUnknownIdsFail() throws Exception {
        fastestLapBoard();
        api.loadLeaderboardMetadata("fastest", true);
        JSONObject variant = last(GameEvent.onLoadLeaderboardMetadataResult).getJSONObject("data")
                .getJSONArray("variants").getJSONObject(0);
        assertEquals(3, variant.getLong("playerRank"));
        assertEquals(80, variant.getLong("rawPlayerScore"));
        // numScores is 5: four rivals plus the player.
        assertEquals(5, variant.getLong("numScores"));

        api.loadLeaderboardMetadatas(true);
        JSONArray all = last(GameEvent.onLoadLeaderboardMetadatasResult).getJSONArray("data");
        assertEquals("wins", all.getJSONObject(1).getString("leaderboardID"));
        // hasPlayerInfo is false on "wins" because the player never submitted a score there.
        assertEquals(false, all.getJSONObject(1).getJSONArray("variants").getJSONObject(0).getBoolean("hasPlayerInfo"));

        api.loadLeaderboardMetadata("no_such_board", true);
        // An unknown board id fails with status 0.
        assertEquals(0, last(GameEvent.onLoadLeaderboardMetadataResult).getInt("status"));
    }

    @Test
    public void leaderboardScreensStartWith5006AndAnUnknownBoardFails() throws Exception {
        fastestLapBoard();
        api.showLeaderboard("fastest");
        ShadowActivity.IntentForResult one = shadowOf(activity).getNextStartedActivityForResult();
        // Both leaderboard screens use request code 5006. The single board is identified by the
        // "leaderboard_id" extra and the full list by the LEADERBOARDS action.
        assertEquals(5006, one.requestCode);
        assertEquals("fastest", one.intent.getStringExtra("leaderboard_id"));

        api.showLeaderboards();
        ShadowActivity.IntentForResult all = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5006, all.requestCode);
        assertEquals("com.google.android.gms.games.LEADERBOARDS", all.intent.getAction());

        api.showLeaderboard("no_such_board");
        // The failure text names the missing board id.
        assertTrue(last(GameEvent.onDisplayLeaderboardFail).getString("data").contains("no_such_board"));
    }

    @Test
    public void eventsAddUpAndLoadAllOrByIds() throws Exception {
        signIn("racer@example.com");
        store.events.put("crashes", new Event("crashes", "Crashes", 0));
        store.events.put("nitro", new Event("nitro", "Nitro boosts", 5));
        // crashes starts at 0 and becomes 0 + 2 + 2 = 4; nitro keeps its initial 5.
        api.incrementEvent("crashes", 2);
        api.incrementEvent("crashes", 2);

        api.loadEvent(true);
        JSONArray all = last(GameEvent.onLoadEventResult).getJSONArray("data");
        assertEquals(4, all.getJSONObject(0).getLong("value"));
        assertEquals(5, all.getJSONObject(1).getLong("value"));

        // Filtering by ids returns only the listed event.
        api.loadEventByIds(true, new String[]{"nitro"});
        JSONArray some = last(GameEvent.onLoadEventResult).getJSONArray("data");
        assertEquals(1, some.length());
        assertEquals("nitro", some.getJSONObject(0).getString("eventID"));
    }

    @Test
    public void statsCountTheSignIns() throws Exception {
        signIn("racer@example.com");
        api.loadGameStates(true);

        JSONObject stats = last(GameEvent.onLoadStatsResult).getJSONObject("data");
        // One sign-in counts as one session; with no history, purchases is 0 and
        // daysSinceLastPlayed is -1.
        assertEquals(1, stats.getInt("numberOfSessions"));
        assertEquals(0, stats.getInt("numberOfPurchases"));
        assertEquals(-1, stats.getInt("daysSinceLastPlayed"));
    }
}
