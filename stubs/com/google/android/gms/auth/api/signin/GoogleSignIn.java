// Stand-in for Google Play services' GoogleSignIn: remembers the last account signed in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.GamesStore;

import java.util.Set;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastSignedInAccount;
    /** Scopes of the last sign-in intent, granted when the account picker answers. */
    static Set<Scope> pickerScopes = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.scopes;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    static void remember(GoogleSignInAccount account) {
        lastSignedInAccount = account;
        if (account != null) {
            GamesStore.get().signIns++;
            GamesStore.get().playerOf(account);
        }
    }
}
