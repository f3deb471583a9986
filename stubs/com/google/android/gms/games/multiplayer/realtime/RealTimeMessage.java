// Stand-in for Play Games' RealTimeMessage: bytes from one participant.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.common.data.InMemoryParcelable;

public class RealTimeMessage extends InMemoryParcelable {
    private final String senderParticipantId;
    private final byte[] messageData;
    private final boolean reliable;

    public RealTimeMessage(String senderParticipantId, byte[] messageData, boolean reliable) {
        this.senderParticipantId = senderParticipantId;
        this.messageData = messageData.clone();
        this.reliable = reliable;
    }

    public boolean isReliable() {
        return reliable;
    }

    public String getSenderParticipantId() {
        return senderParticipantId;
    }

    public byte[] getMessageData() {
        return messageData.clone();
    }
}
