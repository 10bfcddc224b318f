// Stand-in for Firebase Firestore's CollectionReference: a query over all of a collection that
// can also add documents to it.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path, new ArrayList<>());
    }

    /** Stores a copy of data in the collection and tells the listeners of its queries. */
    public void add(Map<String, Object> data) {
        synchronized (store) {
            store.documents(path).add(new HashMap<>(data));
        }
        for (Query.Registration registration : new ArrayList<>(store.listeners)) {
            if (registration.query.path.equals(path)) {
                registration.deliver();
            }
        }
    }
}
