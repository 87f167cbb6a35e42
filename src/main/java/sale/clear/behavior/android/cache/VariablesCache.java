package sale.clear.behavior.android.cache;

import android.content.Context;

import java.util.Map;

import sale.clear.behavior.android.helpers.StringHelper;

/**
 * An implementation of the Cacheable interface for caching variables.
 */
public class VariablesCache implements Cacheable {
    private final Context mContext;

    /**
     * Constructs a new VariablesCache instance.
     *
     * @param context The Context used for caching operations.
     */
    public VariablesCache(Context context) {
        this.mContext = context;
    }

    /**
     * Adds a key-value pair to the MemoryCache.
     *
     * @param key   The key to add to the cache.
     * @param value The value associated with the key.
     */
    @Override
    public void addCache(String key, String value) {
        // Null or empty values are dropped, so they never overwrite a value already stored under
        // the key.
        if (StringHelper.isNotNullOrEmpty(value)) {
            MemoryCacheHelper.add(mContext, key, value);
        }
    }

    /**
     * Adds multiple key-value pairs to the MemoryCache.
     *
     * @param values A map of key-value pairs to be added to the cache.
     */
    @Override
    public void addCache(Map<String, String> values) {
        for (Map.Entry<String, String> entry: values.entrySet()) {
            addCache(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Adds a key-value pair to the SharedPrefsCache for tracking purposes.
     * If the value changes, it keeps track of the old value and a "Changed" flag.
     *
     * @param key   The key to track.
     * @param value The new value associated with the key.
     */
    @Override
    public void addCacheTrack(String key, String value) {
        SharedPrefsCache primary = new SharedPrefsCache(mContext);
        // The new value is the default, so a key never stored before reads as unchanged and
        // records no change.
        String oldValue = primary.get(key, value);

        // Example: stored "a", new "b" writes Old+key = "a" and key+"Changed" = "1" before key =
        // "b". Equal values only rewrite key.
        if (StringHelper.isNotNullOrEmpty(oldValue) && !oldValue.equals(value)) {
            primary.add("Old" + key, oldValue);
            primary.add(key + "Changed", String.valueOf(1));
        }

        // Unlike addCache, this stores the value even when it is null or empty.
        primary.add(key, value);
    }
}
