// Stand-in for Google Play services' GoogleSignInApi: reads the account picker's answer.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        // Play services reads a parcelled account; this stub uses only the name extra.
        String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return new GoogleSignInResult(null, new Status(12501, "sign-in cancelled"));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(new Account(name, "com.google"), GoogleSignIn.pickerScopes);
        GoogleSignIn.remember(account);
        return new GoogleSignInResult(account, new Status(0, "success"));
    }
}
