/*
 * Supplies a script that probes 17 browser features in a fixed order and returns 17 digits, one
 * per feature. A feature is identified only by its position in that string.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

/**
 * Returns one digit per HTML5 feature, in fixed order: 1 when the page supports it, else 0.
 */
public class HashHtml5Code extends EvaluateJSCode {

	/**
	 * Adding, removing or reordering an entry in the features array shifts every later digit.
	 * Anything reading a digit by position would then read the wrong feature. If reading
	 * window.localStorage throws, the first digit is 0 while the other 16 are unaffected. The two
	 * 'in' checks test only that the property exists, not its value.
	 */
	@Override
	protected String getFunctionCode() {
		// A feature whose check throws, such as storage blocked by the WebView, counts as absent.
		return "function getHtml5() {" +
				"    function has(check) {" +
				"        try {" +
				"            return check() ? 1 : 0;" +
				"        } catch (e) {" +
				"            return 0;" +
				"        }" +
				"    }" +
				"    let features = [" +
				"        () => !!window.localStorage," +
				"        () => !!window.sessionStorage," +
				"        () => !!window.indexedDB," +
				"        () => !!window.Worker," +
				"        () => !!window.SharedWorker," +
				"        () => !!window.WebSocket," +
				"        () => !!(window.history && window.history.pushState)," +
				"        () => !!document.createElement('canvas').getContext," +
				"        () => !!document.createElement('audio').canPlayType," +
				"        () => !!document.createElement('video').canPlayType," +
				"        () => !!window.postMessage," +
				"        () => !!window.FileReader," +
				"        () => !!window.requestAnimationFrame," +
				"        () => !!navigator.geolocation," +
				"        () => !!navigator.serviceWorker," +
				"        () => 'draggable' in document.createElement('span')," +
				"        () => 'placeholder' in document.createElement('input')" +
				"    ];" +
				"    return features.map(has).join('');" +
				"}" +
				"return getHtml5();";
	}
}
