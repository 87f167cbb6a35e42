/*
 * Stores the collected map of keys to results in the memory cache unchanged, and ignores any
 * exception the cache throws.
 */
package sale.clear.behavior.android.collectors.observer;

import android.content.Context;

import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCacheHelper;

public class VariablesObserver implements JavaScriptObserver {

    @Override
    public void onCollectCompleted(Context context, Map<String, String> variables) {
        try {
            MemoryCacheHelper.add(context, variables);
        } catch (Exception ignored) {
        }
    }
}
