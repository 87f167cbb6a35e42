package sale.clear.behavior.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A secondary cache implementation using SharedPreferences for persistent storage.
 */
public class MemoryCache {
    /**
     * Static, so every instance shares one map per process, loaded from the "SecondaryCache"
     * preferences only once.
     */
    private static ConcurrentHashMap<String, String> cache;
    private final SharedPreferences prefs;

    /**
     * Constructs a new MemoryCache instance and initializes the cache with data from SharedPreferences.
     *
     * @param context The Context used to access SharedPreferences.
     */
    public MemoryCache(Context context) {
        prefs = context.getSharedPreferences("SecondaryCache", Context.MODE_PRIVATE);
        // The class lock ensures only one constructor fills the shared map.
        synchronized (MemoryCache.class) {
            if (cache == null) {
                cache = new ConcurrentHashMap<>();
                Map<String, ?> initialMap = prefs.getAll();
                for (Map.Entry<String, ?> entry : initialMap.entrySet()) {
                    // String.valueOf turns stored non-string preference values into text;
                    // putIfAbsent keeps any entry already present.
                    cache.putIfAbsent(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    /**
     * Adds a map of key-value pairs to the cache and saves them to SharedPreferences.
     *
     * @param values The map containing key-value pairs to add to the cache.
     */
    public synchronized void add(Map<String, String> values) {
        for (Map.Entry<String, String> entry: values.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Adds a single key-value pair to the cache and saves it to SharedPreferences.
     *
     * @param key   The key to add to the cache.
     * @param value The value associated with the key.
     */
    public synchronized void add(String key, String value) {
        // ConcurrentHashMap rejects null keys and values with a NullPointerException, so such
        // input fails before anything is persisted.
        cache.put(key, value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously; the in-memory map is updated first and is read back
        // right away.
        editor.apply();
    }

    /**
     * Retrieves all key-value pairs stored in the cache.
     *
     * @return A map containing all key-value pairs in the cache.
     */
    public synchronized Map<String, String> getAll() {
        // Returns the live shared map, not a copy: callers see later writes, and their own changes
        // are never persisted.
        return cache;
    }

    /**
     * Retrieves the value associated with a given key from the cache.
     *
     * @param key The key for which to retrieve the value.
     * @return The value associated with the key, or null if not found in the cache.
     */
    public synchronized String get(String key) {
        return cache.get(key);
    }
}
