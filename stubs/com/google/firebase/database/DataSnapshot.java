// Stand-in for Firebase Realtime Database: an immutable copy of the value at a location, readable
// as plain Java values or as a model object.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String mKey;
    private final Object mValue;

    DataSnapshot(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Long, Double, String, Boolean, a HashMap for a node, an ArrayList for a node keyed
     * "0".."n-1", or null when absent.
     */
    public Object getValue() {
        return plain(mValue);
    }

    /** Fills a new T's public fields from the children of the same name; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(mValue, type);
    }

    /** The children in key order; empty when this is not a node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (mValue instanceof Map) {
            for (Map.Entry<String, Object> e : FirebaseDatabase.nodeOf(mValue).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    private static Object plain(Object v) {
        if (!(v instanceof Map)) {
            return v;
        }
        Map<String, Object> node = FirebaseDatabase.nodeOf(v);
        ArrayList<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : node.entrySet()) {
            // A node becomes a list only when its keys run exactly 0..n-1; Firebase also gives a
            // list, with nulls in the gaps, when over half the indexes up to the largest key are
            // present.
            if (!e.getKey().equals(String.valueOf(list.size()))) {
                return plainMap(node);
            }
            list.add(plain(e.getValue()));
        }
        return list;
    }

    private static HashMap<String, Object> plainMap(Map<String, Object> node) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : node.entrySet()) {
            map.put(e.getKey(), plain(e.getValue()));
        }
        return map;
    }

    private static Object convert(Object v, Type type) {
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (v == null || c == Object.class) {
            return plain(v);
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (c == Long.class || c == long.class) {
                return n.longValue();
            }
            if (c == Double.class || c == double.class) {
                return n.doubleValue();
            }
            if (c == Integer.class || c == int.class) {
                return n.intValue();
            }
        }
        if (!(v instanceof Map) && c.isInstance(v)) {
            return v;
        }
        if (v instanceof Map && c.isAssignableFrom(ArrayList.class)) {
            Object p = plain(v);
            return p instanceof ArrayList ? p : new ArrayList<>(((Map<?, ?>) p).values());
        }
        if (v instanceof Map && c.isAssignableFrom(HashMap.class)) {
            return plainMap(FirebaseDatabase.nodeOf(v));
        }
        if (!(v instanceof Map)) {
            throw new DatabaseException("Can't convert " + v.getClass().getSimpleName() + " to " + c.getName());
        }
        try {
            Object bean = c.getDeclaredConstructor().newInstance();
            Map<String, Object> node = FirebaseDatabase.nodeOf(v);
            // Only public fields are filled; Firebase's mapper also uses setters and warns about
            // children with no matching property unless the class has @IgnoreExtraProperties.
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && node.containsKey(f.getName())) {
                    f.set(bean, convert(node.get(f.getName()), f.getGenericType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't build " + c.getName() + ": " + e);
        }
    }
}
