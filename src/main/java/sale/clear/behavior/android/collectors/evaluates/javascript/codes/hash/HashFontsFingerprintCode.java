package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

/**
 * Measures one sample string on a canvas in each generic font family and returns
 * "family:width,ascent,descent,left,right" entries joined by "~", or null without a 2D canvas.
 */
public class HashFontsFingerprintCode extends EvaluateJSCode {

	@Override
	protected String getFunctionCode() {
		return "function getFontsFingerprint() {" +
				"    let context = document.createElement('canvas').getContext('2d');" +
				"    if (!context) return null;" +
				"    let families = ['serif', 'sans-serif', 'monospace', 'cursive', 'fantasy'];" +
				"    let result = [];" +
				"    for (let index = 0; index < families.length; index++) {" +
				"        context.font = '16px ' + families[index];" +
				"        let metrics = context.measureText('Cwm fjordbank glyphs vext quiz, \\uD83D\\uDE03');" +
				"        result.push(families[index] + ':' + [metrics.width, metrics.actualBoundingBoxAscent," +
				"            metrics.actualBoundingBoxDescent, metrics.actualBoundingBoxLeft, metrics.actualBoundingBoxRight].join(','));" +
				"    }" +
				"    return result.join('~');" +
				"}" +
				"return getFontsFingerprint();";
	}
}
