/*
 * Reads an app's installer through getInstallSourceInfo, which exists from API 30.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.PackageManager;

public class ApplicationsInfoMajorRVersion extends ApplicationsPackageInfo {
    public ApplicationsInfoMajorRVersion(PackageManager packageManager) {
        super(packageManager);
    }

    @Override
    protected String getPackageNameOfVersion(String packageName) {
        // Any exception, such as an unknown package, yields null; InstalledAppsInfoContext treats
        // that as no installer and skips the app.
        try {
            return mPackageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
        } catch (Exception ex) {
            return null;
        }
    }}
