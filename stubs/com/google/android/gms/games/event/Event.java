// Stand-in for Play Games' Event: a defined counter and its value.
package com.google.android.gms.games.event;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class Event {
    public final String eventId;
    public final String name;
    public long value;
    public Player player;

    public Event(String eventId, String name, long value) {
        this.eventId = eventId;
        this.name = name;
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    /**
     * The event is always visible here, with a null description and icon. Play Games reports the
     * event's own settings.
     */
    public boolean isVisible() {
        return true;
    }

    public String getDescription() {
        return null;
    }

    public String getEventId() {
        return eventId;
    }

    public String getFormattedValue() {
        return String.valueOf(value);
    }

    public Uri getIconImageUri() {
        return null;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return player;
    }
}
