// Stand-in for Play Games' ParticipantResult; the store keeps no results, so nothing makes one.
package com.google.android.gms.games.multiplayer;

public class ParticipantResult {
    public int getPlacing() {
        return 0;
    }

    public int getResult() {
        return 0;
    }

    public String getParticipantId() {
        return null;
    }
}
