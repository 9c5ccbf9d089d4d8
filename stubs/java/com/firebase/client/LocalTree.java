/* Stand-in for the Firebase client over a local JSON file, not the real library. */
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * The one database that both client APIs share: a JSON tree read from the file that the system
 * property "stub.firebase.data" names (default "stubs/data/firebase.json"), and the value
 * listeners on it. Objects are LinkedHashMaps in file order, arrays Lists, numbers Long or
 * Double. Writes change the tree in memory only; listeners hear on the main looper.
 */
public final class LocalTree {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static final Random RANDOM = new Random();
    private static boolean loaded;
    private static Object root;
    private static long lastPushTime;
    private static long pushSequence;

    private LocalTree() {
    }

    /** Test hook: drops the tree and every listener, so the next call reads the file again. */
    public static synchronized void reset() {
        loaded = false;
        root = null;
        REGISTRATIONS.clear();
    }

    /** A value listener held at one path until it is removed. */
    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        String file = System.getProperty("stub.firebase.data", "stubs/data/firebase.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            root = fromJson(JsonParser.parseReader(reader));
        } catch (IOException | RuntimeException e) {
            Log.w("LocalTree", "no Firebase data read from " + file, e);
        }
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    map.put(entry.getKey(), fromJson(entry.getValue()));
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(fromJson(element));
            }
            return list.isEmpty() ? null : list;
        }
        if (json.isJsonNull()) {
            return null;
        }
        if (json.getAsJsonPrimitive().isNumber()) {
            return number(json.getAsNumber());
        }
        return json.getAsJsonPrimitive().isBoolean() ? (Object) json.getAsBoolean() : json.getAsString();
    }

    /** Whole numbers become Long, others Double, as the database hands them back. */
    private static Object number(Number number) {
        double d = number.doubleValue();
        boolean whole = number instanceof Long || number instanceof Integer || number instanceof Short
                || number instanceof Byte || (d == Math.rint(d) && Math.abs(d) < 1e15);
        return whole ? (Object) number.longValue() : (Object) d;
    }

    /** Turns a written value (Map, List, String, Number, Boolean or a bean with getters) into tree form. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toTree(element));
            }
            return list.isEmpty() ? null : list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            Map<String, Object> properties = new TreeMap<>();
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && method.getParameterCount() == 0
                        && !Modifier.isStatic(method.getModifiers()) && !name.equals("getClass")) {
                    try {
                        method.setAccessible(true);
                        properties.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), method.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new FirebaseException("cannot read " + name + " of " + value.getClass().getName());
                    }
                }
            }
            map.putAll(properties);
        }
        map.replaceAll((key, child) -> toTree(child));
        map.values().removeIf(Objects::isNull);
        return map.isEmpty() ? null : map;
    }

    /** The children of a node by key: a map's entries, a list's non-null items by index, else none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        if (node instanceof Map) {
            return (Map<String, Object>) node;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (node instanceof List) {
            List<Object> list = (List<Object>) node;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    map.put(Integer.toString(i), list.get(i));
                }
            }
        }
        return map;
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            children(node).forEach((key, child) -> map.put(key, copy(child)));
            return map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object child : (List<?>) node) {
                list.add(copy(child));
            }
            return list;
        }
        return node;
    }

    private static Object node(List<String> path) {
        load();
        Object node = root;
        for (int i = 0; i < path.size() && node != null; i++) {
            node = children(node).get(path.get(i));
        }
        return node;
    }

    /** A private copy of the value at path, or null where there is none. */
    static synchronized Object get(List<String> path) {
        return copy(node(path));
    }

    /** Replaces the value under path[index..] of node; null removes it, and emptied parents go too. */
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map || node instanceof List ? children(node) : new LinkedHashMap<>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    /** Writes value (null removes) at path and tells each listener whose node changed. */
    static void set(List<String> path, Object value) {
        Object tree = toTree(value);
        Map<Registration, Object> before = new LinkedHashMap<>();
        Map<Registration, Object> changed = new LinkedHashMap<>();
        synchronized (LocalTree.class) {
            load();
            for (Registration registration : REGISTRATIONS) {
                if (overlaps(registration.path, path)) {
                    before.put(registration, copy(node(registration.path)));
                }
            }
            root = put(root, path, 0, tree);
            before.forEach((registration, old) -> {
                Object now = get(registration.path);
                if (!Objects.equals(old, now)) {
                    changed.put(registration, now);
                }
            });
        }
        changed.forEach((registration, now) -> deliver(registration, now, false));
    }

    /** Adds a listener at path; it hears the current value now and, unless once, after each change. */
    static void listen(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener);
        Object value;
        synchronized (LocalTree.class) {
            if (!once) {
                REGISTRATIONS.add(registration);
            }
            value = get(path);
        }
        deliver(registration, value, once);
    }

    static synchronized void unlisten(List<String> path, ValueEventListener listener) {
        REGISTRATIONS.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    /** Posts the value to the main looper; it is dropped if the listener is removed before it runs. */
    private static void deliver(final Registration registration, final Object value, final boolean once) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (LocalTree.class) {
                if (!once && !REGISTRATIONS.contains(registration)) {
                    return;
                }
            }
            List<String> path = registration.path;
            registration.listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value));
        });
    }

    /** A new child key: 8 characters of time, 4 of sequence and 8 random, so keys sort by creation. */
    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        for (int shift = 42; shift >= 0; shift -= 6) {
            key.append(PUSH_CHARS.charAt((int) (now >>> shift) & 63));
        }
        for (int shift = 18; shift >= 0; shift -= 6) {
            key.append(PUSH_CHARS.charAt((int) (pushSequence >>> shift) & 63));
        }
        for (int i = 0; i < 8; i++) {
            key.append(PUSH_CHARS.charAt(RANDOM.nextInt(64)));
        }
        return key.toString();
    }
}
