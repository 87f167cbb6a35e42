package sale.clear.behavior.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;

import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCache;
import sale.clear.behavior.android.cache.SharedPrefsCache;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * What the host app and the device give the SDK under Robolectric, shared by the tests and the
 * example.
 */
public final class SdkTestHost {
    private SdkTestHost() { }

    /**
     * The SDK's process-wide state outlives a test within one Robolectric sandbox, while each
     * test gets new preferences: start every test from none.
     */
    public static void resetProcessState() throws ReflectiveOperationException {
        // Nulled so the next use creates the cache anew instead of keeping the previous test's
        // values.
        setStatic(MemoryCache.class, "cache", null);
        setStatic(SharedPrefsCache.class, "cache", null);
        // Emptied so each test starts with no collector recorded as executed.
        Field finished = CollectorExecutionManager.class.getDeclaredField("executedCollectorList");
        finished.setAccessible(true);
        ((Map<?, ?>) finished.get(null)).clear();
    }

    /**
     * For static fields only, since set(null, value) has no instance to act on.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A battery at 55%, charging on AC, an ANDROID_ID and a display with HDR capabilities. */
    public static void prepareDevice(Application app) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 55)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
        // Sticky, so a later registerReceiver for ACTION_BATTERY_CHANGED gets this intent at once,
        // without waiting for a broadcast.
        app.sendStickyBroadcast(battery);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Display display = app.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        // 500, 400 and 0.1 are the max, max-average and min luminance. The tests check only the
        // two HDR types.
        shadowOf(display).setDisplayHdrCapabilities(Display.DEFAULT_DISPLAY, 500f, 400f, 0.1f,
                Display.HdrCapabilities.HDR_TYPE_HDR10, Display.HdrCapabilities.HDR_TYPE_HLG);
    }

    /** The host app's manifest meta-data that names the collection server; null removes it. */
    public static void setServerUrl(Context context, String url) {
        // A new Bundle on every call, so a URL set earlier doesn't linger after a null.
        Bundle metaData = new Bundle();
        if (url != null) {
            metaData.putString("behavior.server.url", url);
        }
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
    }

    /** Installs an app whose Application class is applicationName, placed there by installer. */
    public static void installApp(Context context, String packageName, String applicationName, String installer,
                                  long firstInstallTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = firstInstallTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = applicationName;
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.installPackage(info);
        // The same package is given as both the initiating and the installing source.
        packageManager.setInstallSourceInfo(packageName, installer, installer);
    }
}
