/*
 * Forwards Play Games real-time multiplayer callbacks to Unity through api.sendRTEventToUnity,
 * sending each one as an event name plus a string payload. Messages and single-room events are
 * turned into JSON with JSONUtil.toJSON. Peer-list events wrap the room and the participant ids in
 * one object. P2P events pass the bare participant id. One instance can be registered as both the
 * message listener and the room status callback, and the two roles share only the api reference.
 */
package com.google.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeMessageHandler extends RoomStatusUpdateCallback implements OnRealTimeMessageReceivedListener {
    /**
     * Every event goes out through this object; it is set once, in the constructor.
     */
    private final GoogleGameAPI api;

    public RealTimeMessageHandler(GoogleGameAPI api) {
        this.api = api;
    }

    
    @Override
    public void onRealTimeMessageReceived(@NonNull RealTimeMessage realTimeMessage) {
        // The whole received message, converted by JSONUtil, reaches Unity as one JSON string
        // under the event name "onRealTimeMessageReceived".
        String json = JSONUtil.toJSON(realTimeMessage).toString();
        api.sendRTEventToUnity("onRealTimeMessageReceived", json);
    }

    @Override
    public void onRoomConnecting(@Nullable Room room) {
        api.sendRTEventToUnity("onRoomConnecting", JSONUtil.toJSON(room).toString());
    }

    @Override
    public void onRoomAutoMatching(@Nullable Room room) {
        api.sendRTEventToUnity("onRoomAutoMatching", JSONUtil.toJSON(room).toString());
    }

    @Override
    public void onPeerInvitedToRoom(@Nullable Room room, @NonNull List<String> list) {
        // Payload shape, for example {"room": {...}, "participantIds": ["p1","p2"]}; the peer-list
        // callbacks below all build this same shape.
        JSONObject data = new JSONObject();
        try {
            data.put("room", JSONUtil.toJSON(room));
            data.put("participantIds", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event name matches the callback name, which lets Unity dispatch on it directly.
        api.sendRTEventToUnity("onPeerInvitedToRoom", data.toString());
    }

    @Override
    public void onPeerDeclined(@Nullable Room room, @NonNull List<String> list) {
        JSONObject data = new JSONObject();
        try {
            data.put("room", JSONUtil.toJSON(room));
            data.put("participantIds", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendRTEventToUnity("onPeerDeclined", data.toString());
    }

    @Override
    public void onPeerJoined(@Nullable Room room, @NonNull List<String> list) {
        JSONObject data = new JSONObject();
        try {
            data.put("room", JSONUtil.toJSON(room));
            data.put("participantIds", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendRTEventToUnity("onPeerJoined", data.toString());
    }

    @Override
    public void onPeerLeft(@Nullable Room room, @NonNull List<String> list) {
        JSONObject data = new JSONObject();
        try {
            data.put("room", JSONUtil.toJSON(room));
            data.put("participantIds", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendRTEventToUnity("onPeerLeft", data.toString());
    }

    @Override
    public void onConnectedToRoom(@Nullable Room room) {
        // Single-room events send the room JSON on its own, not wrapped in a "room" key as the
        // peer-list events are.
        api.sendRTEventToUnity("onConnectedToRoom", JSONUtil.toJSON(room).toString());
    }

    @Override
    public void onDisconnectedFromRoom(@Nullable Room room) {
        api.sendRTEventToUnity("onDisconnectedFromRoom", JSONUtil.toJSON(room).toString());
    }

    @Override
    public void onPeersConnected(@Nullable Room room, @NonNull List<String> list) {
        JSONObject data = new JSONObject();
        try {
            data.put("room", JSONUtil.toJSON(room));
            data.put("participantIds", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendRTEventToUnity("onPeersConnected", data.toString());
    }

    @Override
    public void onPeersDisconnected(@Nullable Room room, @NonNull List<String> list) {
        JSONObject data = new JSONObject();
        try {
            data.put("room", JSONUtil.toJSON(room));
            data.put("participantIds", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendRTEventToUnity("onPeersDisconnected", data.toString());
    }

    @Override
    public void onP2PConnected(@NonNull String participantId) {
        // The payload here is the raw participant id rather than JSON, so the Unity side has to
        // read it as plain text.
        api.sendRTEventToUnity("onP2PConnected", participantId);
    }

    @Override
    public void onP2PDisconnected(@NonNull String participantId) {
        api.sendRTEventToUnity("onP2PDisconnected", participantId);
    }
    
}
