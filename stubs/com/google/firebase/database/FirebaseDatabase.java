// Stand-in for the Firebase Realtime Database (a server that can't be had here): it serves the
// JSON tree of the file that the system property "firebase.database.file" names.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
