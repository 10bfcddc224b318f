// Stand-in for Firebase Firestore's FirebaseFirestoreException (com.google.firebase.firestore),
// which Maven Central does not serve: why a write of the in-process store failed.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
