package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.behaviour.BehaviourLanguageCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.VariablesObserver;

/**
 * Runs the behaviour JavaScript snippets in a WebView and reports their results to this
 * collector's own VariablesObserver.
 */
public class BehaviourJavaScriptCollector implements Collector {
    private final WebViewJSEvaluate mJSExecutor;

    /**
     * Each instance gets a new observer, so results are not shared with other collectors.
     */
    public BehaviourJavaScriptCollector(Context ctx) {
        VariablesObserver mJsVariableObserver = new VariablesObserver();
        mJSExecutor = new WebViewJSEvaluate(ctx, mJsVariableObserver);
    }

    @Override
    public void start() {
        Map<String, String> mJavaScriptBehaviourCode = getJSCode();
        WebViewJSRunner.run(mJSExecutor, mJavaScriptBehaviourCode);
    }

    /**
     * Key names the result and value is the script. A new map is built on every call.
     */
    public Map<String, String> getJSCode(){
        BehaviourLanguageCode  behaviourLanguageCode = new BehaviourLanguageCode();

        Map<String, String> mJSCodeList = new HashMap<>();
        mJSCodeList.put("JavaScriptLanguage", behaviourLanguageCode.getJSCode());
        return mJSCodeList;
    }
}
