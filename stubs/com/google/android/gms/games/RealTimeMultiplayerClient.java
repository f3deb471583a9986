// Stand-in for Play Games' RealTimeMultiplayerClient: rooms in the store and messages between their participants.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealTimeMultiplayerClient extends StoreClient {
    private static int lastToken;

    RealTimeMultiplayerClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    public Task<Void> create(RoomConfig config) {
        return call(() -> {
            Room room = new Room(store.newId("room"), me.getPlayerId(), config.autoMatchCriteria);
            Participant mine = new Participant(me, Participant.STATUS_JOINED);
            mine.connectedToRoom = true;
            room.participants.add(mine);
            for (String id : config.invitedPlayerIds) {
                room.participants.add(new Participant(store.player(id), Participant.STATUS_INVITED));
            }
            room.status = config.invitedPlayerIds.isEmpty() ? Room.ROOM_STATUS_AUTO_MATCHING : Room.ROOM_STATUS_INVITING;
            room.config = config;
            store.rooms.put(room.roomId, room);
            config.roomUpdateCallback.onRoomCreated(0, room);
            if (!config.invitedPlayerIds.isEmpty() && config.roomStatusUpdateCallback != null) {
                config.roomStatusUpdateCallback.onPeerInvitedToRoom(room, new ArrayList<>(config.invitedPlayerIds));
            }
            return null;
        });
    }

    public Task<Void> join(RoomConfig config) {
        return call(() -> {
            Invitation invitation = store.invitations.get(config.invitationId);
            Room room = invitation == null ? null : store.rooms.get(invitation.targetId);
            if (room == null) {
                config.roomUpdateCallback.onJoinedRoom(GamesStore.ERROR, null);
                throw GamesStore.error(GamesStore.ERROR, "unknown invitation " + config.invitationId);
            }
            Participant mine = room.getParticipant(me.getPlayerId());
            if (mine == null) {
                mine = new Participant(me, Participant.STATUS_JOINED);
                room.participants.add(mine);
            }
            mine.status = Participant.STATUS_JOINED;
            mine.connectedToRoom = true;
            room.status = Room.ROOM_STATUS_ACTIVE;
            room.config = config;
            store.removeInvitation(invitation.invitationId);
            List<String> peers = new ArrayList<>(room.getParticipantIds());
            peers.remove(me.getPlayerId());
            config.roomUpdateCallback.onJoinedRoom(0, room);
            if (config.roomStatusUpdateCallback != null) {
                config.roomStatusUpdateCallback.onPeersConnected(room, peers);
                config.roomStatusUpdateCallback.onConnectedToRoom(room);
            }
            config.roomUpdateCallback.onRoomConnected(0, room);
            return null;
        });
    }

    public Task<Void> leave(RoomConfig config, String roomId) {
        return call(() -> {
            Room room = store.rooms.get(roomId);
            Participant mine = room == null ? null : room.getParticipant(me.getPlayerId());
            if (mine == null) {
                config.roomUpdateCallback.onLeftRoom(GamesStore.REAL_TIME_ROOM_NOT_JOINED, roomId);
                throw GamesStore.error(GamesStore.REAL_TIME_ROOM_NOT_JOINED, "not in room " + roomId);
            }
            mine.status = Participant.STATUS_LEFT;
            mine.connectedToRoom = false;
            config.roomUpdateCallback.onLeftRoom(0, roomId);
            return null;
        });
    }

    /** 0 when the player is in the room and each recipient is one of its participants. */
    private int sendStatus(String roomId, List<String> recipients) {
        Room room = store.rooms.get(roomId);
        Participant mine = room == null ? null : room.getParticipant(me.getPlayerId());
        if (mine == null || mine.getStatus() != Participant.STATUS_JOINED) {
            return GamesStore.REAL_TIME_ROOM_NOT_JOINED;
        }
        for (String recipient : recipients) {
            if (room.getParticipant(recipient) == null) {
                return GamesStore.REAL_TIME_MESSAGE_SEND_FAILED;
            }
        }
        return 0;
    }

    private Void send(byte[] data, String roomId, List<String> recipients, boolean reliable) throws ApiException {
        int status = sendStatus(roomId, recipients);
        if (status != 0) {
            throw GamesStore.error(status, "message to " + recipients + " in room " + roomId + " not sent");
        }
        // The message is only added to the store's list, with no recipient recorded, and no
        // participant receives it. Play Games delivers it to the recipients instead.
        store.sentMessages.add(new RealTimeMessage(me.getPlayerId(), data, reliable));
        return null;
    }

    public Task<Integer> sendReliableMessage(byte[] data, String roomId, String recipientParticipantId,
                                             ReliableMessageSentCallback callback) {
        return call(() -> {
            int token = ++lastToken;
            try {
                send(data, roomId, Collections.singletonList(recipientParticipantId), true);
                // The callback runs at once, before the task is returned. Play Games calls it
                // later, when the send has completed.
                callback.onRealTimeMessageSent(0, token, recipientParticipantId);
            } catch (ApiException e) {
                callback.onRealTimeMessageSent(e.getStatusCode(), token, recipientParticipantId);
                throw e;
            }
            return token;
        });
    }

    public Task<Void> sendUnreliableMessage(byte[] data, String roomId, String recipientParticipantId) {
        return call(() -> send(data, roomId, Collections.singletonList(recipientParticipantId), false));
    }

    public Task<Void> sendUnreliableMessage(byte[] data, String roomId, List<String> recipientParticipantIds) {
        return call(() -> send(data, roomId, recipientParticipantIds, false));
    }

    public Task<Void> sendUnreliableMessageToOthers(byte[] data, String roomId) {
        return call(() -> send(data, roomId, Collections.emptyList(), false));
    }

    public Task<Intent> getWaitingRoomIntent(Room room, int minParticipantsToStart) {
        // Both arguments are ignored, and the intent carries only an action name. Play Games fills
        // its intent with the room's data.
        return screen("WAITING_ROOM");
    }

    public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutomatch) {
        return screen("SELECT_REAL_TIME_OPPONENTS");
    }

    public Task<Void> declineInvitation(String invitationId) {
        return call(() -> {
            GamesStore.found(store.removeInvitation(invitationId), "invitation " + invitationId);
            return null;
        });
    }

    public Task<Void> dismissInvitation(String invitationId) {
        // Dismissing is the same as declining here. In Play Games, dismissing hides the invitation
        // without telling the inviter.
        return declineInvitation(invitationId);
    }
}
