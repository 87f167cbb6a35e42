/*
 * Reads an app's first install time in ms since the epoch, and returns 0 on any failure, such as
 * an unknown package name.
 */
package sale.clear.behavior.android.helpers;

import android.content.pm.PackageManager;

public final class PackageInfoHelper {
    public static long getFirstInstallTime(PackageManager packageManager, String packageName) {
        try { return packageManager.getPackageInfo(packageName, 0).firstInstallTime; }
        catch (Exception e) { return 0L; }
    }
}
