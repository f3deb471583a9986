/*
 * Callback taking a game event name and its JSON text.
 */
package com.google.service;

public interface IRealTimeMessageListener {
    public void onGameEvent(String eventName, String json);
}
