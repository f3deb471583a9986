// Stand-in for Play Games' TurnBasedMultiplayer result types.
package com.google.android.gms.games.multiplayer.turnbased;

public interface TurnBasedMultiplayer {
    interface InitiateMatchResult {
        TurnBasedMatch getMatch();
    }
}
