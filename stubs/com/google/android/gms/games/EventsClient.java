// Stand-in for Play Games' EventsClient: counters defined in the store.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventsClient extends StoreClient {
    EventsClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public Task<Void> increment(String eventId, int incrementAmount) {
        return call(() -> {
            GamesStore.found(store.events.get(eventId), "event " + eventId).value += incrementAmount;
            return null;
        });
    }

    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        return loadByIds(forceReload, store.events.keySet().toArray(new String[0]));
    }

    /**
     * forceReload is ignored here, and events always come from the in-memory store rather than a
     * server.
     */
    public Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        return load(() -> {
            List<Event> events = new ArrayList<>();
            for (String id : Arrays.asList(eventIds)) {
                Event event = store.events.get(id);
                if (event != null) {
                    event.player = me;
                    events.add(event);
                }
            }
            return new EventBuffer(events);
        });
    }
}
