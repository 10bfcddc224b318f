// Stand-in for Firebase Firestore (not served by Maven Central): an in-memory document store of
// collections, with equality queries and snapshot listeners, for the app's chat store.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, List<Map<String, Object>>> collections = new HashMap<>();
    final List<Query.Registration> listeners = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized List<Map<String, Object>> documents(String path) {
        return collections.computeIfAbsent(path, p -> new ArrayList<>());
    }
}
