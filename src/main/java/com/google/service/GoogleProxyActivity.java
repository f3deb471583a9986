/*
 * Relays between GoogleServiceAPI and the Google screens it needs to show. The launch intent
 * carries a request code and a bundle holding the real intent under "intent", and onCreate starts
 * that intent for result. onActivityResult turns the returned data into a JSON message and sends
 * it to Unity through GoogleServiceAPI or GoogleGameAPI. It then passes the same result code back
 * to the launching activity and finishes. The request code picks both the parsing branch and the
 * event name.
 */
package com.google.service;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleProxyActivity extends Activity {
    private GoogleGameAPI getGameAPI() {
        return GoogleGameAPI.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int requestCode = intent.getIntExtra("REQUEST_CODE_KEY", -1);
        // The bundle must be present and hold the target intent under "intent";
        // GoogleServiceAPI.login builds it that way.
        Bundle bundle = intent.getBundleExtra("REQUEST_CODE_BUNDLE");
        Intent intent2send = bundle.getParcelable("intent");
        // A recreated proxy waits for the screen it opened before.
        if (savedInstanceState == null) {
            startActivityForResult(intent2send, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // JSON errors are only printed, so the proxy still returns its result and closes even
            // when no event was sent.
            doHandlerResult(requestCode, resultCode, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the result code goes back to the launching activity. The returned data is consumed
        // here and reaches Unity solely through the event.
        setResult(resultCode);
        finish();
    }

    protected void doHandlerResult(int requestCode, int resultCode, Intent data) throws JSONException {
        // 5003: sign-in request started by GoogleServiceAPI.login
        if (requestCode == RequestCodes.SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // The account is stored before the event goes out, so a listener that calls
                // getGoogleSignInAccount while handling onSignInSuccess already sees it.
                GoogleServiceAPI.getInstance().setGoogleSignInAccount(account);
                GoogleServiceAPI.getInstance().sendEventToUnity(GoogleServiceEvent.onSignInSuccess, JSONUtil.toJSON(account).toString());
            } else {

                // When the status carries a resolution its PendingIntent is fired, but
                // onSignInFail is still sent below either way.
                if (result != null && result.getStatus().hasResolution()) {
                    try {
                        result.getStatus().getResolution().send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("unityapi", "second try sigin fail " + result);
                // Fallback text for when there is no result or no status; otherwise the status
                // string is sent as the failure payload.
                String exception = "login fail with unknown error";
                if (result != null && result.getStatus() != null) {
                    exception = result.getStatus().toString();
                }
                GoogleServiceAPI.getInstance().sendEventToUnity(GoogleServiceEvent.onSignInFail, exception);
            }
        } else if (requestCode == RequestCodes.RC_SNAPSHOTS_UI) {
            // The message is {"status": resultCode} plus "data". That is the picked snapshot's
            // metadata JSON, the text "clickNewButton" when the new button was chosen, or no data
            // key at all when neither extra is present.
            JSONObject message = new JSONObject();
            message.put("status", resultCode);
            if (data != null && data.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
                SnapshotMetadata snapshotMetadata = data.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA");
                message.put("data", JSONUtil.toJSON(snapshotMetadata));
            } else if (data != null && data.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
                message.put("data", "clickNewButton");
            }
            getGameAPI().sendEventToUnity(GameEvent.onShowSnapshotsResult, message.toString());
        } else if (requestCode == RequestCodes.RC_RTOpponentsBox_UI) {
            JSONObject message = new JSONObject();
            message.put("status", resultCode);
            if (data != null && data.hasExtra("players")) {
                final ArrayList<String> playersId = data.getStringArrayListExtra("players");
                // The player ids become a JSON array, for example ["p1","p2"]. With no "players"
                // extra the message holds only a status.
                message.put("data", new JSONArray(playersId));
            }
            getGameAPI().sendEventToUnity("onSelectRTOpponentsBoxResult", message.toString());
        } else if (requestCode == RequestCodes.RC_RoomWaiting_UI) {
            JSONObject message = new JSONObject();
            message.put("status", resultCode);
            // This screen reports only its result code, so status and data carry the same number,
            // for example {"status":0,"data":0} for a cancelled result.
            message.put("data", resultCode);
            getGameAPI().sendEventToUnity("onRTRoomWaitingResult", message.toString());
        } else if (requestCode == RequestCodes.RC_SHOW_INVITATION_INBOX) {
            JSONObject message = new JSONObject();
            message.put("status", resultCode);
            if (data != null && data.hasExtra("invitation")) {
                Invitation invitation = data.getExtras().getParcelable("invitation");
                message.put("data", JSONUtil.toJSON(invitation));
            }
            getGameAPI().sendEventToUnity("onShowInvitationBoxResult", message.toString());
        } else if (requestCode == RequestCodes.RC_InviteTurnBasedPlayer_UI) {
            JSONObject message = new JSONObject();
            message.put("status", resultCode);
            if (data != null && data.hasExtra("players")) {
                final ArrayList<String> playersId = data.getStringArrayListExtra("players");
                message.put("data", new JSONArray(playersId));
                // Auto-match bounds default to 0 when the picker omits them.
                message.put("minAutoPlayers", data.getIntExtra("min_automatch_players", 0));
                message.put("maxAutoPlayers", data.getIntExtra("max_automatch_players", 0));
            }
            getGameAPI().sendEventToUnity(GameEvent.onInviteTurnbasedPlayerResult, message.toString());
        } else if (requestCode == RequestCodes.RC_SHOW_TurnBased_INVITATION_INBOX_UI) {
            JSONObject message = new JSONObject();
            message.put("status", resultCode);
            // Match and invitation are checked separately, so besides the status the message can
            // hold either, both or neither.
            if (data != null && data.hasExtra("turn_based_match")) {
                TurnBasedMatch turnBasedMatch = data.getParcelableExtra("turn_based_match");
                message.put("match", JSONUtil.toJSON(turnBasedMatch));
            }
            if (data != null && data.hasExtra("invitation")) {
                Invitation invitation = data.getParcelableExtra("invitation");
                message.put("invitation", JSONUtil.toJSON(invitation));
            }
            getGameAPI().sendEventToUnity(GameEvent.onShowTurnbasedInvitationInboxResult, message.toString());
        }
    }
}
