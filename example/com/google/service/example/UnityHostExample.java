/*
 * Drives the plug-in end to end under Robolectric the way a Unity host would, printing each event
 * instead of asserting anything. The host activity is published through
 * UnityPlayer.currentActivity and the listeners are set before any call. Login is then completed
 * by answering the proxy and the account picker, because the game calls that follow depend on a
 * signed-in account. Leaderboard, snapshot and analytics calls run after that, and the analytics
 * output is read back from the events the Firebase instance recorded.
 */
package com.google.service.example;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.games.GamesStore;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.service.AnalyticAPI;
import com.google.service.GoogleConst;
import com.google.service.GoogleGameAPI;
import com.google.service.GoogleProxyActivity;
import com.google.service.GoogleServiceAPI;
import com.google.service.IGoogleGameListener;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part for the plug-in under Robolectric: sets the activity, hands in listeners that print
 * every event, signs in through the account picker, and calls a few jobs of each part.
 * Run it with {@code mvn -q test -Dtest=UnityHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the singletons are fetched: the plug-in starts its screens on this activity,
        // which is why shadowOf(unity) below finds the proxy intent.
        UnityPlayer.currentActivity = unity;
        // What the game's console defines.
        GamesStore.get().leaderboards.put("best_lap",
                new Leaderboard("best_lap", "Best lap (s)", Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER));

        GoogleServiceAPI service = GoogleServiceAPI.getInstance();
        service.setListener((event, json) -> System.out.println("service   " + event + " " + json));
        GoogleGameAPI game = GoogleGameAPI.getInstance();
        game.setListener(new IGoogleGameListener() {
            @Override
            public void onGameEvent(String event, String json) {
                System.out.println("game      " + event + " " + json);
            }

            @Override
            public void onGetSnapshotData(String json, SnapshotContents contents) {
                System.out.println("snapshot  " + json);
                System.out.println("snapshot  holds \"" + new String(contents.readFully(), StandardCharsets.UTF_8) + "\"");
            }
        });

        // Login does not finish on its own; it starts GoogleProxyActivity for a result on the host
        // activity, and the next three steps answer it.
        service.login(new String[0]);
        // Android's part: the account picker opens through the proxy and the player picks an account.
        Intent toProxy = shadowOf(unity).getNextStartedActivityForResult().intent;
        // The proxy is built from the exact intent the plug-in started, so it carries the
        // plug-in's request; the proxy then opens the picker, and a RESULT_OK carrying
        // KEY_ACCOUNT_NAME completes the sign-in.
        GoogleProxyActivity proxy = Robolectric.buildActivity(GoogleProxyActivity.class, toProxy).setup().get();
        Intent picker = shadowOf(proxy).getNextStartedActivityForResult().intent;
        shadowOf(proxy).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "driver@example.com"));

        game.loadPlayerInfo();
        // 83 is the raw score; on this smaller-is-better board, a lower lap time ranks higher.
        game.submitLeaderboardScore("best_lap", 83);
        game.loadTopScores("best_lap", GoogleConst.TIME_SPAN_ALL_TIME, GoogleConst.COLLECTION_PUBLIC, 10, true);

        ByteArrayOutputStream cover = new ByteArrayOutputStream();
        // A blank 64x36 ARGB bitmap, compressed to PNG at quality 100, supplies the bytes for the
        // snapshot's cover image.
        Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cover);
        game.saveSnapshot("career", cover.toByteArray(), "lap 7, 1200 coins".getBytes(StandardCharsets.UTF_8));
        // The contents come back through onGetSnapshotData, which decodes them as UTF-8, so "lap
        // 7, 1200 coins" should be printed again.
        game.getSnapshotContent("career");

        // The JSON parameters are turned into a Bundle; AnalyticsTest checks that each JSON type
        // survives.
        AnalyticAPI.getInstance().logEvent("race_finished", "{\"track\":\"alps\",\"laps\":3,\"time\":81.5}");
        // loggedEvents holds a name and Bundle pair for each event the Firebase instance accepted.
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(unity).loggedEvents) {
            System.out.println("analytics " + event.first + " " + event.second);
        }
    }
}
