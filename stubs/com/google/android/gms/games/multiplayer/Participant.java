// Stand-in for Play Games' Participant: a player's place in a room or match.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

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
}
