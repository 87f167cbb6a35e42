package sale.clear.behavior.android.cache;

import java.util.Map;

/**
 * Interface for cacheable data handling.
 */
public interface Cacheable {
    /**
     * Adds a key-value pair to the cache.
     *
     * @param key The key to be cached.
     * @param value The value associated with the key.
     */
    public void addCache(String key, String value);

    /**
     * Adds multiple key-value pairs to the cache.
     *
     * @param values A map of key-value pairs to be cached.
     */
    public void addCache(Map<String, String> values);

    /**
     * Adds a key-value pair to the cache for tracking purposes.
     *
     * @param key The key to be cached.
     * @param value The value associated with the key.
     */
    public void addCacheTrack(String key, String value);
}
