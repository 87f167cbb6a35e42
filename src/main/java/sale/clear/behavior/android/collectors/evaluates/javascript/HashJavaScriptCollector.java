/*
 * Runs eight hash-related scripts in one WebView evaluator: getJSCode() fills a map from label to
 * script, and start() passes that map to WebViewJSRunner.run. Unlike the other collectors shown,
 * its evaluator is built with a HashVariablesObserver, so results from these scripts go to that
 * observer type. Labels must stay distinct, because a repeated key in the map would keep only the
 * last script.
 */
package sale.clear.behavior.android.collectors.evaluates.javascript;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashBasicFeaturesCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashCanvasCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashCssCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashFontsCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashFontsFingerprintCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashGPUCode;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashHtml5Code;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.hash.HashWebGLCode;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSEvaluate;
import sale.clear.behavior.android.collectors.jswebview.WebViewJSRunner;
import sale.clear.behavior.android.collectors.observer.HashVariablesObserver;

public class HashJavaScriptCollector implements Collector {
    /**
     * Created once with the HashVariablesObserver and reused by each start() call.
     */
    private final WebViewJSEvaluate mJSExecutor;

    public HashJavaScriptCollector(Context ctx) {
        // Swapping this for a plain VariablesObserver would change which observer type receives
        // the hash results.
        mJSExecutor = new WebViewJSEvaluate(ctx, new HashVariablesObserver());
    }

    @Override
    public void start() {
        // All eight scripts go to the runner in one call, in the order the HashMap iterates.
        WebViewJSRunner.run(mJSExecutor, getJSCode());
    }

    /**
     * A new map and eight new code objects are made on every call.
     */
    public Map<String, String> getJSCode(){
        HashCanvasCode hashCanvasCode = new HashCanvasCode();
        HashWebGLCode hashWebGLCode = new HashWebGLCode();
        HashFontsCode hashFontsCode = new HashFontsCode();
        HashGPUCode hashGPUCode = new HashGPUCode();
        HashHtml5Code hashHtml5Code = new HashHtml5Code();
        HashCssCode hashCssCode = new HashCssCode();
        HashBasicFeaturesCode hashBasicFeaturesCode = new HashBasicFeaturesCode();
        HashFontsFingerprintCode hashFontsFingerprintCode = new HashFontsFingerprintCode();

        // HashMap keeps no insertion order, so the put order below does not fix the order the
        // scripts are handed over.
        Map<String, String> jsCodeList = new HashMap<>();
        // Keys are used as written, including their mixed capitalization such as "Canvas" beside
        // "cssHash".
        jsCodeList.put("Canvas", hashCanvasCode.getJSCode());
        jsCodeList.put("WebGL", hashWebGLCode.getJSCode());
        jsCodeList.put("JavaScriptFontsHash", hashFontsCode.getJSCode());
        jsCodeList.put("GPUHash", hashGPUCode.getJSCode());
        jsCodeList.put("Html5Hash", hashHtml5Code.getJSCode());
        jsCodeList.put("cssHash", hashCssCode.getJSCode());
        jsCodeList.put("basicFeatures", hashBasicFeaturesCode.getJSCode());
        // Eight puts with eight distinct keys give a map of size eight.
        jsCodeList.put("fontsFingerprint", hashFontsFingerprintCode.getJSCode());
        return jsCodeList;
    }
}
