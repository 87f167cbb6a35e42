/*
 * Returns a script body that yields navigator.platform, or the string 'unknown' when the platform
 * is missing or empty.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.system;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class SystemPlatformCode extends EvaluateJSCode {

    @Override
    protected String getFunctionCode() {
        return "function getPlatform() {return navigator.platform || 'unknown';}" +
                "return getPlatform();";
    }
}
