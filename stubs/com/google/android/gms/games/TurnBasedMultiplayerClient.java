// Stand-in for Play Games' TurnBasedMultiplayerClient: matches kept in the store.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class TurnBasedMultiplayerClient extends StoreClient {
    TurnBasedMultiplayerClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    private TurnBasedMatch find(String matchId) throws ApiException {
        return GamesStore.found(store.matches.get(matchId), "match " + matchId);
    }

    private Invitation invitation(String invitationId) throws ApiException {
        Invitation invitation = store.invitations.get(invitationId);
        if (invitation == null || invitation.getInvitationType() != Invitation.INVITATION_TYPE_TURN_BASED) {
            throw GamesStore.error(GamesStore.ERROR, "unknown turn-based invitation " + invitationId);
        }
        return invitation;
    }

    private Void leave(String matchId, String pendingParticipantId, boolean duringTurn) throws ApiException {
        TurnBasedMatch match = find(matchId);
        if (duringTurn) {
            store.takeTurn(match, me.getPlayerId(), match.getData(), pendingParticipantId);
        }
        setMyStatus(match, Participant.STATUS_LEFT);
        return null;
    }

    private void setMyStatus(TurnBasedMatch match, int status) throws ApiException {
        GamesStore.found(match.getParticipant(me.getPlayerId()), "participant " + me.getPlayerId()).status = status;
    }

    public Task<Void> registerTurnBasedMatchUpdateCallback(TurnBasedMatchUpdateCallback callback) {
        return call(() -> {
            store.matchCallbacks.add(callback);
            return null;
        });
    }

    public Task<TurnBasedMatch> createMatch(TurnBasedMatchConfig config) {
        return call(() -> store.newMatch(me, config.invitedPlayerIds, config.autoMatchCriteria));
    }

    public Task<TurnBasedMatch> takeTurn(String matchId, byte[] matchData, String pendingParticipantId) {
        return call(() -> {
            TurnBasedMatch match = find(matchId);
            store.takeTurn(match, me.getPlayerId(), matchData, pendingParticipantId);
            return match;
        });
    }

    public Task<TurnBasedMatch> finishMatch(String matchId, byte[] matchData) {
        return call(() -> {
            TurnBasedMatch match = find(matchId);
            store.takeTurn(match, me.getPlayerId(), matchData == null ? match.getData() : matchData, null);
            match.status = TurnBasedMatch.MATCH_STATUS_COMPLETE;
            return match;
        });
    }

    public Task<TurnBasedMatch> finishMatch(String matchId) {
        return finishMatch(matchId, null);
    }

    public Task<String> cancelMatch(String matchId) {
        return call(() -> {
            find(matchId).status = TurnBasedMatch.MATCH_STATUS_CANCELED;
            return matchId;
        });
    }

    public Task<Void> dismissMatch(String matchId) {
        return call(() -> {
            // The match is removed from the store for every participant. Play Games only hides it
            // from this player's list.
            GamesStore.found(store.removeMatch(matchId), "match " + matchId);
            return null;
        });
    }

    public Task<Void> leaveMatch(String matchId) {
        return call(() -> leave(matchId, null, false));
    }

    public Task<Void> leaveMatchDuringTurn(String matchId, String pendingParticipantId) {
        return call(() -> leave(matchId, pendingParticipantId, true));
    }

    public Task<TurnBasedMatch> rematch(String matchId) {
        return call(() -> {
            TurnBasedMatch match = find(matchId);
            if (!match.canRematch()) {
                throw GamesStore.error(GamesStore.ERROR, "match " + matchId + " can not be rematched");
            }
            List<String> others = match.getParticipantIds();
            others.remove(me.getPlayerId());
            TurnBasedMatch rematch = store.newMatch(me, others, match.getAutoMatchCriteria());
            rematch.matchNumber = match.getMatchNumber() + 1;
            match.rematchId = rematch.getMatchId();
            return rematch;
        });
    }

    public Task<AnnotatedData<TurnBasedMatch>> loadMatch(String matchId) {
        return load(() -> find(matchId));
    }

    /** Groups the player's matches whose turn status is asked for; INVITED brings the turn-based invitations. */
    public Task<AnnotatedData<LoadMatchesResponse>> loadMatchesByStatus(int invitationSortOrder, int[] matchTurnStatuses) {
        // invitationSortOrder is ignored, and invitations are not filtered by recipient. Play
        // Games lists only the invitations sent to this player.
        return load(() -> {
            List<Integer> wanted = new ArrayList<>();
            for (int status : matchTurnStatuses) {
                wanted.add(status);
            }
            LoadMatchesResponse response = new LoadMatchesResponse();
            for (TurnBasedMatch match : store.matches.values()) {
                int turnStatus = match.getTurnStatus();
                if (match.getParticipant(me.getPlayerId()) == null || !wanted.contains(turnStatus)) {
                    continue;
                }
                if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) {
                    response.myTurnMatches.add(match);
                } else if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN) {
                    response.theirTurnMatches.add(match);
                } else if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE) {
                    response.completedMatches.add(match);
                }
            }
            if (wanted.contains(TurnBasedMatch.MATCH_TURN_STATUS_INVITED)) {
                for (Invitation invitation : store.invitations.values()) {
                    if (invitation.getInvitationType() == Invitation.INVITATION_TYPE_TURN_BASED) {
                        response.invitations.add(invitation);
                    }
                }
            }
            return response;
        });
    }

    public Task<TurnBasedMatch> acceptInvitation(String invitationId) {
        return call(() -> {
            TurnBasedMatch match = find(invitation(invitationId).targetId);
            setMyStatus(match, Participant.STATUS_JOINED);
            store.removeInvitation(invitationId);
            return match;
        });
    }

    public Task<Void> declineInvitation(String invitationId) {
        return call(() -> {
            store.removeInvitation(invitation(invitationId).invitationId);
            return null;
        });
    }

    public Task<Void> dismissInvitation(String invitationId) {
        // Dismissing is the same as declining here. In Play Games, dismissing hides the invitation
        // without telling the inviter.
        return declineInvitation(invitationId);
    }

    public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutomatch) {
        // The arguments are ignored, and only an action name is returned.
        return screen("SELECT_TURN_BASED_OPPONENTS");
    }

    public Task<Intent> getInboxIntent() {
        return screen("MATCH_INBOX");
    }
}
