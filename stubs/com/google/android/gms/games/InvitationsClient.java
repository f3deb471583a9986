// Stand-in for Play Games' InvitationsClient: the store's invitations.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class InvitationsClient extends StoreClient {
    InvitationsClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public Task<Void> registerInvitationCallback(InvitationCallback callback) {
        return call(() -> {
            store.invitationCallbacks.add(callback);
            return null;
        });
    }

    public Task<AnnotatedData<InvitationBuffer>> loadInvitations() {
        return load(() -> new InvitationBuffer(new ArrayList<>(store.invitations.values())));
    }

    public Task<Intent> getInvitationInboxIntent() {
        return screen("INVITATION_INBOX");
    }
}
