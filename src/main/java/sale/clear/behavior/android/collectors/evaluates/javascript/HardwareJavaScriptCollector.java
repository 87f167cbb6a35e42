package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hardware.HardwareCpuClassCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

/**
 * Runs the hardware JavaScript snippets in a WebView, reporting to an observer owned by this
 * instance.
 */
public class HardwareJavaScriptCollector implements Collector {
    private final WebViewJSEvaluate mJSExecutor;

    public HardwareJavaScriptCollector(Context ctx) {
        VariablesObserver mJsVariableObserver = new VariablesObserver();
        mJSExecutor = new WebViewJSEvaluate(ctx, mJsVariableObserver);
    }

    @Override
    public void start() {
        Map<String, String> mHardwareJavaScriptCodeList = getJSCode();
        WebViewJSRunner.run(mJSExecutor, mHardwareJavaScriptCodeList);
    }

    /**
     * Key names the result and value is the script. A fresh map is built on every call.
     */
    public Map<String, String> getJSCode(){
        HardwareCpuClassCode hardwareCpuClassCode = new HardwareCpuClassCode();

        Map<String, String> mJSCodeList = new HashMap<>();
        mJSCodeList.put("JavaScriptCpuClass", hardwareCpuClassCode.getJSCode());
        return mJSCodeList;
    }
}
