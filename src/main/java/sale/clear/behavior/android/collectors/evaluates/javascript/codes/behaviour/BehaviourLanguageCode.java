/*
 * Supplies a JavaScript body that reports the browser language. It tries navigator.language first,
 * then three older navigator properties, and returns an empty string when none is set.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.behaviour;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class BehaviourLanguageCode extends EvaluateJSCode {
	@Override
	protected String getFunctionCode() {
		return "function getLanguage() {" +
				"return navigator.language || navigator.userLanguage || navigator.browserLanguage || " +
				"navigator.systemLanguage || '';" +
				"}" +
				"return getLanguage();";
	}
}
