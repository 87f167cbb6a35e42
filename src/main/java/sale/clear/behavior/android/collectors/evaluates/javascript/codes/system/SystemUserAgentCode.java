/*
 * Returns a script body that yields navigator.userAgent unchanged, with no fallback when the
 * engine reports no user agent.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.system;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class SystemUserAgentCode extends EvaluateJSCode {

    @Override
    protected String getFunctionCode() {
        return "function getNavigatorUA() {return navigator.userAgent;}" +
                "return getNavigatorUA();";
    }
}
