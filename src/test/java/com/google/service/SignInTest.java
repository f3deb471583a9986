/*
 * Exercises GoogleServiceAPI sign-in against the Play services stubs and Robolectric shadows:
 * silent sign-in, a cached account, the account picker answered through the proxy, cancellation,
 * sign-out and the availability check. Each test calls the GoogleServiceAPI singleton, then reads
 * the JSON its listener recorded. The stubbed silent sign-in succeeds only with exactly one Google
 * account on the shadowed AccountManager, so with none the login ends at the picker.
 */
package com.google.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends PluginTestBase {

    /**
     * Parses the payload recorded for a service event; a payload that is not a JSON object throws
     * and fails the test.
     */
    private JSONObject service(String eventName) throws JSONException {
        return new JSONObject(raw("service", eventName));
    }

    @Test
    public void silentSignInWithTheDevicesOneAccountKeepsOnlyGoogleScopes() throws Exception {
        // One com.google account lets the stubbed silentSignIn succeed; 'email' is requested too,
        // and the granted scopes below show it was dropped.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("racer@example.com", "com.google"));
        GoogleServiceAPI.getInstance().login(new String[]{"https://www.googleapis.com/auth/games", "email"});

        JSONObject account = service(GoogleServiceEvent.onSignInSuccess);
        assertEquals("racer@example.com", account.getString("email"));
        assertEquals("racer", account.getString("displayName"));
        String scopes = account.getJSONArray("grantedScopes").toString();
        // drive.appdata was never requested, so login adds it; Android's org.json writes '/' as
        // '\/', hence the escaped slashes.
        assertTrue(scopes, scopes.contains("https:\\/\\/www.googleapis.com\\/auth\\/drive.appdata"));
        // The closing quote matches the games scope itself, not a longer scope that starts with
        // it.
        assertTrue(scopes, scopes.contains("https:\\/\\/www.googleapis.com\\/auth\\/games\""));
        assertFalse(scopes, scopes.contains("\"email\""));
        assertTrue(GoogleServiceAPI.getInstance().isSignedIn());
    }

    @Test
    public void aCachedAccountSignsInAgainWithoutAskingTheDevice() throws Exception {
        signIn("racer@example.com");
        // With no device account left, only the account cached by signIn can sign in again; the
        // listener is set again on the singleton so events keep their 'service' tag.
        shadowOf(AccountManager.get(activity)).removeAllAccounts();
        GoogleServiceAPI.instance = null;
        GoogleServiceAPI.getInstance().setListener((name, json) -> events.add(new String[]{name, json, "service"}));

        GoogleServiceAPI.getInstance().login(null);

        assertEquals("racer@example.com", service(GoogleServiceEvent.onSignInSuccess).getString("email"));
        // No activity was started, so the picker never appeared.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void withoutOneDeviceAccountTheAccountPickerAnswersThroughTheProxy() throws Exception {
        GoogleServiceAPI.getInstance().login(null);
        Intent picked = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "second@example.com");
        // The answer carries only an account name, which the stubbed GoogleSignInApi turns into
        // the signed-in account.
        Intent picker = answerThroughProxy(5003, Activity.RESULT_OK, picked);

        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", picker.getAction());
        assertEquals("second@example.com", service(GoogleServiceEvent.onSignInSuccess).getString("email"));
        assertEquals("second@example.com", GoogleServiceAPI.getInstance().getGoogleSignInAccount().getEmail());
    }

    @Test
    public void aCancelledPickerFailsTheSignIn() {
        GoogleServiceAPI.getInstance().login(null);
        answerThroughProxy(5003, Activity.RESULT_CANCELED, new Intent());

        // With no account name the stub reports status 12501, which the fail payload must contain.
        assertTrue(raw("service", GoogleServiceEvent.onSignInFail).contains("12501"));
        assertFalse(GoogleServiceAPI.getInstance().isSignedIn());
    }

    @Test
    public void signOutReportsCompletionAndLeavesNoOneSignedInUntilTheNextSignIn() throws Exception {
        signIn("racer@example.com");
        GoogleServiceAPI.getInstance().signOut();
        // Calls made after sign-out must fail without starting a sign-in screen.
        api.loadPlayerInfo();
        api.showAchievements();

        assertEquals(-1, service(GoogleServiceEvent.onSignOutComplete).getInt("status"));
        assertFalse(GoogleServiceAPI.getInstance().isSignedIn());
        assertTrue(last(GameEvent.onLoadPlayerInfoResult).getString("data").startsWith("4: "));
        assertTrue(last(GameEvent.onDisplayAchievementFail).getString("data").startsWith("4: "));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        GoogleServiceAPI.getInstance().login(null);
        api.loadPlayerInfo();
        assertEquals("racer", last(GameEvent.onLoadPlayerInfoResult).getJSONObject("data").getString("displayName"));
    }

    @Test
    public void playServicesInstalledAreAvailable() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // An installed package with this name is all the stubbed check looks for.
        shadowOf(activity.getPackageManager()).installPackage(gms);

        assertTrue(GoogleServiceAPI.getInstance().checkServiceAvailable());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingPlayServicesShowTheDialogWhoseCancelIsReported() {
        assertFalse(GoogleServiceAPI.getInstance().checkServiceAvailable());

        // Dialog.cancel posts its message to the main looper, so the looper is idled before the
        // event is read.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("User canceled resolve google service", raw("service", GoogleServiceEvent.onResolveCanceled));
    }
}
