// Stand-in for the Realtime Database's snapshot (see FirebaseDatabase).
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /**
     * A plain cast; unlike the SDK, nothing is converted, so a mismatch throws.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
