/*
 * Returns a script body that yields the screen's colour depth, or -1 when the browser reports zero
 * or nothing.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class ScreenColorDepthCode extends EvaluateJSCode {

    @Override
    protected String getFunctionCode() {
        return "function getColorDepth() {return screen.colorDepth || -1;}return getColorDepth(); ";
    }
}
