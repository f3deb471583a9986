/*
 * Tests real-time multiplayer through GoogleGameAPI, with GamesStore acting as the other players:
 * it creates invitations, makes peers join, decline or leave, and delivers messages, and the
 * plug-in reports each of these as events. Room and incoming-message events arrive on the rt
 * listener and are read with lastRT or raw("rt", …). Invitation, screen and send results arrive on
 * the game listener. Screens open through GoogleProxyActivity and are answered with
 * answerThroughProxy and the expected request code.
 */
package com.google.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RealTimeTest extends PluginTestBase {
    /**
     * An arbitrary four-byte payload, compared byte for byte with what the store recorded.
     */
    private static final byte[] POSITION = {12, 0, 7, 3};

    /** Signed in, with the rival's invitation to their room. */
    private Invitation invitedByRival() {
        signIn("racer@example.com");
        // The invitation's targetId is the rival's room; joinedRoom returns it as the room id.
        return store.invite(store.player("rival"), Invitation.INVITATION_TYPE_REAL_TIME);
    }

    private String joinedRoom() {
        Invitation invitation = invitedByRival();
        api.acceptRTInvite(invitation.invitationId);
        return invitation.targetId;
    }

    @Test
    public void invitationsAreHeardListedRemovedAndPickedInTheInbox() throws Exception {
        signIn("racer@example.com");
        // Registered before the store sends the invitation, so the invitation reaches the game
        // listener as onInvitationReceived.
        api.registerInvitationListener();
        Invitation invitation = store.invite(store.player("rival"), Invitation.INVITATION_TYPE_REAL_TIME);

        JSONObject received = last(GameEvent.onInvitationReceived);
        assertEquals(invitation.invitationId, received.getString("invitationID"));
        assertEquals("rival", received.getJSONObject("inviter").getString("participantID"));
        api.loadRTInvitations();
        JSONArray listed = last(RTGameEvent.onLoadRTInvitationsResult).getJSONArray("data");
        assertEquals(invitation.invitationId, listed.getJSONObject(0).getString("invitationID"));

        api.showInvitationInbox();
        // 5010 is the inbox request code; the picked invitation comes back as the "invitation"
        // extra and is reported with RESULT_OK as its status.
        answerThroughProxy(5010, Activity.RESULT_OK, new Intent().putExtra("invitation", invitation));
        JSONObject picked = last(RTGameEvent.onShowInvitationBoxResult);
        assertEquals(Activity.RESULT_OK, picked.getInt("status"));
        assertEquals(invitation.invitationId, picked.getJSONObject("data").getString("invitationID"));

        store.removeInvitation(invitation.invitationId);
        // The removal payload is the bare invitation id rather than JSON, so raw is used instead
        // of last.
        assertEquals(invitation.invitationId, raw(GameEvent.onInvitationRemoved));
    }

    @Test
    public void aCreatedRoomReportsItselfAndItsInviteesAsJsonArrays() throws Exception {
        signIn("racer@example.com");
        // Two invitees give three participant ids, with rival expected second.
        api.createRTGameRoom(1, 3, 0, new String[]{"rival", "third"});

        JSONObject room = lastRT(RTGameEvent.onRoomCreatedSuccess);
        assertEquals(3, room.getJSONArray("participantIDs").length());
        assertEquals("rival", room.getJSONArray("participantIDs").getString(1));
        JSONObject invited = lastRT(RTGameEvent.onPeerInvitedToRoom);
        assertEquals(room.getString("roomID"), invited.getJSONObject("room").getString("roomID"));
        // The invitee list is compared as the text of a JSON array.
        assertEquals(new JSONArray(Arrays.asList("rival", "third")).toString(), invited.getJSONArray("participantIds").toString());

        api.createRTGameRoom(1, 3, 0);
        // Without invitees, the room is reported as auto-matching.
        assertEquals(Room.ROOM_STATUS_AUTO_MATCHING, lastRT(RTGameEvent.onRoomCreatedSuccess).getInt("status"));
    }

    @Test
    public void inviteesJoinOrDeclineAndTheRoomConnectsOnceNoOneIsStillInvited() throws Exception {
        signIn("racer@example.com");
        api.createRTGameRoom(1, 3, 0, new String[]{"rival", "third"});
        String roomId = lastRT(RTGameEvent.onRoomCreatedSuccess).getString("roomID");

        // The rival joining produces joined, connected and P2P-connected events (the P2P payload
        // is the bare id). The room does not connect yet, because third is still invited.
        store.peerJoins(roomId, "rival");
        assertEquals("[\"rival\"]", lastRT(RTGameEvent.onPeerJoined).getJSONArray("participantIds").toString());
        assertEquals("[\"rival\"]", lastRT(RTGameEvent.onPeersConnected).getJSONArray("participantIds").toString());
        assertEquals("rival", raw("rt", RTGameEvent.onP2PConnected));
        assertFalse(names().contains(RTGameEvent.onRoomConnectedSuccess));

        // Once third declines, no one is still invited, so the room connects with ACTIVE status.
        store.peerDeclines(roomId, "third");
        assertEquals("[\"third\"]", lastRT(RTGameEvent.onPeerDeclined).getJSONArray("participantIds").toString());
        JSONObject connected = lastRT(RTGameEvent.onRoomConnectedSuccess);
        assertEquals(Room.ROOM_STATUS_ACTIVE, connected.getInt("status"));

        store.peerLeaves(roomId, "rival");
        assertEquals("[\"rival\"]", lastRT(RTGameEvent.onPeerLeft).getJSONArray("participantIds").toString());
        assertEquals("[\"rival\"]", lastRT(RTGameEvent.onPeersDisconnected).getJSONArray("participantIds").toString());
        assertEquals("rival", raw("rt", RTGameEvent.onP2PDisconnected));
        // A peer leaving does not fire onRoomConnectedSuccess again; it appears once over the
        // whole test.
        assertEquals(1, names().stream().filter(RTGameEvent.onRoomConnectedSuccess::equals).count());
    }

    @Test
    public void acceptingAnInvitationJoinsConnectsAndLeaves() throws Exception {
        String roomId = joinedRoom();

        // signIn cleared the event list, so comparing the full list checks both the order and that
        // no other event arrived.
        assertEquals(Arrays.asList(RTGameEvent.onJoinedRoomSuccess, RTGameEvent.onPeersConnected,
                RTGameEvent.onConnectedToRoom, RTGameEvent.onRoomConnectedSuccess), names());
        assertEquals("rival", lastRT(RTGameEvent.onPeersConnected).getJSONArray("participantIds").getString(0));
        assertEquals(roomId, lastRT(RTGameEvent.onRoomConnectedSuccess).getString("roomID"));
        // Accepting an invitation consumes it.
        assertTrue(store.invitations.isEmpty());

        api.leaveRTRoom(roomId);
        assertEquals(roomId, raw("rt", RTGameEvent.onLeftRoomSuccess));
    }

    @Test
    public void anUnknownInvitationOrRoomFails() throws Exception {
        signIn("racer@example.com");
        api.acceptRTInvite("invitation_404");
        api.leaveRTRoom("room_404");

        // Each kind of failure carries its own status code: 13 for the unknown invitation and 7004
        // for the unknown room.
        assertEquals(13, lastRT(RTGameEvent.onJoinedRoomFail).getInt("status"));
        assertEquals(7004, lastRT(RTGameEvent.onLeftRoomFail).getInt("status"));
    }

    @Test
    public void opponentsAndWaitingRoomScreensAnswerThroughTheProxy() throws Exception {
        signIn("racer@example.com");
        api.showSelectRTOpponentsBox(1, 3, 0, true);
        // 5009 is the opponents screen; the chosen ids come back as the "players" string list and
        // are reported as a JSON array.
        answerThroughProxy(5009, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("players", new ArrayList<>(Arrays.asList("rival", "third"))));
        assertEquals("third", last(RTGameEvent.onSelectRTOpponentsBoxResult).getJSONArray("data").getString(1));

        api.createRTGameRoom(1, 1, 0);
        api.showRTWaitingRoom(lastRT(RTGameEvent.onRoomCreatedSuccess).getString("roomID"), 2);
        // 5011 is the waiting room; the result code itself is reported as the event's data.
        Intent waitingRoom = answerThroughProxy(5011, Activity.RESULT_OK, null);
        assertEquals("com.google.android.gms.games.WAITING_ROOM", waitingRoom.getAction());
        assertEquals(Activity.RESULT_OK, last(RTGameEvent.onRTRoomWaitingResult).getInt("data"));

        api.showRTWaitingRoom("room_404", 2);
        // An unknown room id fails with status 0.
        assertEquals(0, last(RTGameEvent.onRTRoomWaitingResult).getInt("status"));
    }

    @Test
    public void declinedAndDismissedInvitationsAreNoLongerListed() throws Exception {
        Invitation declined = invitedByRival();
        Invitation dismissed = store.invite(store.player("third"), Invitation.INVITATION_TYPE_REAL_TIME);
        Invitation kept = store.invite(store.player("fourth"), Invitation.INVITATION_TYPE_REAL_TIME);
        // Declining and dismissing both remove an invitation from the list; only the untouched one
        // remains.
        api.declineRTInvitation(declined.invitationId);
        api.dismissRTInvitation(dismissed.invitationId);
        api.loadRTInvitations();

        JSONArray listed = last(RTGameEvent.onLoadRTInvitationsResult).getJSONArray("data");
        assertEquals(1, listed.length());
        assertEquals(kept.invitationId, listed.getJSONObject(0).getString("invitationID"));
    }

    @Test
    public void messagesGoToTheRoomsParticipantsAndAPeersMessageArrives() throws Exception {
        String roomId = joinedRoom();
        api.sendReliableMessage(POSITION, roomId, "rival");
        JSONObject reliable = last(RTGameEvent.onReliableMessageSentResult).getJSONObject("data");
        assertEquals(0, reliable.getInt("statusCode"));
        assertEquals("rival", reliable.getString("recipientParticipantId"));

        api.sendUnreliableMessage(POSITION, roomId, "rival");
        api.sendUnreliableMessages(POSITION, roomId, new String[]{"rival"});
        api.sendUnreliableMessageToOthers(POSITION, roomId);
        assertEquals("success", last(RTGameEvent.onUnreliableMessageSentResult).getString("data"));
        // Four sends (reliable, unreliable, unreliable to a list, unreliable to others) give four
        // recorded messages, and index 3 is the send to others.
        assertEquals(4, store.sentMessages.size());
        assertArrayEquals(POSITION, store.sentMessages.get(3).getMessageData());

        store.deliverMessage(roomId, "rival", new byte[]{9, 9}, true);
        JSONObject message = lastRT(RTGameEvent.onRealTimeMessageReceived);
        assertEquals("rival", message.getString("senderParticipantID"));
        // The incoming bytes travel Base64-encoded in the messageData field.
        assertArrayEquals(new byte[]{9, 9}, Base64.decode(message.getString("messageData"), Base64.DEFAULT));
        assertEquals(0, message.getInt("describeContents"));
    }

    @Test
    public void sendingOutsideAJoinedRoomOrToAStrangerFails() throws Exception {
        String roomId = joinedRoom();
        api.sendReliableMessage(POSITION, "room_404", "rival");
        // A reliable send to an unknown room reports 7004 as the statusCode inside data.
        assertEquals(7004, last(RTGameEvent.onReliableMessageSentResult).getJSONObject("data").getInt("statusCode"));

        api.sendUnreliableMessage(POSITION, roomId, "stranger");
        JSONObject unreliable = last(RTGameEvent.onUnreliableMessageSentResult);
        assertEquals(0, unreliable.getInt("status"));
        assertTrue(unreliable.getString("data").startsWith("7001: "));
        // The send to a non-participant fails with "7001: " and nothing is recorded; no earlier
        // send happened in this test.
        assertTrue(store.sentMessages.isEmpty());
    }
}
