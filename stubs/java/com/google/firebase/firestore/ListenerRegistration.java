// Stand-in for Firebase Firestore's ListenerRegistration (com.google.firebase.firestore), which
// Maven Central does not serve: stops a snapshot listener of the in-process store.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
