// Stand-in for Firebase Firestore's DocumentReference (com.google.firebase.firestore), which Maven
// Central does not serve: one document of the in-process store of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

public class DocumentReference {
    final FirebaseFirestore store;
    final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Replaces the whole document with the fields of data (a map, or an object's public fields). */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = Values.encode(data);
        Values.resolve(fields);
        store.write(Collections.singletonMap(path, fields));
        return Tasks.forResult(null);
    }

    /**
     * Changes the named fields; a dotted name ("users.42.likes.m1") changes one nested entry.
     * Fails, changing nothing, when the document does not exist.
     */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (store) {
            Map<String, Object> fields = store.read(path);
            if (fields == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Values.put(fields, entry.getKey(), entry.getValue());
            }
            store.write(Collections.singletonMap(path, fields));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        store.write(Collections.singletonMap(path, null));
        return Tasks.forResult(null);
    }

    /** Calls the listener with the document now and after each change to it, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Consumer<String> watcher = changed -> {
            if (changed.equals(path)) listener.onEvent(snapshot(), null);
        };
        store.watch(watcher);
        listener.onEvent(snapshot(), null);
        return () -> store.unwatch(watcher);
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, store.read(path));
    }
}
