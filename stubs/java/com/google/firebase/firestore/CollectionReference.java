// Stand-in for Firebase Firestore's CollectionReference (com.google.firebase.firestore), which
// Maven Central does not serve: the documents of the in-process store under one path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, collectionPath + "/" + id);
    }

    /** Writes data as a new document under a generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        reference.set(data);
        return Tasks.forResult(reference);
    }
}
