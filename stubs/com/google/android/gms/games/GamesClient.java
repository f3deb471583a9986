// Stand-in for Play Games' GamesClient: the activation hint is the launch intent's extras, null on a normal start.
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class GamesClient extends StoreClient {
    GamesClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public Task<Bundle> getActivationHint() {
        return call(() -> activity.getIntent() == null ? null : activity.getIntent().getExtras());
    }
}
