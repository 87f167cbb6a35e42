/*
 * Runs the CPU-class script in a WebView: start() takes the one-entry map from getJSCode() and
 * gives it, with the evaluator and VariablesObserver created in the constructor, to
 * WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hardware.HardwareCpuClassCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

public class HardwareJavaScriptCollector implements Collector {
    /**
     * One evaluator per collector, shared across repeated start() calls.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public HardwareJavaScriptCollector(Context ctx) {
        // The observer is new per collector, not shared with the other collectors.
        mJSExecutor = new WebViewJSEvaluate(ctx, new VariablesObserver());
    }

    @Override
    public void start() {
        // getJSCode() is called on every start(), so a new code object and map are made each time.
        WebViewJSRunner.run(mJSExecutor, getJSCode());
    }

    public Map<String, String> getJSCode(){
        HardwareCpuClassCode hardwareCpuClassCode = new HardwareCpuClassCode();

        Map<String, String> jsCodeList = new HashMap<>();
        // The key is the label the script is sent under, used exactly as written.
        jsCodeList.put("JavaScriptCpuClass", hardwareCpuClassCode.getJSCode());
        return jsCodeList;
    }
}
