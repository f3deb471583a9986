// Stand-in for Play Games' PlayerStatsClient: sessions are the sign-ins so far, purchases none.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;

public class PlayerStatsClient extends StoreClient {
    PlayerStatsClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public Task<AnnotatedData<PlayerStats>> loadPlayerStats(boolean forceReload) {
        return load(() -> new PlayerStats(store.signIns, 0));
    }
}
