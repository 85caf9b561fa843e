/*
 * Keeps a static list of owner, event class and handler entries. register appends one, unregister
 * drops every entry whose owner is the same object, and post copies the list under the class lock,
 * then calls each matching handler synchronously on the posting thread, outside the lock.
 */
package utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers posted events to the handlers registered for their class, on the posting thread. Each
 * owner unregisters all of its handlers at once.
 */
public final class EventBus {
    public static final String TAG = "EventBus";

    public interface Handler<T> {
        void onEvent(T event);
    }

    private static final class Entry {
        final Object owner;
        final Class<?> type;
        final Handler<Object> handler;

        Entry(Object owner, Class<?> type, Handler<Object> handler) {
            this.owner = owner;
            this.type = type;
            this.handler = handler;
        }
    }

    private static final List<Entry> entries = new ArrayList<>();

    private EventBus() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> void register(Object owner, Class<T> type, Handler<T> handler) {
        // Duplicates are not checked, so a handler registered twice runs twice for each event.
        entries.add(new Entry(owner, type, (Handler<Object>) handler));
    }

    public static synchronized void unregister(Object owner) {
        entries.removeIf(entry -> entry.owner == owner);
    }

    public static void post(Object event) {
        List<Entry> snapshot;
        synchronized (EventBus.class) {
            // Handlers run on this copy, so one that registers or unregisters during delivery
            // changes only later posts.
            snapshot = new ArrayList<>(entries);
        }
        Logger.log(TAG, "Post: " + event);
        for (Entry entry : snapshot) {
            // isInstance also matches subclasses, so a handler registered for Object gets every
            // event.
            if (entry.type.isInstance(event)) {
                entry.handler.onEvent(event);
            }
        }
    }
}
