/*
 * Holds the real-time multiplayer event names as String constants; as interface fields they are
 * implicitly public, static and final. Each value is spelled exactly like its constant's name, so
 * the identifier and the string it carries stay in step.
 */
package com.google.service;

public interface RTGameEvent {

    String onShowInvitationBoxResult = "onShowInvitationBoxResult";
    String onSelectRTOpponentsBoxResult = "onSelectRTOpponentsBoxResult";

    /**
     * The room lifecycle constants pair a Success name with a Fail name for creating, joining,
     * leaving and connecting.
     */
    String onRoomCreatedSuccess = "onRoomCreatedSuccess";
    String onRoomCreatedFail = "onRoomCreatedFail";
    String onJoinedRoomSuccess = "onJoinedRoomSuccess";
    String onJoinedRoomFail = "onJoinedRoomFail";
    String onLeftRoomSuccess = "onLeftRoomSuccess";
    String onLeftRoomFail = "onLeftRoomFail";
    String onRTRoomWaitingResult = "onRTRoomWaitingResult";
    String onLoadRTInvitationsResult = "onLoadRTInvitationsResult";
    String onRoomConnecting = "onRoomConnecting";
    String onRoomAutoMatching = "onRoomAutoMatching";
    String onPeerInvitedToRoom = "onPeerInvitedToRoom";
    String onPeerDeclined = "onPeerDeclined";
    String onPeerJoined = "onPeerJoined";
    String onPeerLeft = "onPeerLeft";
    String onConnectedToRoom = "onConnectedToRoom";
    String onDisconnectedFromRoom = "onDisconnectedFromRoom";
    String onPeersConnected = "onPeersConnected";
    String onPeersDisconnected = "onPeersDisconnected";
    String onP2PConnected = "onP2PConnected";
    String onP2PDisconnected = "onP2PDisconnected";
    String onRoomConnectedSuccess = "onRoomConnectedSuccess";
    String onRoomConnectedFail = "onRoomConnectedFail";
    /**
     * Message events: one for receiving, and one for each send mode, reliable or unreliable.
     */
    String onRealTimeMessageReceived = "onRealTimeMessageReceived";
    String onReliableMessageSentResult = "onReliableMessageSentResult";
    String onUnreliableMessageSentResult = "onUnreliableMessageSentResult";

}
