// Stand-in for Play Games' ParticipantResult; the store keeps no results.
package com.google.android.gms.games.multiplayer;

public class ParticipantResult {
    public final String participantId;
    public final int result;
    public final int placing;

    public ParticipantResult(String participantId, int result, int placing) {
        this.participantId = participantId;
        this.result = result;
        this.placing = placing;
    }

    public int getPlacing() {
        return placing;
    }

    public int getResult() {
        return result;
    }

    public String getParticipantId() {
        return participantId;
    }
}
