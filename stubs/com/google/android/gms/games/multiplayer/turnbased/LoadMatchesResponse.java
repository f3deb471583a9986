// Stand-in for Play Games' LoadMatchesResponse: matches grouped by turn status, with the invitations.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.games.multiplayer.Invitation;

import java.util.ArrayList;
import java.util.List;

public class LoadMatchesResponse {
    public final List<Invitation> invitations = new ArrayList<>();
    public final List<TurnBasedMatch> myTurnMatches = new ArrayList<>();
    public final List<TurnBasedMatch> theirTurnMatches = new ArrayList<>();
    public final List<TurnBasedMatch> completedMatches = new ArrayList<>();

    /** Empties the lists, as releasing the buffers does. */
    public void release() {
        invitations.clear();
        myTurnMatches.clear();
        theirTurnMatches.clear();
        completedMatches.clear();
    }

    /**
     * These are plain lists here; Play Games hands out data buffers instead.
     */
    public List<Invitation> getInvitations() {
        return invitations;
    }

    public List<TurnBasedMatch> getMyTurnMatches() {
        return myTurnMatches;
    }

    public List<TurnBasedMatch> getTheirTurnMatches() {
        return theirTurnMatches;
    }

    public List<TurnBasedMatch> getCompletedMatches() {
        return completedMatches;
    }
}
