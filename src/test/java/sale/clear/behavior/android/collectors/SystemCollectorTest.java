/*
 * These tests check that SystemCollector's JavaScript runs in WebViews on the main looper and that
 * the answers are cached. A Robolectric shadow records each script and the thread it ran on, then
 * answers it at once. One test starts the collector from a worker thread and runs the main looper
 * only afterwards, so no script can have run before then. The other test compiles every recorded
 * script with Rhino as a top-level ES6 program and evaluates the language script.
 */
package sale.clear.behavior.android.collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import sale.clear.behavior.android.SdkTestHost;
import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.collectors.evaluates.javascript.codes.behaviour.BehaviourLanguageCode;
import sale.clear.behavior.android.crypto.MurmurHash3;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemCollectorTest.AnsweringWebView.class)
public class SystemCollectorTest {
    /**
     * Robolectric's WebView runs no JavaScript: this one records each script, with whether it came
     * on the main thread, and answers it with the JSON string "answer".
     */
    @Implements(WebView.class)
    public static class AnsweringWebView extends ShadowWebView {
        /**
         * The lists are static because the shadow's instances are created by Robolectric. The
         * copy-on-write lists accept adds from any thread, and setUp clears them before each test.
         */
        static final List<String> scripts = new CopyOnWriteArrayList<>();
        static final List<Boolean> onMainThread = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            // The callback gets a JSON-encoded string, quotes included, so the collector has to
            // unquote it into "answer".
            callback.onReceiveValue("\"answer\"");
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        SdkTestHost.resetProcessState();
        AnsweringWebView.scripts.clear();
        AnsweringWebView.onMainThread.clear();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void scriptsRunInWebViewsOnTheMainLooperAndTheirAnswersAreCached() throws Exception {
        // Starting on a non-main thread and joining it shows that start only posts work to the
        // main looper: no script has run yet.
        Thread caller = new Thread(() -> new SystemCollector(app).start());
        caller.start();
        caller.join();
        assertTrue(AnsweringWebView.scripts.isEmpty());

        // Idling the main looper runs the work that was posted to it.
        shadowOf(Looper.getMainLooper()).idle();

        // Behaviour 1, Capabilities 1, Hardware 1, Hash 8, Screen 4 and System 2 scripts.
        assertEquals(17, AnsweringWebView.scripts.size());
        // Every script must have been evaluated on the main thread.
        assertFalse(AnsweringWebView.onMainThread.contains(false));
        Map<String, String> memory = MemoryCacheHelper.getAll(app);
        assertEquals("answer", memory.get("JavaScriptUserAgent"));
        assertEquals("answer", memory.get("JavaScriptLanguage"));
        // WebGL and the fonts fingerprint are expected to be hashed with seed 31, and GPUHash with
        // seed 0.
        assertEquals(MurmurHash3.hash128x64("answer", 31), memory.get("WebGL"));
        assertEquals(MurmurHash3.hash128x64("answer", 31), memory.get("fontsFingerprint"));
        assertEquals(MurmurHash3.hash128x64("answer", 0), memory.get("GPUHash"));
    }

    @Test
    public void everyScriptIsAProgramThatYieldsItsBodysReturnValue() throws Exception {
        // The collector is started on the test thread, and the looper is then idled so every
        // script gets recorded.
        new SystemCollector(app).start();
        shadowOf(Looper.getMainLooper()).idle();

        Context js = Context.enter();
        try {
            js.setLanguageVersion(Context.VERSION_ES6);
            // A bare return outside a function would not compile.
            for (String script : AnsweringWebView.scripts) {
                // Compiling alone checks each script's syntax without running it.
                js.compileString(script, "script", 1, null);
            }
            ScriptableObject page = js.initStandardObjects();
            // A navigator object with language 'pt-BR' is defined, so the language script has
            // something to read.
            js.evaluateString(page, "var navigator = {language: 'pt-BR'};", "page", 1, null);
            // Evaluated as a top-level program, the script's value must be the navigator's
            // language.
            assertEquals("pt-BR", js.evaluateString(page, new BehaviourLanguageCode().getJSCode(), "language", 1, null));
        } finally {
            Context.exit();
        }
    }
}
