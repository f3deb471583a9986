// Stand-in for Google Play services' GoogleSignInAccount, built from a device account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final Account account;
    private final Set<Scope> grantedScopes;

    public GoogleSignInAccount(Account account, Set<Scope> grantedScopes) {
        this.account = account;
        this.grantedScopes = new LinkedHashSet<>(grantedScopes);
    }

    /** A stable id derived from the account name. */
    public String getId() {
        return "g" + Integer.toUnsignedString(account.name.hashCode());
    }

    public Account getAccount() {
        return account;
    }

    public String getIdToken() {
        return null;
    }

    public String getEmail() {
        return account.name;
    }

    public String getDisplayName() {
        int at = account.name.indexOf('@');
        return at > 0 ? account.name.substring(0, at) : account.name;
    }

    public String getGivenName() {
        return null;
    }

    public String getFamilyName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getServerAuthCode() {
        return null;
    }

    public boolean isExpired() {
        return false;
    }

    /** The identifier kept for the account: a hash of its id. */
    public String zab() {
        return Integer.toHexString(getId().hashCode());
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
