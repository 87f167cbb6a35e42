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

/**
 * Unlike the other JavaScript collectors, this one reports through a HashVariablesObserver rather
 * than a plain VariablesObserver.
 */
public class HashJavaScriptCollector implements Collector {
    private final WebViewJSEvaluate mJSExecutor;

    public HashJavaScriptCollector(Context ctx) {
        HashVariablesObserver mJsVariableObserver = new HashVariablesObserver();
        mJSExecutor = new WebViewJSEvaluate(ctx, mJsVariableObserver);
    }

    @Override
    public void start() {
        Map<String, String> mJavaScriptCodeList = getJsCode();

        WebViewJSRunner.run(mJSExecutor, mJavaScriptCodeList);
    }

    /**
     * Builds eight scripts keyed by result name. HashMap iteration does not follow insertion
     * order, so the runner may see them in any order.
     */
    public Map<String, String> getJsCode(){
        HashCanvasCode hashCanvasCode = new HashCanvasCode();
        HashWebGLCode hashWebGLCode = new HashWebGLCode();
        HashFontsCode hashFontsCode = new HashFontsCode();
        HashGPUCode hashGPUCode = new HashGPUCode();
        HashHtml5Code hashHtml5Code = new HashHtml5Code();
        HashCssCode hashCssCode = new HashCssCode();
        HashBasicFeaturesCode hashBasicFeaturesCode = new HashBasicFeaturesCode();
        HashFontsFingerprintCode hashFontsFingerprintCode = new HashFontsFingerprintCode();

        // Keys must be distinct, because put with a repeated key silently replaces the earlier
        // script and drops one result.
        Map<String, String> mJSCodeList = new HashMap<>();
        mJSCodeList.put("Canvas", hashCanvasCode.getJSCode());
        mJSCodeList.put("WebGL", hashWebGLCode.getJSCode());
        mJSCodeList.put("JavaScriptFontsHash", hashFontsCode.getJSCode());
        mJSCodeList.put("GPUHash", hashGPUCode.getJSCode());
        mJSCodeList.put("Html5Hash", hashHtml5Code.getJSCode());
        mJSCodeList.put("cssHash", hashCssCode.getJSCode());
        mJSCodeList.put("basicFeatures", hashBasicFeaturesCode.getJSCode());
        mJSCodeList.put("fontsFingerprint", hashFontsFingerprintCode.getJSCode());
        return mJSCodeList;
    }
}
