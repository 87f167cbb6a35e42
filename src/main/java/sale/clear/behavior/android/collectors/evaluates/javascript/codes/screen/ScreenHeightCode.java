/*
 * Returns a script body that yields screen.height as it is, with no fallback value, unlike the
 * width and colour-depth scripts.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.screen;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class ScreenHeightCode extends EvaluateJSCode {

    @Override
    protected String getFunctionCode() {
        return "function getHeight() {return screen.height;}return getHeight();";
    }
}
