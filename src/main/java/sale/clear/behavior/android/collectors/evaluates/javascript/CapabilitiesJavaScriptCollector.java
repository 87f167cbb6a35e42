/*
 * Runs the IndexedDB capability script in a WebView: start() gathers the key-to-script map from
 * getJSCode() and passes it, with the evaluator and VariablesObserver built in the constructor, to
 * WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.capabilities.CapabilitiesIndexedDBCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

public class CapabilitiesJavaScriptCollector implements Collector {
    /**
     * Built in the constructor and shared by all later start() calls on this instance.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public CapabilitiesJavaScriptCollector(Context ctx) {
        // The Context is used only to build the evaluator, which gets its own new observer.
        mJSExecutor = new WebViewJSEvaluate(ctx, new VariablesObserver());
    }

    @Override
    public void start() {
        // Script order comes from the map; with a single entry it does not matter.
        WebViewJSRunner.run(mJSExecutor, getJSCode());
    }

    /**
     * Builds a new HashMap with one entry each call; callers may change the returned map without
     * affecting later calls.
     */
    public Map<String, String> getJSCode(){
        CapabilitiesIndexedDBCode capabilitiesIndexedDBCode = new CapabilitiesIndexedDBCode();

        Map<String, String> jsCodeList = new HashMap<>();
        // Reusing this key in another put would replace the script, since a HashMap keeps one
        // value per key.
        jsCodeList.put("JavaScriptIndexedDB", capabilitiesIndexedDBCode.getJSCode());
        return jsCodeList;
    }
}
