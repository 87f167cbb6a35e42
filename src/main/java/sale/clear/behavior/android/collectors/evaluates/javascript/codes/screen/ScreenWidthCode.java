/*
 * Returns a script body that yields screen.width, or an empty string when the width is missing or
 * zero.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class ScreenWidthCode extends EvaluateJSCode {

    @Override
    protected String getFunctionCode() {
        return "function getWidth() {return screen.width || '';}return getWidth();";
    }
}
