// Stand-in for Firebase Firestore's EventListener: gets a value or the error that stopped it.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
