// Stand-in for Play Games' RoomConfig: what a room is made or joined with.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its settings in public fields copied from the builder, where Play Games' RoomConfig offers
 * getters instead.
 */
public class RoomConfig {
    public final RoomUpdateCallback roomUpdateCallback;
    public final OnRealTimeMessageReceivedListener messageReceivedListener;
    public final RoomStatusUpdateCallback roomStatusUpdateCallback;
    public final Bundle autoMatchCriteria;
    public final List<String> invitedPlayerIds;
    public final String invitationId;

    RoomConfig(Builder b) {
        roomUpdateCallback = b.roomUpdateCallback;
        messageReceivedListener = b.messageReceivedListener;
        roomStatusUpdateCallback = b.roomStatusUpdateCallback;
        autoMatchCriteria = b.autoMatchCriteria;
        invitedPlayerIds = b.invitedPlayerIds;
        invitationId = b.invitationId;
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public static Builder builder(RoomUpdateCallback roomUpdateCallback) {
        return new Builder(roomUpdateCallback);
    }

    public static final class Builder {
        private final RoomUpdateCallback roomUpdateCallback;
        private OnRealTimeMessageReceivedListener messageReceivedListener;
        private RoomStatusUpdateCallback roomStatusUpdateCallback;
        private Bundle autoMatchCriteria;
        private final List<String> invitedPlayerIds = new ArrayList<>();
        private String invitationId;

        Builder(RoomUpdateCallback roomUpdateCallback) {
            this.roomUpdateCallback = roomUpdateCallback;
        }

        public Builder setOnMessageReceivedListener(OnRealTimeMessageReceivedListener listener) {
            messageReceivedListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateCallback(RoomStatusUpdateCallback callback) {
            roomStatusUpdateCallback = callback;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            autoMatchCriteria = criteria;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            this.invitationId = invitationId;
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }
}
