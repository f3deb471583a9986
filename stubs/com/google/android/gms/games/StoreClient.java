// Stand-in base of the Play Games clients: runs each call on the store and fails it when no one is signed in.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

abstract class StoreClient {
    interface Work<T> {
        T run() throws ApiException;
    }

    protected final Activity activity;
    protected final GamesStore store = GamesStore.get();
    /** The signed-in player, null when the client was built without an account. */
    protected final Player me;

    StoreClient(Activity activity, GoogleSignInAccount account) {
        this.activity = activity;
        me = account == null ? null : store.playerOf(account);
        if (store.game == null) {
            store.game = new Game(activity.getPackageName(),
                    String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
        }
    }

    <T> Task<T> call(Work<T> work) {
        if (me == null || GoogleSignIn.getLastSignedInAccount(activity) == null) {
            return Tasks.forException(GamesStore.error(GamesStore.SIGN_IN_REQUIRED, "sign-in required"));
        }
        try {
            return Tasks.forResult(work.run());
        } catch (ApiException e) {
            return Tasks.forException(e);
        }
    }

    <T> Task<AnnotatedData<T>> load(Work<T> work) {
        return call(() -> new AnnotatedData<>(work.run()));
    }

    /** The intent of one of the service's screens. */
    Task<Intent> screen(String name) {
        return call(() -> new Intent("com.google.android.gms.games." + name));
    }
}
