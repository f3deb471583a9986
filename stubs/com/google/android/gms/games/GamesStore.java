// Stand-in for the Play Games service: one in-memory store for the process that every client reads and
// changes. Tests and the example put here what the game's console or another player would.
package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GamesStore {
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int ERROR = 13;
    public static final int REAL_TIME_MESSAGE_SEND_FAILED = 7001;
    public static final int REAL_TIME_ROOM_NOT_JOINED = 7004;

    private static GamesStore instance = new GamesStore();

    public int signIns;
    /** The player of the account signed in last. */
    public Player currentPlayer;
    public Game game;
    public final Map<String, Player> players = new HashMap<>();
    public final Map<String, Achievement> achievements = new LinkedHashMap<>();
    public final Map<String, Leaderboard> leaderboards = new LinkedHashMap<>();
    /** Per leaderboard id, each player's best score by player id. */
    public final Map<String, Map<String, LeaderboardScore>> scores = new HashMap<>();
    public final Map<String, Event> events = new LinkedHashMap<>();
    /** Saved games and their bytes, by unique name. */
    public final Map<String, SnapshotMetadata> snapshots = new LinkedHashMap<>();
    public final Map<String, byte[]> snapshotBytes = new HashMap<>();
    /** Another device's copy of a saved game, by unique name, waiting until a copy is chosen. */
    public final Map<String, byte[]> snapshotConflicts = new HashMap<>();
    public final Map<String, Invitation> invitations = new LinkedHashMap<>();
    public final List<InvitationCallback> invitationCallbacks = new ArrayList<>();
    public final Map<String, Room> rooms = new HashMap<>();
    /** Messages the player sent. */
    public final List<RealTimeMessage> sentMessages = new ArrayList<>();
    public final Map<String, TurnBasedMatch> matches = new LinkedHashMap<>();
    public final List<TurnBasedMatchUpdateCallback> matchCallbacks = new ArrayList<>();
    private int lastId;

    public static GamesStore get() {
        return instance;
    }

    /** Starts over with an empty store. */
    public static void reset() {
        instance = new GamesStore();
    }

    static ApiException error(int statusCode, String text) {
        return new ApiException(new Status(statusCode, text));
    }

    static <T> T found(T value, String what) throws ApiException {
        if (value == null) {
            throw error(ERROR, "unknown " + what);
        }
        return value;
    }

    public String newId(String kind) {
        return kind + "_" + (++lastId);
    }

    /** The player of a signed-in account, who becomes the current player. */
    public Player playerOf(GoogleSignInAccount account) {
        currentPlayer = players.computeIfAbsent(account.getId(), id -> new Player(id, account.getDisplayName()));
        return currentPlayer;
    }

    public Player player(String playerId) {
        return players.computeIfAbsent(playerId, id -> new Player(id, id));
    }

    /** Keeps the player's best score on the leaderboard. */
    public void submitScore(String leaderboardId, Player player, long score) throws ApiException {
        Leaderboard leaderboard = found(leaderboards.get(leaderboardId), "leaderboard " + leaderboardId);
        Map<String, LeaderboardScore> board = scores.computeIfAbsent(leaderboardId, id -> new HashMap<>());
        LeaderboardScore best = board.get(player.getPlayerId());
        boolean larger = leaderboard.getScoreOrder() == Leaderboard.SCORE_ORDER_LARGER_IS_BETTER;
        if (best == null || (larger ? score > best.getRawScore() : score < best.getRawScore())) {
            board.put(player.getPlayerId(), new LeaderboardScore(player, score, System.currentTimeMillis()));
        }
    }

    /** Another player invites the signed-in one to a new room or match of theirs. */
    public Invitation invite(Player inviter, int invitationType) {
        String targetId;
        List<String> invitee = new ArrayList<>();
        invitee.add(currentPlayer.getPlayerId());
        if (invitationType == Invitation.INVITATION_TYPE_REAL_TIME) {
            Room room = new Room(newId("room"), inviter.getPlayerId(), null);
            room.participants.add(new Participant(inviter, Participant.STATUS_JOINED));
            room.participants.add(new Participant(currentPlayer, Participant.STATUS_INVITED));
            room.status = Room.ROOM_STATUS_INVITING;
            rooms.put(room.roomId, room);
            targetId = room.roomId;
        } else {
            TurnBasedMatch match = newMatch(inviter, invitee, null);
            match.pendingParticipantId = currentPlayer.getPlayerId();
            targetId = match.matchId;
        }
        Invitation invitation = new Invitation(newId("invitation"), invitationType,
                new Participant(inviter, Participant.STATUS_JOINED), targetId, game);
        putInvitation(invitation);
        return invitation;
    }

    public void putInvitation(Invitation invitation) {
        invitations.put(invitation.invitationId, invitation);
        for (InvitationCallback callback : new ArrayList<>(invitationCallbacks)) {
            callback.onInvitationReceived(invitation);
        }
    }

    public Invitation removeInvitation(String invitationId) {
        Invitation invitation = invitations.remove(invitationId);
        if (invitation != null) {
            for (InvitationCallback callback : new ArrayList<>(invitationCallbacks)) {
                callback.onInvitationRemoved(invitationId);
            }
        }
        return invitation;
    }

    /** A peer's message, delivered to the room's listener. */
    public void deliverMessage(String roomId, String senderId, byte[] data, boolean reliable) {
        Room room = rooms.get(roomId);
        if (room != null && room.config != null && room.config.messageReceivedListener != null) {
            room.config.messageReceivedListener.onRealTimeMessageReceived(new RealTimeMessage(senderId, data, reliable));
        }
    }

    /** Gives a peer a new status in the room; returns the status callback the player registered, if any. */
    private static RoomStatusUpdateCallback movePeer(Room room, String peerId, int status) {
        Participant peer = room.getParticipant(peerId);
        peer.status = status;
        peer.connectedToRoom = status == Participant.STATUS_JOINED;
        return room.config == null ? null : room.config.roomStatusUpdateCallback;
    }

    /** Once no participant is still invited, the player's room is active and connected. */
    private static void connectWhenSettled(Room room) {
        for (Participant p : room.participants) {
            if (p.getStatus() == Participant.STATUS_INVITED) {
                return;
            }
        }
        if (room.status != Room.ROOM_STATUS_ACTIVE && room.config != null) {
            room.status = Room.ROOM_STATUS_ACTIVE;
            room.config.roomUpdateCallback.onRoomConnected(0, room);
        }
    }

    /** A peer invited to a room joins it and connects. */
    public void peerJoins(String roomId, String peerId) {
        Room room = rooms.get(roomId);
        RoomStatusUpdateCallback callback = movePeer(room, peerId, Participant.STATUS_JOINED);
        if (callback != null) {
            List<String> ids = Collections.singletonList(peerId);
            callback.onPeerJoined(room, ids);
            callback.onPeersConnected(room, ids);
            callback.onP2PConnected(peerId);
        }
        connectWhenSettled(room);
    }

    /** A peer invited to a room declines. */
    public void peerDeclines(String roomId, String peerId) {
        Room room = rooms.get(roomId);
        RoomStatusUpdateCallback callback = movePeer(room, peerId, Participant.STATUS_DECLINED);
        if (callback != null) {
            callback.onPeerDeclined(room, Collections.singletonList(peerId));
        }
        connectWhenSettled(room);
    }

    /** A peer in a room leaves it and disconnects. */
    public void peerLeaves(String roomId, String peerId) {
        Room room = rooms.get(roomId);
        RoomStatusUpdateCallback callback = movePeer(room, peerId, Participant.STATUS_LEFT);
        if (callback != null) {
            List<String> ids = Collections.singletonList(peerId);
            callback.onPeerLeft(room, ids);
            callback.onPeersDisconnected(room, ids);
            callback.onP2PDisconnected(peerId);
        }
    }

    /** A new match: the creator has joined and has the turn; invited players are invited. */
    public TurnBasedMatch newMatch(Player creator, List<String> invitedIds, Bundle autoMatchCriteria) {
        TurnBasedMatch match = new TurnBasedMatch(newId("match"), creator.getPlayerId(), autoMatchCriteria, game);
        match.participants.add(new Participant(creator, Participant.STATUS_JOINED));
        for (String id : invitedIds) {
            match.participants.add(new Participant(player(id), Participant.STATUS_INVITED));
        }
        match.pendingParticipantId = creator.getPlayerId();
        matches.put(match.matchId, match);
        return match;
    }

    public void takeTurn(TurnBasedMatch match, String byId, byte[] data, String pendingParticipantId) {
        match.previousMatchData = match.data;
        match.data = data;
        match.pendingParticipantId = pendingParticipantId;
        match.lastUpdaterId = byId;
        match.lastUpdatedTimestamp = System.currentTimeMillis();
        match.version++;
    }

    /** A peer takes their turn; the registered callbacks hear of it. */
    public void peerTurn(String matchId, String peerId, byte[] data, String pendingParticipantId) {
        TurnBasedMatch match = matches.get(matchId);
        takeTurn(match, peerId, data, pendingParticipantId);
        for (TurnBasedMatchUpdateCallback callback : new ArrayList<>(matchCallbacks)) {
            callback.onTurnBasedMatchReceived(match);
        }
    }

    public TurnBasedMatch removeMatch(String matchId) {
        TurnBasedMatch match = matches.remove(matchId);
        if (match != null) {
            for (TurnBasedMatchUpdateCallback callback : new ArrayList<>(matchCallbacks)) {
                callback.onTurnBasedMatchRemoved(matchId);
            }
        }
        return match;
    }
}
