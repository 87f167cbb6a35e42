/*
 * When collection completes, stores a MurmurHash3 hash of each collected value in the memory cache
 * under that value's key. Any exception thrown while hashing or caching is swallowed, so a failure
 * part-way can leave only some keys stored.
 */
package sale.clear.behavior.android.collectors.observer;

import android.content.Context;

import java.util.Arrays;
import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.crypto.MurmurHash3;

public class HashVariablesObserver implements JavaScriptObserver {

    @Override
    public void onCollectCompleted(Context context, Map<String, String> variables) {
        try {
            setVariablesValue(context, variables);
        } catch (Exception ignored) {
        }
    }

    private void setVariablesValue(Context context, Map<String, String> variables) {
        for (Map.Entry<String, String> entry : variables.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The keys cssHash and GPUHash are hashed with seed 0, and every other key with seed
            // 31.
            MemoryCacheHelper.add(context, key, Arrays.asList("cssHash", "GPUHash").contains(key) ? MurmurHash3.hash128x64(value, 0) : MurmurHash3.hash128x64(value, 31));
        }
    }
}
