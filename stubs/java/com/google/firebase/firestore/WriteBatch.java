// Stand-in for Firebase Firestore's WriteBatch (com.google.firebase.firestore), which Maven Central
// does not serve: field updates kept until commit, then written all together or not at all.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore store;
    private final List<Object[]> updates = new ArrayList<>();

    WriteBatch(FirebaseFirestore store) {
        this.store = store;
    }

    public WriteBatch update(DocumentReference document, String field, Object value) {
        updates.add(new Object[] {document.path, field, value});
        return this;
    }

    /** Fails, writing nothing, when one of the documents does not exist. */
    public Task<Void> commit() {
        synchronized (store) {
            Map<String, Map<String, Object>> changes = new LinkedHashMap<>();
            for (Object[] update : updates) {
                String path = (String) update[0];
                Map<String, Object> fields = changes.containsKey(path) ? changes.get(path) : store.read(path);
                if (fields == null) {
                    return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
                }
                Values.put(fields, (String) update[1], update[2]);
                changes.put(path, fields);
            }
            store.write(changes);
        }
        return Tasks.forResult(null);
    }
}
