/*
 * Callback that receives the context and the full map of keys to script results once every script
 * has reported.
 */
package sale.clear.behavior.android.collectors.observer;

import android.content.Context;

import java.util.Map;

public interface JavaScriptObserver {

    void onCollectCompleted(Context context, Map<String, String> variables);
}
