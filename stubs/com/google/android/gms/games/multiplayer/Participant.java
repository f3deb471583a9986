// Stand-in for Play Games' Participant: a player's place in a room or match.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

public class Participant {
    public static final int STATUS_INVITED = 1;
    public static final int STATUS_JOINED = 2;
    public static final int STATUS_DECLINED = 3;
    public static final int STATUS_LEFT = 4;

    public final Player player;
    public int status;
    public boolean connectedToRoom;

    public Participant(Player player, int status) {
        this.player = player;
        this.status = status;
    }

    public String getDisplayName() {
        return player.getDisplayName();
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }

    /** A participant's id is its player's id. */
    public String getParticipantId() {
        // Play Games issues participant ids apart from player ids, so treating the two as equal
        // holds only in this stub.
        return player.getPlayerId();
    }

    public Player getPlayer() {
        return player;
    }

    public ParticipantResult getResult() {
        return null;
    }

    public int getStatus() {
        return status;
    }

    public boolean isConnectedToRoom() {
        return connectedToRoom;
    }

    /** The ids of a room's or a match's participants. */
    public static ArrayList<String> idsOf(List<Participant> participants) {
        ArrayList<String> ids = new ArrayList<>();
        for (Participant p : participants) {
            ids.add(p.getParticipantId());
        }
        return ids;
    }

    public static Participant find(List<Participant> participants, String participantId) {
        for (Participant p : participants) {
            if (p.getParticipantId().equals(participantId)) {
                return p;
            }
        }
        return null;
    }
}
