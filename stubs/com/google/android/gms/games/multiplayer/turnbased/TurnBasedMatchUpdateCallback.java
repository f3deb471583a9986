// Stand-in for Play Games' TurnBasedMatchUpdateCallback.
package com.google.android.gms.games.multiplayer.turnbased;

import android.support.annotation.NonNull;

public abstract class TurnBasedMatchUpdateCallback {
    public abstract void onTurnBasedMatchReceived(@NonNull TurnBasedMatch match);

    public abstract void onTurnBasedMatchRemoved(@NonNull String matchId);
}
