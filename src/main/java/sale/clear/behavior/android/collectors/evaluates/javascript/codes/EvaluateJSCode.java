package sale.clear.behavior.android.collectors.evaluates.javascript.codes;

/**
 * A script for WebView.evaluateJavascript, written as a function body ending in a bare return.
 */
public abstract class EvaluateJSCode {

    protected abstract String getFunctionCode();

    /**
     * A bare return is only legal inside a function, so the body runs as an immediately called
     * function and the script's value is what it returns.
     */
    public String getJSCode() {
        // For example, a body of "return 1;" gives "(function() {return 1;})();", which evaluates
        // to 1.
        return "(function() {" + getFunctionCode() + "})();";
    }
}
