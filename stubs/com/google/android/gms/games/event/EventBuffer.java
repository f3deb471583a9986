// Stand-in for Play Games' EventBuffer.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class EventBuffer extends AbstractDataBuffer<Event> {
    public EventBuffer(List<Event> items) {
        super(items);
    }
}
