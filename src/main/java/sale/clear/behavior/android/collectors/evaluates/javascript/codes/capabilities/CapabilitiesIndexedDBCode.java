/*
 * Supplies a JavaScript body that returns 1 when window.indexedDB is present and truthy, and 0
 * otherwise, so the result is always a number.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.capabilities;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class CapabilitiesIndexedDBCode extends EvaluateJSCode {

	@Override
	protected String getFunctionCode() {
		return "function getIndexedDB() {" +
				"return (!!window.indexedDB)? 1 : 0;" +
				"}" +
				"return getIndexedDB();";
	}
}
