// Stand-in for Play Games' Invitation: another player's invitation to a room or a match.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.InMemoryParcelable;
import com.google.android.gms.games.Game;

import java.util.ArrayList;
import java.util.Collections;

public class Invitation extends InMemoryParcelable {
    public static final int INVITATION_TYPE_REAL_TIME = 0;
    public static final int INVITATION_TYPE_TURN_BASED = 1;

    public final String invitationId;
    public final int invitationType;
    public final Participant inviter;
    /** The id of the room (real-time) or the match (turn-based) that the invitation leads to. */
    public final String targetId;
    public final Game game;
    public final long creationTimestamp = System.currentTimeMillis();

    public Invitation(String invitationId, int invitationType, Participant inviter, String targetId, Game game) {
        this.invitationId = invitationId;
        this.invitationType = invitationType;
        this.inviter = inviter;
        this.targetId = targetId;
        this.game = game;
    }

    public int getAvailableAutoMatchSlots() {
        return 0;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public int getInvitationType() {
        return invitationType;
    }

    public int getVariant() {
        return -1;
    }

    public Game getGame() {
        return game;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public Participant getInviter() {
        return inviter;
    }

    /**
     * Lists only the inviter, while Play Games gives every participant in the room or match.
     */
    public ArrayList<Participant> getParticipants() {
        return new ArrayList<>(Collections.singletonList(inviter));
    }
}
