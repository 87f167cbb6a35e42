/*
 * Supplies a JavaScript body that returns navigator.cpuClass, or the string 'unknown' when that
 * property is absent or empty.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hardware;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class HardwareCpuClassCode extends EvaluateJSCode {
	@Override
	protected String getFunctionCode() {
		return "function getCpuClass() {" +
				"return navigator.cpuClass || 'unknown';" +
				"}" +
				"return getCpuClass();";
	}
}
