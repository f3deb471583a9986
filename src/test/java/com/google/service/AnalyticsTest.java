/*
 * Checks that AnalyticAPI passes events and settings on to the FirebaseAnalytics instance for the
 * test activity, then reads back the recorded events, the user id, the user properties and the
 * session values. Before each test the event list is emptied and collection is switched on, so
 * every assertion sees only that test's events.
 */
package com.google.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;

public class AnalyticsTest extends PluginTestBase {
    private FirebaseAnalytics firebase;

    @Before
    public void freshAnalytics() {
        firebase = FirebaseAnalytics.getInstance(activity);
        firebase.loggedEvents.clear();
        firebase.analyticsCollectionEnabled = true;
    }

    @Test
    public void anEventsParametersKeepTheirJsonTypes() {
        // Covers each JSON type: an int stays Integer, 81.5 becomes a Double, and 12345678901
        // (above 2^31-1) becomes a Long. A boolean stays Boolean, and the nested object is stored
        // as its JSON text.
        AnalyticAPI.getInstance().logEvent("race_finished",
                "{\"track\":\"alps\",\"laps\":3,\"time\":81.5,\"distance\":12345678901,\"won\":true,\"car\":{\"id\":7}}");

        assertEquals(1, firebase.loggedEvents.size());
        assertEquals("race_finished", firebase.loggedEvents.get(0).first);
        Bundle params = firebase.loggedEvents.get(0).second;
        assertEquals("alps", params.get("track"));
        assertEquals(3, params.get("laps"));
        assertEquals(81.5, params.get("time"));
        assertEquals(12345678901L, params.get("distance"));
        assertEquals(true, params.get("won"));
        assertEquals("{\"id\":7}", params.get("car"));
    }

    @Test
    public void malformedParametersSendNothing() {
        // Truncated JSON must not produce a partial event; nothing at all is logged.
        AnalyticAPI.getInstance().logEvent("race_finished", "{\"laps\":");

        assertTrue(firebase.loggedEvents.isEmpty());
    }

    @Test
    public void settingsReachAnalyticsAndNoEventIsKeptWhileCollectionIsOff() {
        AnalyticAPI api = AnalyticAPI.getInstance();
        api.setUserId("racer-7");
        api.setUserProperty("favourite_car", "rally");
        api.setSessionTimeoutDuration(600000);
        api.setMinimumSessionDuration(5000);
        api.setAnalyticsCollectionEnabled(false);
        // The setters above still reach Firebase, but this event, logged after collection is
        // switched off, must not appear in loggedEvents.
        api.logEvent("race_started", "{}");

        assertEquals("racer-7", firebase.userId);
        assertEquals("rally", firebase.userProperties.get("favourite_car"));
        assertEquals(600000, firebase.sessionTimeoutDuration);
        assertEquals(5000, firebase.minimumSessionDuration);
        assertFalse(firebase.analyticsCollectionEnabled);
        assertTrue(firebase.loggedEvents.isEmpty());
    }
}
