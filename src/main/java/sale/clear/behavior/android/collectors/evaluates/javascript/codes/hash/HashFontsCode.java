/*
 * Supplies a script that checks which of 25 fixed font names the WebView can render. It returns
 * the names found, in list order, joined by commas. EvaluateJSCode wraps this body in an
 * immediately called function, so the returned string is the script's value.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

/**
 * Returns the comma-separated names of the listed fonts that the page can render.
 */
public class HashFontsCode extends EvaluateJSCode {

	/**
	 * The span is placed off-screen at 72px, so small size differences show up without disturbing
	 * the page. Each font is tried against the base families in order, and the break counts it
	 * once, at the first base family whose size differs. For example, if Roboto already differs
	 * from plain monospace, it is pushed and sans-serif and serif are never tried. If no font
	 * matches, the script returns the empty string, not null. The span is removed before
	 * returning, so the page is left as it was.
	 */
	@Override
	protected String getFunctionCode() {
		// A font is present when the test string, set in it with a generic fallback, measures
		// differently from the fallback alone.
		return "function getFonts() {" +
				"    let baseFonts = ['monospace', 'sans-serif', 'serif'];" +
				"    let fontList = ['Andale Mono', 'Arial', 'Arial Black', 'Calibri', 'Cambria', 'Comic Sans MS'," +
				"        'Courier', 'Courier New', 'Droid Sans', 'Droid Sans Mono', 'Droid Serif', 'Georgia', 'Helvetica'," +
				"        'Impact', 'Lucida Console', 'Noto Sans', 'Noto Serif', 'Palatino', 'Roboto', 'Segoe UI', 'Tahoma'," +
				"        'Times', 'Times New Roman', 'Trebuchet MS', 'Verdana'];" +
				"    let parent = document.body || document.documentElement;" +
				"    let span = document.createElement('span');" +
				"    span.style.position = 'absolute';" +
				"    span.style.left = '-9999px';" +
				"    span.style.fontSize = '72px';" +
				"    span.textContent = 'mmmmmmmmmmlli';" +
				"    parent.appendChild(span);" +
				"    let defaultSizes = {};" +
				"    for (let index = 0; index < baseFonts.length; index++) {" +
				"        span.style.fontFamily = baseFonts[index];" +
				"        defaultSizes[baseFonts[index]] = span.offsetWidth + 'x' + span.offsetHeight;" +
				"    }" +
				"    let available = [];" +
				"    for (let fontIndex = 0; fontIndex < fontList.length; fontIndex++) {" +
				"        for (let index = 0; index < baseFonts.length; index++) {" +
				"            span.style.fontFamily = \"'\" + fontList[fontIndex] + \"', \" + baseFonts[index];" +
				"            if (span.offsetWidth + 'x' + span.offsetHeight !== defaultSizes[baseFonts[index]]) {" +
				"                available.push(fontList[fontIndex]);" +
				"                break;" +
				"            }" +
				"        }" +
				"    }" +
				"    parent.removeChild(span);" +
				"    return available.join(',');" +
				"}" +
				"return getFonts();";
	}
}
