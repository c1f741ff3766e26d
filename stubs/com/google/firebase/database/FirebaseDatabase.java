// Stand-in for Firebase Realtime Database: one process-wide in-memory JSON tree, with value
// listeners whose events are posted to the main looper. Nodes are TreeMaps in key order and are
// never changed once stored (writes copy the maps along the path), so snapshots stay as taken.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    /** Key order: keys that are 32-bit integers first, numerically, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = index(a);
            Integer y = index(b);
            return x != null && y != null ? x.compareTo(y) : x != null ? -1 : y != null ? 1 : a.compareTo(b);
        }
    };

    private static FirebaseDatabase sInstance;

    private Object mRoot;
    private final List<Listener> mListeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    /** Accepted for compatibility; the tree lives in memory only. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    Object read(List<String> path) {
        return get(mRoot, path);
    }

    /** Stores the value at path, then sends an event to each persistent listener whose value changed. */
    void write(List<String> path, Object value) {
        mRoot = put(mRoot, path, 0, normalise(value));
        for (Listener l : mListeners) {
            Object now = l.query.value();
            if (!Objects.equals(now, l.last)) {
                l.last = now;
                post(l.listener, l.query.key(), now);
            }
        }
    }

    /** Posts the current value; a persistent listener is then kept for later changes. */
    void listen(Query query, ValueEventListener listener, boolean persistent) {
        Object now = query.value();
        if (persistent) {
            mListeners.add(new Listener(query, listener, now));
        }
        post(listener, query.key(), now);
    }

    void unlisten(ValueEventListener listener) {
        // Drops this listener from every query, not only the query removeEventListener was called
        // on, as Firebase does.
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            if (mListeners.get(i).listener == listener) {
                mListeners.remove(i);
            }
        }
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    static Integer index(String key) {
        try {
            int n = Integer.parseInt(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void post(final ValueEventListener listener, String key, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** Returns a copy of node with v at path[i..]; empty nodes collapse to null. */
    private static Object put(Object node, List<String> path, int i, Object v) {
        if (i == path.size()) {
            return v;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            map.putAll(nodeOf(node));
        }
        map.put(path.get(i), put(map.get(path.get(i)), path, i + 1, v));
        return prune(map);
    }

    /** Converts a written value to the stored form: Long, Double, String, Boolean or a node. */
    private static Object normalise(Object v) {
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Float || v instanceof Double) {
            double d = ((Number) v).doubleValue();
            return d == (long) d ? (Object) (long) d : (Object) d;
        }
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                map.put(String.valueOf(e.getKey()), normalise(e.getValue()));
            }
        } else if (v instanceof List) {
            List<?> list = (List<?>) v;
            for (int i = 0; i < list.size(); i++) {
                map.put(String.valueOf(i), normalise(list.get(i)));
            }
        } else {
            // Any other type is refused here, unlike Firebase, which writes other objects through
            // their getters and public fields.
            throw new DatabaseException("Unsupported value type: " + v.getClass().getName());
        }
        return prune(map);
    }

    private static Object prune(TreeMap<String, Object> map) {
        map.values().removeAll(Collections.singleton(null));
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> nodeOf(Object node) {
        return (Map<String, Object>) node;
    }

    private static class Listener {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Listener(Query query, ValueEventListener listener, Object last) {
            this.query = query;
            this.listener = listener;
            this.last = last;
        }
    }
}
