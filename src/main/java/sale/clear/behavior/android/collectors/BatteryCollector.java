/*
 * Reads the battery broadcast once, derives the status, charging state, plug type and charge
 * fraction into a BatteryEvent, writes five Bat values to the variable cache and then reports
 * completion to CollectorExecutionManager.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.battery.BatteryEvent;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * A collector for gathering battery-related information.
 */
public class BatteryCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public BatteryCollector(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Starts the battery information collection process.
     */
    @Override
    public void start() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent; no
        // listener is registered for later updates.
        Intent batteryStatus = mContext.registerReceiver(null, ifilter);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        BatteryEvent evt = new BatteryEvent();
        evt.setStatus(status);

        // A full battery counts as charging, like one that is actively charging; any other status,
        // including the -1 default, gives false.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        evt.setCharging(isCharging);

        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        evt.setUsbCharge(usbCharge);

        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        evt.setAcCharge(acCharge);

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The level is divided by the scale to get a fraction: 45 of 100 gives 0.45, and if both
        // extras are missing, -1 / -1 gives 1.0.
        evt.setLevel(level / (float) scale);

        // An exception here skips the remaining writes, but collectFinished below still runs.
        try {
            addCache("BatAc", evt.getAcCharging().toString());
            addCache("BatC", evt.getCharging().toString());
            addCache("BatL", evt.getLevel().toString());
            addCache("BatS", evt.getStatus().toString());
            addCache("BatU", evt.getUsbCharge().toString());
        } catch (Exception ignored) { }

        CollectorExecutionManager.collectFinished(BatteryCollector.class);
    }
}
