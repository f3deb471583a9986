// Stand-in for Play Games' Room: a real-time room and who is in it.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class with public, writable fields, unlike Play Games, where Room is an interface
 * read through getters.
 */
public class Room {
    public static final int ROOM_STATUS_INVITING = 0;
    public static final int ROOM_STATUS_AUTO_MATCHING = 1;
    public static final int ROOM_STATUS_ACTIVE = 3;

    public final String roomId;
    public final String creatorId;
    public final Bundle autoMatchCriteria;
    public final long creationTimestamp = System.currentTimeMillis();
    public final List<Participant> participants = new ArrayList<>();
    public int status;
    /** The local player's config, whose callbacks hear of this room. */
    public RoomConfig config;

    public Room(String roomId, String creatorId, Bundle autoMatchCriteria) {
        this.roomId = roomId;
        this.creatorId = creatorId;
        this.autoMatchCriteria = autoMatchCriteria;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public int getAutoMatchWaitEstimateSeconds() {
        return -1;
    }

    public String getCreatorId() {
        return creatorId;
    }

    /**
     * Always null here, while Play Games gives the room's description.
     */
    public String getDescription() {
        return null;
    }

    public ArrayList<String> getParticipantIds() {
        return Participant.idsOf(participants);
    }

    public ArrayList<Participant> getParticipants() {
        return new ArrayList<>(participants);
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public int getVariant() {
        return -1;
    }

    public Participant getParticipant(String participantId) {
        return Participant.find(participants, participantId);
    }
}
