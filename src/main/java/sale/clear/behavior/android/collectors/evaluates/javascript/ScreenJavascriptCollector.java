/*
 * Runs four screen scripts in a WebView: getJSCodeList() maps each label to its script, and
 * start() passes the map, with the evaluator and VariablesObserver built in the constructor, to
 * WebViewJSRunner.run.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenColorDepthCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenHeightCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenPixelRatioCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen.ScreenWidthCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

public class ScreenJavascriptCollector implements Collector {
    /**
     * One evaluator per collector, reused across start() calls.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public ScreenJavascriptCollector(Context ctx) {
        // The observer is new per collector, so screen results are not delivered to another
        // collector's observer.
        mJSExecutor = new WebViewJSEvaluate(ctx, new VariablesObserver());
    }

    @Override
    public void start() {
        // This collector names its builder getJSCodeList, not getJSCode, so callers of the others'
        // method name must use this one here.
        WebViewJSRunner.run(mJSExecutor, getJSCodeList());
    }

    /**
     * Builds a fresh four-entry map on each call; the entries are independent, so removing one
     * only drops that script from the run.
     */
    public Map<String, String> getJSCodeList(){
        ScreenColorDepthCode screenColorDepthCode = new ScreenColorDepthCode();
        ScreenPixelRatioCode screenPixelRatioCode = new ScreenPixelRatioCode();
        ScreenHeightCode screenHeightCode = new ScreenHeightCode();
        ScreenWidthCode screenWidthCode = new ScreenWidthCode();

        // A HashMap, so the four scripts reach the runner in no guaranteed order.
        Map<String, String> jsCodeList = new HashMap<>();
        jsCodeList.put("JavaScriptScreenColorDepth", screenColorDepthCode.getJSCode());
        jsCodeList.put("JavaScriptPixelRatio", screenPixelRatioCode.getJSCode());
        jsCodeList.put("JavaScriptScreenHeight", screenHeightCode.getJSCode());
        jsCodeList.put("JavaScriptScreenWidth", screenWidthCode.getJSCode());
        // Four distinct keys give four entries; a duplicate key would replace the earlier script.
        return jsCodeList;
    }
}
