// Part of the Firebase Firestore stand-in (see FirebaseFirestore): turns the app's objects into
// document fields and back, and writes dotted field names into nested maps.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    /** The fields of a map, or of an object's public fields; nested values are copied. */
    static Map<String, Object> encode(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                fields.put(String.valueOf(entry.getKey()), value(entry.getValue()));
            }
            return fields;
        }
        for (Field field : data.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                fields.put(field.getName(), value(field.get(data)));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return fields;
    }

    private static Object value(Object v) {
        // as in Firestore, whole numbers are kept as Long and others as Double
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Number) v).doubleValue();
        if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean
                || v instanceof FieldValue || v instanceof Enum) return v;
        if (v instanceof Date) return new Date(((Date) v).getTime());
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) v) list.add(value(item));
            return list;
        }
        return encode(v);
    }

    static Map<String, Object> copy(Map<String, Object> fields) {
        return encode(fields);
    }

    /** Sets a dotted field name ("users.42.likes.m1"), making the maps on its way. */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> fields, String name, Object v) {
        String[] parts = name.split("\\.");
        Map<String, Object> map = fields;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = map.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                map.put(parts[i], next);
            }
            map = (Map<String, Object>) next;
        }
        String last = parts[parts.length - 1];
        Object encoded = value(v);
        if (encoded instanceof Map) resolve((Map<String, Object>) encoded);
        map.put(last, encoded instanceof FieldValue ? ((FieldValue) encoded).applyTo(map.get(last)) : encoded);
    }

    /** Replaces the FieldValues of a document being set with what they give on no value. */
    @SuppressWarnings("unchecked")
    static void resolve(Map<String, Object> fields) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof FieldValue) entry.setValue(((FieldValue) v).applyTo(null));
            else if (v instanceof Map) resolve((Map<String, Object>) v);
        }
    }

    /** The value of a dotted field name, or null. */
    static Object get(Map<String, Object> fields, String name) {
        Object v = fields;
        for (String part : name.split("\\.")) {
            if (!(v instanceof Map)) return null;
            v = ((Map<?, ?>) v).get(part);
        }
        return v;
    }

    /** An object of the given class (public no-argument constructor) with its public fields set. */
    static <T> T decode(Map<String, Object> fields, Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !fields.containsKey(field.getName())) continue;
                Object v = fields.get(field.getName());
                Class<?> t = field.getType();
                if (v instanceof Number) {
                    Number n = (Number) v;
                    if (t == int.class || t == Integer.class) v = n.intValue();
                    else if (t == long.class || t == Long.class) v = n.longValue();
                    else if (t == double.class || t == Double.class) v = n.doubleValue();
                    else if (t == float.class || t == Float.class) v = n.floatValue();
                    else if (t == String.class) v = n.toString();
                }
                if (v == null && t.isPrimitive()) continue;
                field.set(object, v);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map a document to " + type.getName(), e);
        }
    }

    /** Firestore's order of values: null, booleans, numbers, dates, strings, then the rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** Equality as Firestore sees it: 42 and 42L are one number. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a == null ? b == null : a.equals(b);
    }
}
