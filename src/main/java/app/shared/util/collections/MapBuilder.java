/*
 * Static helpers that build mutable HashMaps of one or two entries and append parts to a
 * StringBuilder. All map methods end in the two hashMapOf overloads. The text methods end in
 * appendAndBuild or in direct appends, so the aliases behave alike.
 */
package app.shared.util.collections;

import java.util.HashMap;

/**
 * The app's small map and text builders. The code imported this one helper under many package
 * names; all of them point here.
 */
public final class MapBuilder {

    private MapBuilder() {
    }

    /**
     * Returns a new mutable HashMap on each call, so callers may add entries to it afterwards.
     */
    public static <K, V> HashMap<K, V> hashMapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Equal keys keep the second value, so hashMapOf(k, 1, k, 2) gives {k=2} with one entry.
     */
    public static <K, V> HashMap<K, V> hashMapOf(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = hashMapOf(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        return hashMapOf(key, value);
    }

    public static <K, V> HashMap<K, V> mapOfOne(K key, V value) {
        return hashMapOf(key, value);
    }

    public static <K, V> HashMap<K, V> mapOfTwo(K key1, V value1, K key2, V value2) {
        return hashMapOf(key1, value1, key2, value2);
    }

    public static <K, V> HashMap<K, V> singleEntryMap(K key, V value) {
        return hashMapOf(key, value);
    }

    public static <K, V> HashMap<K, V> twoEntryMap(K key1, V value1, K key2, V value2) {
        return hashMapOf(key1, value1, key2, value2);
    }

    /** Appends the four parts (null as "null") to the builder. */
    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** Appends the two parts and returns the builder's text. */
    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        // The builder keeps the appended text, so reusing it adds to the earlier result instead of
        // starting over.
        return sb.append(a).append(b).toString();
    }

    public static String concat(StringBuilder sb, Object a, Object b) {
        return appendAndBuild(sb, a, b);
    }

    public static String appendPairToString(StringBuilder sb, Object a, Object b) {
        return appendAndBuild(sb, a, b);
    }

    /** Appends the three parts and returns the builder's text. */
    public static String buildUrl(StringBuilder sb, Object a, Object b, Object c) {
        // No separators are added, so slashes and query marks must be in the parts themselves.
        return sb.append(a).append(b).append(c).toString();
    }
}
