// Stand-in for Firebase Firestore's EventListener (com.google.firebase.firestore), which Maven
// Central does not serve: receives each snapshot of a document or query of the in-process store.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
