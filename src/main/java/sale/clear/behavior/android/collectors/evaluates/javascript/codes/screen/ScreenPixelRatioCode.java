/*
 * Returns a script body that yields window.devicePixelRatio, or an empty string when the ratio is
 * missing or zero.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class ScreenPixelRatioCode extends EvaluateJSCode {

    @Override
    protected String getFunctionCode() {
        return "function getPixelRatio() {return window.devicePixelRatio || '';}return getPixelRatio();";
    }
}
