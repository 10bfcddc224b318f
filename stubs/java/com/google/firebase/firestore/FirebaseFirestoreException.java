// Stand-in for Firebase Firestore's FirebaseFirestoreException: why a listener stopped.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
