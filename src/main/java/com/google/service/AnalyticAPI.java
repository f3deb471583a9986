/*
 * Forwards analytics calls to Firebase Analytics through a lazily created singleton. getInstance
 * builds the instance and binds the shared static FirebaseAnalytics to the activity Unity exposes,
 * which getContextActivity finds by reflection. Every other method uses that static, so
 * getInstance must run first. logEvent turns a JSON object string into a Bundle of typed values
 * before logging, and the setters pass their arguments straight through.
 */
package com.google.service;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticAPI {
    private static FirebaseAnalytics firebaseAnalytics;
    private static AnalyticAPI plugin;

    public static AnalyticAPI getInstance() {
        if (plugin == null) {
            plugin = new AnalyticAPI();
            Activity activity = AnalyticAPI.getContextActivity();
            firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        }
        return plugin;
    }

    /**
     * Reads the static field currentActivity of Unity's UnityPlayer by reflection. When the class
     * or field is missing, or the cast fails, it prints the exception and returns null.
     */
    public static Activity getContextActivity() {
        try {
            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Field f = clazz.getField("currentActivity");
            return (Activity) f.get(clazz);
        } catch (Exception e) {
            System.out.println("you need set currentActivity ,init GoogleServiceAPI default currentActivity  fail with not found class " + e.getMessage());
        }
        return null;
    }

    public void logEvent(String eventName, String parameters) {
        Bundle bundle;
        try {
            JSONObject jsonParams = new JSONObject(parameters);
            bundle = new Bundle();
            Iterator<String> keys = jsonParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value keeps its parsed JSON type: for example
                // {"level":3,"ratio":1.5,"won":true} becomes putInt, putDouble and putBoolean.
                // Nested objects, arrays and JSON null fall through to the last branch and are
                // stored as their string text.
                if (jsonParams.get(key) instanceof String) {
                    bundle.putString(key, jsonParams.getString(key));
                } else if (jsonParams.get(key) instanceof Integer) {
                    bundle.putInt(key, jsonParams.getInt(key));
                } else if (jsonParams.get(key) instanceof Double) {
                    bundle.putDouble(key, jsonParams.getDouble(key));
                } else if (jsonParams.get(key) instanceof Long) {
                    bundle.putLong(key, jsonParams.getLong(key));
                } else if (jsonParams.get(key) instanceof Boolean) {
                    bundle.putBoolean(key, jsonParams.getBoolean(key));
                } else {
                    bundle.putString(key, "" + jsonParams.get(key));
                }
            }
            firebaseAnalytics.logEvent(eventName, bundle);
        } catch (JSONException e) {
            // Malformed JSON stops the whole call, so no event is logged.
            e.printStackTrace();
        }

    }

    public void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }

    public void setUserId(String id) {
        firebaseAnalytics.setUserId(id);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        firebaseAnalytics.setSessionTimeoutDuration(milliseconds);
    }

    public void setMinimumSessionDuration(long milliseconds) {
        firebaseAnalytics.setMinimumSessionDuration(milliseconds);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
    }
}
