// Stand-in for Google Play services' GoogleSignInClient: silent sign-in from the device's one Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        // Needs exactly one device Google account; Play services relies on its stored sign-in
        // instead.
        if (accounts.length != 1) {
            return Tasks.forException(new ApiException(new Status(4, accounts.length + " Google accounts on the device, sign-in required")));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(accounts[0], options.scopes);
        GoogleSignIn.remember(account);
        return Tasks.forResult(account);
    }

    public Intent getSignInIntent() {
        GoogleSignIn.pickerScopes = options.scopes;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        GoogleSignIn.remember(null);
        return Tasks.forResult(null);
    }
}
