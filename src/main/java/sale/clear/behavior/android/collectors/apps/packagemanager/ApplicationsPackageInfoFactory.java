/*
 * Picks the installer-lookup strategy once, at construction, from the running SDK level, and
 * returns that same instance on every call.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.PackageManager;
import android.os.Build;

public class ApplicationsPackageInfoFactory {
    private final ApplicationsPackageInfo mApplicationsPackageInfo;

    public ApplicationsPackageInfoFactory(PackageManager packageManager) {
        mApplicationsPackageInfo = setPackageInfo(packageManager);
    }

    public ApplicationsPackageInfo getApplicationsInfo() {
        return mApplicationsPackageInfo;
    }

    private ApplicationsPackageInfo setPackageInfo(PackageManager packageManager) {
        // getInstallSourceInfo exists from API 30 (R), so that version is used there; below it the
        // older call is the only option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new ApplicationsInfoMajorRVersion(packageManager);
        }
        return new ApplicationsInfoMinorRVersion(packageManager);
    }
}
