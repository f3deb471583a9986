// Stand-in for Play Games' OnRealTimeMessageReceivedListener.
package com.google.android.gms.games.multiplayer.realtime;

import android.support.annotation.NonNull;

public interface OnRealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(@NonNull RealTimeMessage message);
}
