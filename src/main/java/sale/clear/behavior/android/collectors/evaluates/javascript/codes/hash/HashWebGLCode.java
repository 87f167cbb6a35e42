/*
 * Supplies a script that opens a WebGL context on a new canvas. It returns the extension list
 * followed by 23 named parameter values, with all entries joined by "~".
 */
package sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash;

import sale.clear.behavior.android.collectors.evaluates.javascript.codes.EvaluateJSCode;

/**
 * Returns the supported WebGL extensions, then "~" and one "NAME:value" entry per fixed
 * parameter, or null when the page has no WebGL context.
 */
public class HashWebGLCode extends EvaluateJSCode {

	/**
	 * The 'experimental-webgl' name is tried only when 'webgl' gives no context, and a getContext
	 * that throws is treated as having no context. The extensions are joined with ";" and array
	 * values with ",", so neither clashes with the "~" between entries. A null extension list
	 * becomes "extensions:" with nothing after it. A parameter that reads as null is printed as
	 * "null". An array value appears as, for example, "MAX_VIEWPORT_DIMS:4096,4096".
	 */
	@Override
	protected String getFunctionCode() {
		// Array-valued parameters, such as MAX_VIEWPORT_DIMS, are joined with commas.
		return "function getWebGL() {" +
				"    let canvas = document.createElement('canvas');" +
				"    let gl = null;" +
				"    try {" +
				"        gl = canvas.getContext('webgl') || canvas.getContext('experimental-webgl');" +
				"    } catch (e) {" +
				"    }" +
				"    if (!gl) return null;" +
				"    let parameters = ['VERSION', 'SHADING_LANGUAGE_VERSION', 'VENDOR', 'RENDERER'," +
				"        'MAX_TEXTURE_SIZE', 'MAX_VIEWPORT_DIMS', 'MAX_RENDERBUFFER_SIZE', 'MAX_CUBE_MAP_TEXTURE_SIZE'," +
				"        'MAX_VERTEX_ATTRIBS', 'MAX_VERTEX_UNIFORM_VECTORS', 'MAX_FRAGMENT_UNIFORM_VECTORS'," +
				"        'MAX_VARYING_VECTORS', 'MAX_TEXTURE_IMAGE_UNITS', 'MAX_VERTEX_TEXTURE_IMAGE_UNITS'," +
				"        'MAX_COMBINED_TEXTURE_IMAGE_UNITS', 'ALIASED_LINE_WIDTH_RANGE', 'ALIASED_POINT_SIZE_RANGE'," +
				"        'RED_BITS', 'GREEN_BITS', 'BLUE_BITS', 'ALPHA_BITS', 'DEPTH_BITS', 'STENCIL_BITS'];" +
				"    let result = ['extensions:' + (gl.getSupportedExtensions() || []).join(';')];" +
				"    for (let index = 0; index < parameters.length; index++) {" +
				"        let value = gl.getParameter(gl[parameters[index]]);" +
				"        if (value !== null && typeof value === 'object') value = Array.prototype.join.call(value, ',');" +
				"        result.push(parameters[index] + ':' + value);" +
				"    }" +
				"    return result.join('~');" +
				"}" +
				"return getWebGL();";
	}
}
