/*
 * Reads an app's installer through the older getInstallerPackageName call, which is used below API
 * 30 and returns null when no installer was recorded.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.PackageManager;

public class ApplicationsInfoMinorRVersion extends ApplicationsPackageInfo {
    public ApplicationsInfoMinorRVersion(PackageManager packageManager) {
        super(packageManager);
    }

    @Override
    protected String getPackageNameOfVersion(String packageName) {
        return mPackageManager.getInstallerPackageName(packageName);
    }
}
