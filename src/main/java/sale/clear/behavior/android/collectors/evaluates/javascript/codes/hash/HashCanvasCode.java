/*
 * Supplies a JavaScript canvas probe that draws fixed shapes, two lines of text and blended
 * circles on an off-screen 2000 by 200 canvas. It returns two labelled parts joined by '~': a
 * winding-rule flag, and the canvas image as a data URL, whose content depends on how the engine
 * renders text and shapes.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class HashCanvasCode extends EvaluateJSCode {

	@Override
	protected String getFunctionCode() {
		// The winding test adds a 10-pixel square and a 6-pixel square inside it, then asks
		// whether (5, 5) lies in the path under the evenodd rule. That point is inside both
		// squares, so a browser applying evenodd reports false and the entry reads 'canvas
		// winding:yes'. The canvas is never attached to the document.
		return "function getCanvas() {" +
				"var result = [];" +
				"var canvas = document.createElement(\"canvas\");" +
				"canvas.width = 2000;" +
				"canvas.height = 200;" +
				"canvas.style.display = \"inline\";" +
				"var ctx = canvas.getContext(\"2d\");" +
				"ctx.rect(0, 0, 10, 10);" +
				"ctx.rect(2, 2, 6, 6);" +
				"result.push(\"canvas winding:\" + ((ctx.isPointInPath(5, 5, \"evenodd\") === false) ? \"yes\" : \"no\"));" +
				"ctx.textBaseline = \"alphabetic\";" +
				"ctx.fillStyle = \"#f60\";" +
				"ctx.fillRect(125, 1, 62, 20);" +
				"ctx.fillStyle = \"#069\";" +
				"ctx.font = \"11pt Arial\";" +
				"ctx.fillText(\"Cwm fjordbank glyphs vext quiz, \\uD83D\\uDE03\", 2, 15);" +
				"ctx.fillStyle = \"rgba(102, 204, 0, 0.2)\";" +
				"ctx.font = \"18pt Arial\";" +
				"ctx.fillText(\"Cwm fjordbank glyphs vext quiz, \\uD83D\\uDE03\", 4, 45);" +
				"ctx.globalCompositeOperation = \"multiply\";" +
				"ctx.fillStyle = \"rgb(255,0,255)\";" +
				"ctx.beginPath();" +
				"ctx.arc(50, 50, 50, 0, Math.PI * 2, true);" +
				"ctx.closePath();" +
				"ctx.fill();" +
				"ctx.fillStyle = \"rgb(0,255,255)\";" +
				"ctx.beginPath();" +
				"ctx.arc(100, 50, 50, 0, Math.PI * 2, true);" +
				"ctx.closePath();" +
				"ctx.fill();" +
				"ctx.fillStyle = \"rgb(255,255,0)\";" +
				"ctx.beginPath();" +
				"ctx.arc(75, 100, 50, 0, Math.PI * 2, true);" +
				"ctx.closePath();" +
				"ctx.fill();" +
				"ctx.fillStyle = \"rgb(255,0,255)\";" +
				"ctx.arc(75, 75, 75, 0, Math.PI * 2, true);" +
				"ctx.arc(75, 75, 25, 0, Math.PI * 2, true);" +
				"ctx.fill(\"evenodd\");" +
				"result.push(\"canvas fp:\" + canvas.toDataURL());" +
				"return result.join(\"~\");" +
				"}" +
				"return getCanvas(); ";
	}
}
