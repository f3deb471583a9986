/*
 * Receiver that GoogleServiceAPI.sendEventToUnity calls with each event name and payload text.
 */
package com.google.service;

public interface IGoogleServiceListener {
    public void onServiceEvent(String eventName, String json);
}
