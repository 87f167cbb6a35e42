/*
 * Submits every key and script pair of the map to one WebViewJSEvaluate, passing the map's size as
 * the count at which that evaluator reports completion.
 */
package sale.clear.behavior.android.collectors.jswebview;

import java.util.Map;

public class WebViewJSRunner {

    private WebViewJSRunner() {

    }

    public static void run(WebViewJSEvaluate evaluativeJSWebView, Map<String, String> variables) {

        int sizeOfVariablesToEvaluate = variables.size();
        for (Map.Entry<String, String> entry : variables.entrySet()) {
            evaluativeJSWebView.setResultJavascriptFunction(entry.getKey(), entry.getValue(), sizeOfVariablesToEvaluate);
        }
    }
}
