// Stand-in for Firebase Firestore's DocumentSnapshot (com.google.firebase.firestore), which Maven
// Central does not serve: a document of the in-process store as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> fields;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> fields) {
        this.reference = reference;
        this.fields = fields;
    }

    public String getId() {
        return reference.getId();
    }

    public boolean exists() {
        return fields != null;
    }

    /** A field, by a plain or dotted name; null when absent. */
    public Object get(String field) {
        return fields == null ? null : Values.get(fields, field);
    }

    /** The document as an object of the class, or null when the document does not exist. */
    public <T> T toObject(Class<T> type) {
        return fields == null ? null : Values.decode(fields, type);
    }
}
