// Stand-in for the Realtime Database's reference (see FirebaseDatabase): the root of the tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {

    public DatabaseReference getRoot() {
        return this;
    }

    /** Delivers the root snapshot on the main looper; a missing file gives one that does not exist. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String name = System.getProperty("firebase.database.file", "");
            File file = new File(name);
            if (!file.isFile()) {
                listener.onDataChange(new DataSnapshot(null));
                return;
            }
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                listener.onDataChange(new DataSnapshot(new JSONObject(json)));
            } catch (IOException | JSONException e) {
                // Read or JSON errors go to onCancelled here.
                listener.onCancelled(new DatabaseError(e.getMessage()));
            }
        });
    }
}
