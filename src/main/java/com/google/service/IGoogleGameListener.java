/*
 * Callback for game events as name plus JSON text, and for loaded snapshot contents.
 */
package com.google.service;

import com.google.android.gms.games.snapshot.SnapshotContents;

public interface IGoogleGameListener {
    void onGameEvent(String eventName, String json);

    void onGetSnapshotData(String gameName, SnapshotContents snapshotContents);
}
