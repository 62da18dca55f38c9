// Stand-in for Firebase Realtime Database (not served by the registry): a value of the local tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        // Gives the value only if it already has that type, else null; the real snapshot converts
        // data into the class.
        return type.isInstance(value) ? (T) value : null;
    }

    @SuppressWarnings("unchecked")
    public DataSnapshot child(String name) {
        Object child = value instanceof Map ? ((Map<String, Object>) value).get(name) : null;
        return new DataSnapshot(path + "/" + name, child);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(path + "/" + e.getKey(), e.getValue()));
            }
        }
        return children;
    }
}
