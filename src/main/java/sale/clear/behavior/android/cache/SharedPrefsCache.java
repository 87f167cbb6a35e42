package sale.clear.behavior.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A primary cache implementation using SharedPreferences for persistent storage.
 */
public class SharedPrefsCache {

    /**
     * Shared by all instances and filled once per process from the "PrimaryCache" preferences.
     */
    private static ConcurrentHashMap<String, String> cache;

    private final SharedPreferences prefs;
    /**
     * Constructs a new SharedPrefsCache instance and initializes the cache with data from SharedPreferences.
     *
     * @param context The Context used to access SharedPreferences.
     */
    public SharedPrefsCache(Context context) {
        prefs = context.getSharedPreferences("PrimaryCache", Context.MODE_PRIVATE);
        synchronized (SharedPrefsCache.class) {
            if (cache == null) {
                cache = new ConcurrentHashMap<>();
                Map<String, ?> initialMap = prefs.getAll();
                for (Map.Entry<String, ?> entry : initialMap.entrySet()) {
                    // Non-string preference values are stored as their String.valueOf text.
                    cache.putIfAbsent(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    /**
     * Adds a key-value pair to the cache and saves it to SharedPreferences.
     *
     * @param key   The key to add to the cache.
     * @param value The value associated with the key.
     */
    public synchronized void add(String key, String value) {
        cache.put(key, value);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // The memory map is updated before the asynchronous disk write, so reads see the new value
        // immediately.
        editor.apply();
    }

    /**
     * Gets the value associated with a given key from the cache.
     * If the key is not found in the cache, it retrieves it from SharedPreferences.
     *
     * @param key          The key for which to retrieve the value.
     * @param defaultValue The default value to return if the key is not found.
     * @return The value associated with the key, or the default value if not found.
     */
    public synchronized String get(String key, String defaultValue) {
        // Keys missing from memory fall back to the preferences file, and then to defaultValue if
        // absent there too.
        if (cache.containsKey(key)) {
            return cache.get(key);
        } else {
            return prefs.getString(key, defaultValue);
        }
    }

    public synchronized void clear() {
        // Memory and disk are both emptied; the shared map is not reloaded afterwards, since it is
        // no longer null.
        cache.clear();

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public synchronized Map<String, String> getAll() {
        // Returns the live shared map, not a copy.
        return cache;
    }
}
