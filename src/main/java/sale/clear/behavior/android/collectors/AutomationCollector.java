package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.automation.AutomationDetector;

/**
 * A collector for detecting the presence of automation tools on the device.
 */
public class AutomationCollector extends VariablesCache implements Collector {
    public AutomationCollector(Context context) {
        super(context);
    }

    /**
     * Starts the automation tool detection process.
     */
    @Override
    public void start() {
        // Stored only when the detector returns a non-empty value, following addCache's rule.
        super.addCache("IsAutomation", AutomationDetector.isAutomationToolDetected());
    }
}
