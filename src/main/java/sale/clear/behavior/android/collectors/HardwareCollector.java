package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.collectors.hardware.HardwareInfo;
import sale.clear.behavior.android.collectors.variables.hardware.HardwareInfoVariables;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * A collector for gathering hardware-related information.
 */
public class HardwareCollector implements Collector {
    /**
     * Only passed on to HardwareInfo and HardwareInfoVariables; this class writes no variables
     * itself.
     */
    private final Context mContext;

    /**
     * Constructs a new HardwareCollector instance.
     *
     * @param context The Context used for hardware information collection.
     */
    public HardwareCollector(Context context) {
        this.mContext = context;
    }

    /**
     * Starts the hardware information collection process.
     */
    @Override
    public void start() {
        HardwareInfo hardwareInfo = new HardwareInfo(mContext);
        HardwareInfoVariables hardwareInfoVariables = new HardwareInfoVariables(mContext, hardwareInfo);

        // Variables are written inside this call, and completion is reported only after it
        // returns.
        hardwareInfoVariables.start();

        CollectorExecutionManager.collectFinished(HardwareCollector.class);
    }
}
