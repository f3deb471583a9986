/*
 * Exercises the turn-based match calls of the plugin's game api against the stubbed store:
 * creating, taking turns, loading single or grouped matches, finishing, rematching, cancelling,
 * dismissing, leaving, invitations, update callbacks and the opponent and inbox screens. Match ids
 * are read from each call's result event and fed into the next calls, and store's maps are
 * inspected to confirm each change. Match data crosses the JSON as Base64 strings, decoded by
 * bytes(). In these results status -1 means success and 0 failure.
 */
package com.google.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class TurnBasedTest extends PluginTestBase {
    /**
     * Match data compared after each Base64 round trip.
     */
    private static final byte[] GRID = {4, 1, 2};

    /**
     * The signed-in player's id, which the stub derives from the account name; participant and
     * pending ids are compared against it.
     */
    private String me() {
        return GoogleServiceAPI.getInstance().getGoogleSignInAccount().getId();
    }

    /**
     * Creates a match with the given invitees and returns its matchID from the result event. The
     * second argument is the automatch maximum, as the first test checks.
     */
    private String newMatch(String... invited) throws Exception {
        api.createTurnbasedMatch(1, 2, invited);
        return last(GameEvent.onInitiateTurnbasedMatchResult).getJSONObject("data").getString("matchID");
    }

    /**
     * Decodes the Base64 string stored under key back into bytes.
     */
    private static byte[] bytes(JSONObject match, String key) throws Exception {
        return Base64.decode(match.getString(key), Base64.DEFAULT);
    }

    @Test
    public void aNewMatchIsThePlayersTurnWithItsParticipantsAsAnArray() throws Exception {
        signIn("racer@example.com");
        api.createTurnbasedMatch(1, 2, new String[]{"rival"});

        JSONObject match = last(GameEvent.onInitiateTurnbasedMatchResult).getJSONObject("data");
        // The creator comes first in participantIDs, ahead of the invitee, and the new match waits
        // on the creator's turn.
        assertEquals(me(), match.getJSONArray("participantIDs").getString(0));
        assertEquals("rival", match.getJSONArray("participantIDs").getString(1));
        assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, match.getInt("turnStatus"));
        assertEquals(me(), match.getString("pendingParticipantID"));
        assertEquals(2, match.getJSONObject("autoMatchCriteria").getInt("max_automatch_players"));
    }

    @Test
    public void takingTurnsKeepsTheNewAndThePreviousData() throws Exception {
        signIn("racer@example.com");
        String id = newMatch("rival");
        api.takeTurn(id, new byte[]{1}, "rival");
        // Handing the turn to rival makes it their turn for the creator.
        assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN, last(GameEvent.onTakeTurnResult).getJSONObject("data").getInt("turnStatus"));

        api.takeTurn(id, GRID, me());
        JSONObject match = last(GameEvent.onTakeTurnResult).getJSONObject("data");
        // Handing the turn back with GRID keeps the earlier turn's bytes as previousMatchData. The
        // version is 3 after creation and two turns.
        assertArrayEquals(GRID, bytes(match, "data"));
        assertArrayEquals(new byte[]{1}, bytes(match, "previousMatchData"));
        assertEquals(me(), match.getString("pendingParticipantID"));
        assertEquals(3, match.getInt("version"));
    }

    @Test
    public void matchesLoadOneByOneOrGroupedByTurnStatus() throws Exception {
        signIn("racer@example.com");
        // One match of each kind: mine is still the creator's turn, theirs went to third, done is
        // finished, and fifth sends an invitation.
        String mine = newMatch("rival");
        String theirs = newMatch("third");
        api.takeTurn(theirs, GRID, "third");
        String done = newMatch("fourth");
        api.finishTurnbasedMatch(done, GRID);
        store.invite(store.player("fifth"), Invitation.INVITATION_TYPE_TURN_BASED);

        api.loadTurnBasedMatch(theirs);
        assertEquals(theirs, last(GameEvent.onLoadTurnBasedMatchResult).getJSONObject("data").getString("matchID"));
        // With all four statuses listed, each group holds one item; asking only for MY_TURN leaves
        // the their-turn and invitation groups empty.
        api.loadTurnBasedMatches(0, new int[]{0, 1, 2, 3});
        JSONObject groups = last(GameEvent.onLoadTurnbasedMatchesResult).getJSONObject("data");
        assertEquals(mine, groups.getJSONArray("myTurnMatches").getJSONObject(0).getString("matchID"));
        assertEquals(theirs, groups.getJSONArray("theirTurnMatches").getJSONObject(0).getString("matchID"));
        assertEquals(done, groups.getJSONArray("completedMatches").getJSONObject(0).getString("matchID"));
        assertEquals(1, groups.getJSONArray("invitations").length());

        api.loadTurnBasedMatches(0, new int[]{TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN});
        groups = last(GameEvent.onLoadTurnbasedMatchesResult).getJSONObject("data");
        assertEquals(0, groups.getJSONArray("theirTurnMatches").length() + groups.getJSONArray("invitations").length());
    }

    @Test
    public void finishingWithOrWithoutDataCompletesAndOnlyACompletedMatchIsRematched() throws Exception {
        signIn("racer@example.com");
        String withData = newMatch("rival");
        // Finishing with GRID completes the match and keeps GRID as its data.
        api.finishTurnbasedMatch(withData, GRID);
        JSONObject finished = last(GameEvent.onFinishTurnbasedMatchResult).getJSONObject("data");
        assertEquals(TurnBasedMatch.MATCH_STATUS_COMPLETE, finished.getInt("status"));
        assertArrayEquals(GRID, bytes(finished, "data"));

        String withoutData = newMatch("rival");
        // With null data the match still completes, but its JSON has no data field.
        api.finishTurnbasedMatch(withoutData, null);
        finished = last(GameEvent.onFinishTurnbasedMatchResult).getJSONObject("data");
        assertEquals(TurnBasedMatch.MATCH_STATUS_COMPLETE, finished.getInt("status"));
        assertFalse(finished.has("data"));

        // Rematching the completed match gives a new id with matchNumber 2 and the same opponent.
        // A match still in progress cannot be rematched and reports status 0.
        api.rematchTurnBased(withData);
        JSONObject rematch = last(GameEvent.onRematchTurnBasedResult).getJSONObject("data");
        assertNotEquals(withData, rematch.getString("matchID"));
        assertEquals(2, rematch.getInt("matchNumber"));
        assertEquals("rival", rematch.getJSONArray("participantIDs").getString(1));
        api.rematchTurnBased(newMatch("rival"));
        assertEquals(0, last(GameEvent.onRematchTurnBasedResult).getInt("status"));
    }

    @Test
    public void cancelDismissAndLeaveReachTheMatch() throws Exception {
        signIn("racer@example.com");
        String cancelled = newMatch("rival");
        String dismissed = newMatch("rival");
        String left = newMatch("rival");
        String leftDuringTurn = newMatch("rival");
        // Each call acts on its own match. Cancel keeps the match as CANCELED and dismiss removes
        // it from store. Leave marks the creator's participant LEFT, and leaving during a turn
        // hands the turn to rival.
        api.cancelTurnBasedMatch(cancelled);
        api.dismissTurnBasedMatch(dismissed);
        api.leaveTurnBasedMatch(left);
        api.leaveMatchDuringTurn(leftDuringTurn, "rival");

        assertEquals(cancelled, last(GameEvent.onCancelTurnbasedMatchResult).getString("data"));
        assertEquals(TurnBasedMatch.MATCH_STATUS_CANCELED, store.matches.get(cancelled).getStatus());
        assertEquals("success", last(GameEvent.onDismissTurnbasedMatchResult).getString("data"));
        assertFalse(store.matches.containsKey(dismissed));
        assertEquals(-1, last(GameEvent.onLeaveTurnBaseMatchResult).getInt("status"));
        assertEquals(Participant.STATUS_LEFT, store.matches.get(left).getParticipant(me()).getStatus());
        assertEquals("rival", store.matches.get(leftDuringTurn).getPendingParticipantId());
    }

    @Test
    public void anUnknownMatchFailsEveryCall() throws Exception {
        signIn("racer@example.com");
        // match_404 was never created, so all five calls must fail.
        api.cancelTurnBasedMatch("match_404");
        api.dismissTurnBasedMatch("match_404");
        api.leaveTurnBasedMatch("match_404");
        api.loadTurnBasedMatch("match_404");
        api.takeTurn("match_404", GRID, "rival");

        for (String event : new String[]{GameEvent.onCancelTurnbasedMatchResult, GameEvent.onDismissTurnbasedMatchResult,
                GameEvent.onLeaveTurnBaseMatchResult, GameEvent.onLoadTurnBasedMatchResult, GameEvent.onTakeTurnResult}) {
            // The event name is the assertion message, so a failure names the call.
            assertEquals(event, 0, last(event).getInt("status"));
        }
    }

    @Test
    public void invitationsAreAcceptedDeclinedOrDismissed() throws Exception {
        signIn("racer@example.com");
        // Three invitations from different players, one for each way of answering.
        Invitation accepted = store.invite(store.player("rival"), Invitation.INVITATION_TYPE_TURN_BASED);
        Invitation declined = store.invite(store.player("third"), Invitation.INVITATION_TYPE_TURN_BASED);
        Invitation dismissed = store.invite(store.player("fourth"), Invitation.INVITATION_TYPE_TURN_BASED);

        api.acceptTurnBasedInvitation(accepted.invitationId);
        JSONObject match = last(GameEvent.onAcceptTurnBasedInvitationResult).getJSONObject("data");
        // Accepting yields the invitation's target match, now on the player's turn.
        assertEquals(accepted.targetId, match.getString("matchID"));
        assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, match.getInt("turnStatus"));
        api.declineTurnBasedInvitation(declined.invitationId);
        api.dismissTurnBasedInvitation(dismissed.invitationId);
        assertEquals(-1, last(GameEvent.onDeclineTurnbasedInvitationResult).getInt("status"));
        assertEquals(-1, last(GameEvent.onDismissTurnBasedInvitationResult).getInt("status"));
        assertTrue(store.invitations.isEmpty());

        // The store holds no invitations any more, so declining the same one again fails.
        api.declineTurnBasedInvitation(declined.invitationId);
        assertEquals(0, last(GameEvent.onDeclineTurnbasedInvitationResult).getInt("status"));
    }

    @Test
    public void aPeersTurnAndARemovedMatchReachTheListener() throws Exception {
        signIn("racer@example.com");
        String id = newMatch("rival");
        // The update listener is registered first, so the peer's move and the removal below are
        // reported.
        api.registerTurnBasedMatchUpdateListener();
        api.takeTurn(id, GRID, "rival");

        // rival takes a turn with new data and hands it back to the creator. This arrives as a
        // received match that names rival as the last updater.
        store.peerTurn(id, "rival", new byte[]{5}, me());
        JSONObject received = last(GameEvent.onTurnBasedMatchReceived);
        assertEquals("rival", received.getString("lastUpdaterID"));
        assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, received.getInt("turnStatus"));
        store.removeMatch(id);
        // A removed match is reported as its bare id rather than as JSON.
        assertEquals(id, raw(GameEvent.onTurnBasedMatchRemoved));
    }

    @Test
    public void opponentsAndInboxScreensAnswerThroughTheProxy() throws Exception {
        signIn("racer@example.com");
        api.showSelectTurnbasedOpponentsBox(1, 3, true);
        // The opponent screen answers with the chosen players and automatch bounds as extras,
        // which come back as data, minAutoPlayers and maxAutoPlayers.
        answerThroughProxy(5012, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("players", new ArrayList<>(Collections.singletonList("rival")))
                .putExtra("min_automatch_players", 1).putExtra("max_automatch_players", 2));
        JSONObject chosen = last(GameEvent.onInviteTurnbasedPlayerResult);
        assertEquals("rival", chosen.getJSONArray("data").getString(0));
        assertEquals(1, chosen.getInt("minAutoPlayers"));
        assertEquals(2, chosen.getInt("maxAutoPlayers"));

        String id = newMatch("rival");
        api.showTurnbasedInvitationBox();
        // The inbox answers with the stored match under turn_based_match, and the result nests it
        // under match.
        answerThroughProxy(5013, Activity.RESULT_OK, new Intent().putExtra("turn_based_match", store.matches.get(id)));
        assertEquals(id, last(GameEvent.onShowTurnbasedInvitationInboxResult).getJSONObject("match").getString("matchID"));
    }
}
