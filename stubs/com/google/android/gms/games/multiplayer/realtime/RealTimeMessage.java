// Stand-in for Play Games' RealTimeMessage: bytes from one participant.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Parcel;
import android.os.Parcelable;

public class RealTimeMessage implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    /** The stand-in hands its objects on in memory only. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("stand-in objects are not parcelled");
    }
}
