/*
 * Runs the user-agent and platform scripts in a WebView: start() passes the two-entry map from
 * getJSCode(), with the evaluator and VariablesObserver made in the constructor, to
 * WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.system.SystemPlatformCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.system.SystemUserAgentCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

public class SystemJavaScriptCollector implements Collector {
    /**
     * Held for the collector's lifetime and shared by every start() call.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public SystemJavaScriptCollector(Context ctx) {
        // Each collector gets its own new observer instance.
        mJSExecutor = new WebViewJSEvaluate(ctx, new VariablesObserver());
    }

    @Override
    public void start() {
        // The map is rebuilt each time start() runs.
        WebViewJSRunner.run(mJSExecutor, getJSCode());
    }

    /**
     * Returns a new map each call with two entries, one per code object.
     */
    public Map<String, String> getJSCode(){
        SystemUserAgentCode systemUserAgentCode = new SystemUserAgentCode();
        SystemPlatformCode systemPlatformCode = new SystemPlatformCode();

        // Iteration order over these two entries is not guaranteed, as with any HashMap.
        Map<String, String> jsCodeList = new HashMap<>();
        jsCodeList.put("JavaScriptUserAgent", systemUserAgentCode.getJSCode());
        jsCodeList.put("JavaScriptPlatform", systemPlatformCode.getJSCode());
        return jsCodeList;
    }
}
