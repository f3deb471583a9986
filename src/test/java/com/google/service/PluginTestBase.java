package com.google.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.GamesStore;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: a fresh activity and singletons for each test, and listeners that record every event.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    protected Activity activity;
    protected GamesStore store;
    protected GoogleGameAPI api;
    /** Each event as {name, payload, listener}, from all three listeners, in arrival order. */
    protected final List<String[]> events = new ArrayList<>();
    protected String snapshotJson;
    protected SnapshotContents snapshotContents;

    @Before
    public void startHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        GoogleServiceAPI.instance = null;
        GoogleGameAPI.gameAPI = null;
        api = GoogleGameAPI.getInstance();
        GamesStore.reset();
        store = GamesStore.get();
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        GoogleServiceAPI.getInstance().setListener((name, json) -> events.add(new String[]{name, json, "service"}));
        api.setRTListener((name, json) -> events.add(new String[]{name, json, "rt"}));
        api.setListener(new IGoogleGameListener() {
            @Override
            public void onGameEvent(String name, String json) {
                events.add(new String[]{name, json, "game"});
            }

            @Override
            public void onGetSnapshotData(String json, SnapshotContents contents) {
                snapshotJson = json;
                snapshotContents = contents;
            }
        });
    }

    /** Puts one Google account on the device and logs in, which signs in silently. */
    protected void signIn(String accountName) {
        shadowOf(AccountManager.get(activity)).addAccount(new Account(accountName, "com.google"));
        GoogleServiceAPI.getInstance().login(null);
        events.clear();
    }

    /** The payload of the last event of that name that reached the listener. */
    protected String raw(String listener, String eventName) {
        String found = null;
        for (String[] event : events) {
            if (event[0].equals(eventName) && event[2].equals(listener)) {
                found = event[1];
            }
        }
        assertNotNull("no " + eventName + " on the " + listener + " listener in " + names(), found);
        return found;
    }

    /** On the game listener. */
    protected String raw(String eventName) {
        return raw("game", eventName);
    }

    protected JSONObject last(String eventName) throws JSONException {
        return new JSONObject(raw(eventName));
    }

    protected JSONObject lastRT(String eventName) throws JSONException {
        return new JSONObject(raw("rt", eventName));
    }

    protected List<String> names() {
        List<String> names = new ArrayList<>();
        for (String[] event : events) {
            names.add(event[0]);
        }
        return names;
    }

    /**
     * Plays Android's part for a screen the plug-in opened through GoogleProxyActivity: starts the proxy
     * with the plug-in's intent and answers the screen it opens. Returns that screen's intent.
     */
    protected Intent answerThroughProxy(int expectedRequestCode, int resultCode, Intent data) {
        Intent toProxy = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(expectedRequestCode, toProxy.getIntExtra("REQUEST_CODE_KEY", -1));
        GoogleProxyActivity proxy = Robolectric.buildActivity(GoogleProxyActivity.class, toProxy).setup().get();
        Intent screen = shadowOf(proxy).getNextStartedActivityForResult().intent;
        shadowOf(proxy).receiveResult(screen, resultCode, data);
        return screen;
    }
}
