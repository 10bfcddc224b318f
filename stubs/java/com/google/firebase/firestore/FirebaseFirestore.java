// Stand-in for Firebase Firestore's FirebaseFirestore (com.google.firebase.firestore), which Maven
// Central does not serve. One in-process store for the whole app: documents are kept by their
// path ("apps/x/threads/abc"), each a map of fields, and every write tells the snapshot listeners
// whose query or document it touches, so two screens of the app see each other's messages.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<Consumer<String>> watchers = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, trim(path));
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, trim(path));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    // the store ----------------------------------------------------------------------------------

    static String trim(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** A copy of the document's fields, or null when there is no such document. */
    synchronized Map<String, Object> read(String path) {
        Map<String, Object> fields = documents.get(path);
        return fields == null ? null : Values.copy(fields);
    }

    /** Paths of the documents directly in the collection, in the order they were first written. */
    synchronized List<String> list(String collectionPath) {
        List<String> paths = new ArrayList<>();
        for (String path : documents.keySet()) {
            if (collectionPath.equals(parentOf(path))) paths.add(path);
        }
        return paths;
    }

    /** Writes (or with null removes) documents, then tells the watchers of each path. */
    void write(Map<String, Map<String, Object>> changes) {
        synchronized (this) {
            for (Map.Entry<String, Map<String, Object>> change : changes.entrySet()) {
                if (change.getValue() == null) documents.remove(change.getKey());
                else documents.put(change.getKey(), change.getValue());
            }
        }
        List<Consumer<String>> current;
        synchronized (this) {
            current = new ArrayList<>(watchers);
        }
        for (String path : changes.keySet()) {
            for (Consumer<String> watcher : current) watcher.accept(path);
        }
    }

    synchronized void watch(Consumer<String> watcher) {
        watchers.add(watcher);
    }

    synchronized void unwatch(Consumer<String> watcher) {
        watchers.remove(watcher);
    }

    static String parentOf(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }
}
