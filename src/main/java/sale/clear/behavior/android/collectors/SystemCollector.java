package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sale.clear.behavior.android.collectors.evaluates.javascript.BehaviourJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.CapabilitiesJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.HardwareJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.HashJavaScriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.ScreenJavascriptCollector;
import sale.clear.behavior.android.collectors.evaluates.javascript.SystemJavaScriptCollector;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Starts the WebView script collectors. A WebView has to be created and used on the UI thread,
 * while start may run on any thread, so they are created and started on the main looper.
 */
public class SystemCollector implements Collector {
    private final Context mContext;

    public SystemCollector(Context context) {
        mContext = context;
    }

    @Override
    public void start() {
        // post returns at once, so collectFinished is reported later from the main thread, not
        // when start returns.
        new Handler(Looper.getMainLooper()).post(this::startJavaScriptCollectors);
    }

    /**
     * Each collector is created and started on its own, so one failing WebView does not stop the
     * rest.
     */
    private void startJavaScriptCollectors() {
        // The order only fixes when each WebView is created; no collector depends on another.
        Invoke.secureRun(() -> new BehaviourJavaScriptCollector(mContext).start());
        Invoke.secureRun(() -> new CapabilitiesJavaScriptCollector(mContext).start());
        Invoke.secureRun(() -> new HardwareJavaScriptCollector(mContext).start());
        Invoke.secureRun(() -> new HashJavaScriptCollector(mContext).start());
        Invoke.secureRun(() -> new ScreenJavascriptCollector(mContext).start());
        Invoke.secureRun(() -> new SystemJavaScriptCollector(mContext).start());
        // Reported once all six start calls have returned, whether each succeeded or threw.
        CollectorExecutionManager.collectFinished(SystemCollector.class);
    }
}
