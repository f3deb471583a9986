/*
 * Runs Google sign-in for a Unity game and reports each outcome to a single listener as an event
 * name plus string payload. One shared instance takes Unity's current activity by reflection when
 * built, and every Google call uses that activity. login builds the sign-in client, then tries the
 * cached account, then a silent sign-in, and finally an interactive sign-in through
 * GoogleProxyActivity, which writes the account back and sends the result. signOut needs the
 * client that login made, so it does nothing before login. Events sent with no listener set are
 * dropped.
 */
package com.google.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class GoogleServiceAPI {
    protected static GoogleServiceAPI instance;
    protected Activity contextActivity;
    /**
     * Set by login or by GoogleProxyActivity after an interactive sign-in; getGoogleSignInAccount
     * reads it.
     */
    protected GoogleSignInAccount googleSignInAccount;
    protected IGoogleServiceListener listener;
    /**
     * Replaced on every login call; signOut checks it for null.
     */
    protected GoogleSignInClient signInClient;
    private FragmentActivity fragmentActivity;

    public static GoogleServiceAPI getInstance() {
        if (instance == null) {
            instance = new GoogleServiceAPI();
        }
        return instance;
    }

    /**
     * If Unity's player class or its currentActivity field is absent, contextActivity stays null
     * until setContextActivity is called.
     */
    public GoogleServiceAPI() {
        try {
            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Field f = clazz.getField("currentActivity");
            contextActivity = (Activity) f.get(clazz);
        } catch (Exception e) {
            System.out.println("you need set currentActivity ,init GoogleServiceAPI default currentActivity  fail with not found class " + e.getMessage());
        }
    }

    public Activity getContextActivity() {
        return contextActivity;
    }

    public void setContextActivity(Activity contextActivity) {
        this.contextActivity = contextActivity;
    }

    public GoogleSignInAccount getGoogleSignInAccount() {
        return googleSignInAccount;
    }

    protected void setGoogleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        this.googleSignInAccount = googleSignInAccount;
    }

    public void setListener(IGoogleServiceListener listener) {
        this.listener = listener;
    }

    public boolean isSignedIn() {
        // Asks the sign-in cache directly instead of the stored field, so the answer does not
        // depend on login having stored an account.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(contextActivity);
        return account != null;
    }

    /**
     * Gets the {@link GoogleSignInClient} created by {@link #login}; null before login.
     */
    public GoogleSignInClient getSignInClient() {
        return signInClient;
    }

    public boolean checkServiceAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(contextActivity);
        if (result != ConnectionResult.SUCCESS) {
            // The dialog is built with 9600 as its request code. Only cancelling it is reported,
            // as onResolveCanceled, and the method returns false at once without waiting.
            Dialog resolveDialog = googleAPI.getErrorDialog(contextActivity, result, 9600, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    sendEventToUnity(GoogleServiceEvent.onResolveCanceled, "User canceled resolve google service");
                }
            });

            resolveDialog.show();
            return false;
        }
        return true;
    }

    public void login(String scopes[]) {
        Log.w("googlegame","init fragmentactivity "+new FragmentActivity());
        // Starts from the games sign-in defaults and always adds the Drive app-folder scope.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER);


        if (scopes != null && scopes.length > 0) {
            for (String s : scopes) {
                if (s.startsWith("https://www.googleapis.com/auth/"))
                    builder.requestScopes(new Scope(s));
            }
        }
        GoogleSignInOptions signInOptions = builder.build();
        signInClient = GoogleSignIn.getClient(contextActivity, signInOptions);
        // A cached account ends the flow right away with onSignInSuccess, skipping silent and
        // interactive sign-in.
        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(contextActivity);
        if (googleSignInAccount != null) {
            sendEventToUnity(GoogleServiceEvent.onSignInSuccess, JSONUtil.toJSON(googleSignInAccount).toString());
        } else {
            signInClient.silentSignIn()
                    .addOnCompleteListener(contextActivity, new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                GoogleSignInAccount acc = task.getResult();
                                setGoogleSignInAccount(acc);
                                sendEventToUnity(GoogleServiceEvent.onSignInSuccess, JSONUtil.toJSON(acc).toString());

                            } else {
                                Log.i("unityapi", "first try sigin fail " + task.getException().getMessage());
                                // The sign-in intent goes under the "intent" key, which
                                // GoogleProxyActivity.onCreate reads back.
                                Intent intent = signInClient.getSignInIntent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("intent", intent);
                                // Interactive sign-in via GoogleProxyActivity, request code 5003
                                startActivityForResult(RequestCodes.SIGN_IN, bundle);
                            }
                        }
                    });
        }
    }

    public void signOut() {
        if (signInClient != null) {
            signInClient.signOut().addOnCompleteListener(contextActivity, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // The payload comes from JSONUtil.toJSON with the task's success flag and its
                    // exception, if any.
                    JSONObject jsonObject = JSONUtil.toJSON(task.isSuccessful(), task.getException());
                    sendEventToUnity(GoogleServiceEvent.onSignOutComplete, jsonObject.toString());
                }
            });
        }
    }

    /**
     * Launches GoogleProxyActivity from contextActivity, using the request code as both the extra
     * and the launch code. contextActivity's onActivityResult then sees this request code together
     * with the result code the proxy passes on.
     */
    private void startActivityForResult(int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(contextActivity, GoogleProxyActivity.class);
        intent.putExtra("REQUEST_CODE_KEY", requestCode);
        if (bundle != null) {
            intent.putExtra("REQUEST_CODE_BUNDLE", bundle);
        }
        contextActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Package-private so GoogleProxyActivity can report sign-in results; with no listener set, the
     * event is lost.
     */
    void sendEventToUnity(String eventName, String data) {
        if (listener != null) {
            listener.onServiceEvent(eventName, data);
        }
    }
}
