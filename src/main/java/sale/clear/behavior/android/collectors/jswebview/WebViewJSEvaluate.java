/*
 * Evaluates scripts in a WebView it owns and stores each result under its key. Results arrive
 * asynchronously. Once the number of stored keys equals the count passed with each request, it
 * hands the map to the observer and destroys the WebView. After that the instance can't evaluate
 * again.
 */
package sale.clear.behavior.android.collectors.jswebview;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.observer.JavaScriptObserver;

public class WebViewJSEvaluate {

    private final WebView mWebView;
    private final Context mContext;
    private final Map<String, String> mVariables;
    private final JavaScriptObserver mObserver;

    public WebViewJSEvaluate(Context context, JavaScriptObserver observer) {
        mWebView = new WebView(context);
        mVariables = new HashMap<>();
        mContext = context;
        mObserver = observer;
    }

    public void setResultJavascriptFunction(String key, String value, int sizeOfVariablesToEvaluate) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The callback runs later on the UI thread, and the expected count travels with each
        // request so the callback can tell when collection is complete.
        mWebView.evaluateJavascript(value, v -> callbackResult(key, v, sizeOfVariablesToEvaluate));
    }

    private void callbackResult(String key, String value, int sizeOfVariablesToEvaluate) {
        // evaluateJavascript reports a JSON value, so string results come back wrapped in quotes;
        // every quote is removed, including any inside the value.
        String unquotedValue = value.replace("\"", "");
        mVariables.put(key, unquotedValue);

        // A repeated key overwrites its entry instead of adding one, so the size counts distinct
        // keys only.
        if (mVariables.size() == sizeOfVariablesToEvaluate) {
            mObserver.onCollectCompleted(mContext, mVariables);
            mWebView.destroy();
        }
    }
}
