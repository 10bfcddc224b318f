// Stand-in for Firebase Firestore's Query: equality filters over one collection; its listeners get
// the matching documents on the main thread at once and after each change.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore store;
    final String path;
    final List<Object[]> filters;

    Query(FirebaseFirestore store, String path, List<Object[]> filters) {
        this.store = store;
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, value});
        return new Query(store, path, more);
    }

    private static boolean sameValue(Object a, Object b) {
        // numbers match by value, as the store keeps every whole number as a long
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    QuerySnapshot run() {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> document : store.documents(path)) {
                boolean matches = true;
                for (Object[] filter : filters) {
                    matches &= document.containsKey((String) filter[0]) && sameValue(document.get(filter[0]), filter[1]);
                }
                if (matches) {
                    found.add(document);
                }
            }
        }
        return new QuerySnapshot(found);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(this, listener);
        synchronized (store) {
            store.listeners.add(registration);
        }
        registration.deliver();
        return registration;
    }

    static final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean removed;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver() {
            main.post(() -> {
                if (!removed) {
                    listener.onEvent(query.run(), null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (query.store) {
                query.store.listeners.remove(this);
            }
        }
    }
}
