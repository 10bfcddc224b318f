// Stand-in for Firebase Firestore's QuerySnapshot: the documents that matched a query.
package com.google.firebase.firestore;

import java.util.List;
import java.util.Map;

public class QuerySnapshot {
    private final List<Map<String, Object>> documents;

    QuerySnapshot(List<Map<String, Object>> documents) {
        this.documents = documents;
    }

    public int size() {
        return documents.size();
    }
}
