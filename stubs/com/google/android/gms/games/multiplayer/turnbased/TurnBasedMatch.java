// Stand-in for Play Games' TurnBasedMatch: a match, its data and whose turn it is.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import com.google.android.gms.common.data.InMemoryParcelable;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.GamesStore;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

public class TurnBasedMatch extends InMemoryParcelable {
    public static final int MATCH_STATUS_ACTIVE = 1;
    public static final int MATCH_STATUS_COMPLETE = 2;
    public static final int MATCH_STATUS_CANCELED = 4;
    public static final int MATCH_TURN_STATUS_INVITED = 0;
    public static final int MATCH_TURN_STATUS_MY_TURN = 1;
    public static final int MATCH_TURN_STATUS_THEIR_TURN = 2;
    public static final int MATCH_TURN_STATUS_COMPLETE = 3;

    public final String matchId;
    public final String creatorId;
    public final Bundle autoMatchCriteria;
    public final Game game;
    public final long creationTimestamp = System.currentTimeMillis();
    public final List<Participant> participants = new ArrayList<>();
    public int matchNumber = 1;
    public int status = MATCH_STATUS_ACTIVE;
    public int version = 1;
    public long lastUpdatedTimestamp = creationTimestamp;
    public String lastUpdaterId;
    public String pendingParticipantId;
    public byte[] data;
    public byte[] previousMatchData;
    public String rematchId;

    public TurnBasedMatch(String matchId, String creatorId, Bundle autoMatchCriteria, Game game) {
        this.matchId = matchId;
        this.creatorId = creatorId;
        this.autoMatchCriteria = autoMatchCriteria;
        this.game = game;
        this.lastUpdaterId = creatorId;
    }

    public boolean canRematch() {
        return status == MATCH_STATUS_COMPLETE && rematchId == null;
    }

    public int getAvailableAutoMatchSlots() {
        // Gives the criteria's maximum no matter who has joined, and 0 without criteria; Play
        // Games counts only the auto-match slots still open.
        return autoMatchCriteria == null ? 0 : autoMatchCriteria.getInt("max_automatch_players");
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    public int getMatchNumber() {
        return matchNumber;
    }

    public int getStatus() {
        return status;
    }

    /** Seen from the signed-in player. */
    public int getTurnStatus() {
        Player me = GamesStore.get().currentPlayer;
        Participant mine = me == null ? null : getParticipant(me.getPlayerId());
        if (status != MATCH_STATUS_ACTIVE) {
            return MATCH_TURN_STATUS_COMPLETE;
        } else if (mine != null && mine.getStatus() == Participant.STATUS_INVITED) {
            return MATCH_TURN_STATUS_INVITED;
        } else if (mine != null && mine.getParticipantId().equals(pendingParticipantId)) {
            return MATCH_TURN_STATUS_MY_TURN;
        }
        return MATCH_TURN_STATUS_THEIR_TURN;
    }

    public int getVariant() {
        return -1;
    }

    public int getVersion() {
        return version;
    }

    public boolean isLocallyModified() {
        // Always false here; Play Games reports true while local changes have not yet reached the
        // server.
        return false;
    }

    public Bundle getAutoMatchCriteria() {
        return autoMatchCriteria;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return null;
    }

    public Participant getDescriptionParticipant() {
        return null;
    }

    public ArrayList<String> getParticipantIds() {
        return Participant.idsOf(participants);
    }

    public ArrayList<Participant> getParticipants() {
        return new ArrayList<>(participants);
    }

    public Participant getParticipant(String participantId) {
        return Participant.find(participants, participantId);
    }

    public String getPendingParticipantId() {
        return pendingParticipantId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLastUpdaterId() {
        return lastUpdaterId;
    }

    public byte[] getPreviousMatchData() {
        return previousMatchData;
    }

    public String getRematchId() {
        return rematchId;
    }

    public Game getGame() {
        return game;
    }
}
