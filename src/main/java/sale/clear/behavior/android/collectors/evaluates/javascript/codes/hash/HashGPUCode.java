/*
 * Supplies a JavaScript body that returns the unmasked GPU renderer string from WebGL. It returns
 * null when no WebGL context can be created or when the WEBGL_debug_renderer_info extension is not
 * listed.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

public class HashGPUCode extends EvaluateJSCode {

	@Override
	protected String getFunctionCode() {
		// getWebGLContext tries the context names in order on a detached canvas and stops at the
		// first non-null result. Errors thrown by getContext are swallowed by an empty catch, and
		// its form without a binding needs an engine that supports optional catch binding, or the
		// whole script fails to parse.
		return "function gpuName() {" +
				"    let webGlContext = getWebGLContext();" +
				"    if (webGlContext && webGlContext.getSupportedExtensions().indexOf(\"WEBGL_debug_renderer_info\") >= 0) {" +
				"        return webGlContext.getParameter(webGlContext.getExtension('WEBGL_debug_renderer_info').UNMASKED_RENDERER_WEBGL);" +
				"    }" +
				"    return null;" +
				"};" +

				"function getWebGLContext() {" +
				"    let webGlNames = [" +
				"        \"webgl\"," +
				"        \"experimental-webgl\"," +
				"        \"moz-webgl\"," +
				"        \"webkit-3d\"" +
				"    ];" +
				"    let canvas = document.createElement('canvas');" +
				"    let webGlObject = null;" +
				"    for (let index = 0; index < webGlNames.length; index++) {" +
				"        try {" +
				"            webGlObject = canvas.getContext(webGlNames[index]);" +
				"        } catch {" +
				"        }" +
				"        if (webGlObject && typeof webGlObject !== 'undefined' ) break;" +
				"    }" +
				"    return webGlObject;" +
				"};" +

				"return gpuName();";
	}
}
