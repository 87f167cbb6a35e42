package sale.clear.behavior.android.cache;

import android.content.Context;

import java.util.Map;

/**
 * Helper class for interacting with the MemoryCache.
 */
public final class MemoryCacheHelper {

    /**
     * Adds a map of key-value pairs to the MemoryCache.
     *
     * @param context The Context used to access the MemoryCache.
     * @param values  The map containing key-value pairs to be added to the cache.
     */
    public static void add(Context context, Map<String, String> values) {
        // A new MemoryCache per call is cheap after the first, because the static map is loaded
        // only once per process.
        MemoryCache secondaryCache = new MemoryCache(context);
        for (Map.Entry<String, String> entry: values.entrySet()) {
            // Each entry is its own put and apply, so a failure partway leaves the earlier entries
            // stored.
            secondaryCache.add(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Adds a single key-value pair to the MemoryCache.
     *
     * @param context The Context used to access the MemoryCache.
     * @param key     The key to be added to the cache.
     * @param value   The value associated with the key.
     */
    public static void add(Context context, String key, String value) {
        // Each MemoryCache instance locks only itself, so calls through this helper are
        // coordinated only by the concurrent map underneath.
        MemoryCache secondaryCache = new MemoryCache(context);
        secondaryCache.add(key, value);
    }

    /**
     * Retrieves all key-value pairs stored in the MemoryCache.
     *
     * @param context The Context used to access the MemoryCache.
     * @return A map containing all key-value pairs in the cache.
     */
    public static Map<String, String> getAll(Context context) {
        MemoryCache secondaryCache = new MemoryCache(context);
        // This is the live shared map, not a snapshot.
        return secondaryCache.getAll();
    }

    /**
     * Retrieves the value associated with a given key from the MemoryCache.
     *
     * @param context The Context used to access the MemoryCache.
     * @param key     The key for which to retrieve the value.
     * @return The value associated with the key, or null if not found in the cache.
     */
    public static String get(Context context, String key) {
        MemoryCache secondaryCache = new MemoryCache(context);
        return secondaryCache.get(key);
    }
}
