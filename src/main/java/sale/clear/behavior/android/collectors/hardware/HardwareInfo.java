/*
 * Probes the device once, in the constructor, for NFC, GPS and fingerprint support, total RAM and
 * total storage bytes, and keeps the results in fields that the getters only read. The context
 * must therefore be usable when the object is built, and the values never refresh afterwards. The
 * fingerprint, RAM and storage probes go through secureRun with defaults of false or 0, so a probe
 * that throws leaves that default in place. The NFC and GPS checks are called directly, so a
 * failure there surfaces from the constructor.
 */
package sale.clear.behavior.android.collectors.hardware;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.IOException;

import static sale.clear.behavior.android.helpers.Invoke.secureRun;

public class HardwareInfo {

    private final Context mContext;
    private boolean mSupportsFingerPrint;
    private boolean mSupportsNfc;
    private boolean mSupportsGps;
    private long mHardDiskSize;
    private long mRAMSize;

    public HardwareInfo(Context context) {
        mContext = context;
        setValues();
    }

    public boolean hasSupportsFingerPrint() {
        return mSupportsFingerPrint;
    }

    public boolean hasSupportsGps() {
        return mSupportsGps;
    }

    public long getHardDiskSize() {
        return mHardDiskSize;
    }

    public boolean hasSupportsNfc() {
        return mSupportsNfc;
    }
    public long getRAMSize() {
        return mRAMSize;
    }

    private void setValues() {
        setSupportsNfc();
        setSupportsGps();
        setSupportsFingerPrint();
        setMemorySize();
        setHardDiskSize();
    }

    private void setSupportsNfc() {
        mSupportsNfc = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    private void setSupportsGps() {
        mSupportsGps = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    private void setSupportsFingerPrint() {
        PackageManager manager = mContext.getPackageManager();
        mSupportsFingerPrint = secureRun(() -> manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT), false);
    }

    private void setMemorySize() {
        mRAMSize = secureRun(this::getDeviceRAMSize, 0L);
    }

    private long getDeviceRAMSize() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // totalMem is the total memory the kernel can reach, in bytes.
        return mi.totalMem;
    }
    private void setHardDiskSize() {
        mHardDiskSize = secureRun(this::getDeviceHardDiskSize, 0L);
    }

    private long getDeviceHardDiskSize() throws IOException {
        // StorageStatsManager exists only from API 26 (O), so older devices report 0, the same
        // value as a probe that fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageManager = (StorageStatsManager) mContext.getSystemService(Context.STORAGE_STATS_SERVICE);
            // UUID_DEFAULT selects the primary internal shared storage volume, and the result is a
            // byte count.
            return  storageManager.getTotalBytes(StorageManager.UUID_DEFAULT);
        } else {
            return 0L;
        }
    }
}
