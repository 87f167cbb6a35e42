/*
 * Runs one JavaScript snippet in a WebView and passes its result along: start() builds a
 * key-to-script map with getJSCode() and hands it to WebViewJSRunner.run together with the
 * evaluator made in the constructor.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.behaviour.BehaviourLanguageCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

public class BehaviourJavaScriptCollector implements Collector {
    /**
     * Created once per collector and reused by every start() call.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public BehaviourJavaScriptCollector(Context ctx) {
        // A fresh VariablesObserver per collector, so this collector's results go to its own
        // observer instance.
        mJSExecutor = new WebViewJSEvaluate(ctx, new VariablesObserver());
    }

    @Override
    public void start() {
        // The map is rebuilt on each start(), so the script text is read anew every run.
        WebViewJSRunner.run(mJSExecutor, getJSCode());
    }

    /**
     * Returns a new mutable map each call, with one entry whose key labels the script produced by
     * BehaviourLanguageCode.
     */
    public Map<String, String> getJSCode(){
        BehaviourLanguageCode  behaviourLanguageCode = new BehaviourLanguageCode();

        Map<String, String> jsCodeList = new HashMap<>();
        // Only this key is sent; adding another put here adds another script to the run.
        jsCodeList.put("JavaScriptLanguage", behaviourLanguageCode.getJSCode());
        return jsCodeList;
    }
}
