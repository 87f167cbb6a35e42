/*
 * Writes storage and memory sizes and three feature flags taken from a HardwareInfo into the
 * inherited cache when start() runs. The sizes are always written as decimal strings of whatever
 * HardwareInfo returns. Each feature key is written as "1" only when the feature is supported and
 * is left out otherwise.
 */
package sale.clear.behavior.android.collectors.variables.hardware;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.hardware.HardwareInfo;

public class HardwareInfoVariables extends VariablesCache {
    private final HardwareInfo mHardwareInfo;

    public HardwareInfoVariables(
            final 	 Context 				context,
            final   HardwareInfo            hardwareInfo) {
        super(context);

        this.mHardwareInfo = hardwareInfo;
    }

    public void start() {
        addHardDiskSize();
        addRAMSize();
        addSupportsFingerPrint();
        addSupportsGps();
        addSupportsNfc();
    }

    private void addHardDiskSize() {
        super.addCache("HardDiskSize", Long.toString(mHardwareInfo.getHardDiskSize()));
    }

    private void addRAMSize() {
        super.addCache("RAMSize", Long.toString(mHardwareInfo.getRAMSize()));
    }

    private void addSupportsFingerPrint() {
        // No "0" is ever stored for an absent feature, so a reader must treat a missing
        // SupportsFingerPrint, SupportsGps or SupportsNfc key as unsupported.
        if(mHardwareInfo.hasSupportsFingerPrint()) {
            super.addCache("SupportsFingerPrint", "1");
        }
    }

    private void addSupportsGps() {
        if(mHardwareInfo.hasSupportsGps()) {
            super.addCache("SupportsGps", "1");
        }
    }

    private void addSupportsNfc() {
        if(mHardwareInfo.hasSupportsNfc()) {
            super.addCache("SupportsNfc", "1");
        }
    }
}
