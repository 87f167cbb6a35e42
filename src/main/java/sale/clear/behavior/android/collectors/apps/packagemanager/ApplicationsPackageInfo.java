/*
 * Holds a PackageManager shared with subclasses, lists installed applications with their metadata,
 * and sends installer lookups to the version-specific getPackageNameOfVersion.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public abstract class ApplicationsPackageInfo {
    protected final PackageManager mPackageManager;

    public ApplicationsPackageInfo(PackageManager packageManager){
        mPackageManager = packageManager;
    }

    protected abstract String getPackageNameOfVersion(String packageName);

    /**
     * The result may be null or empty, so callers must check it before use.
     */
    public String getInstallerPackageName(String packageName){
        return getPackageNameOfVersion(packageName);
    }

    public List<ApplicationInfo> getApplicationsInfo(){
        List<ApplicationInfo> applications;

        // API 33 adds the ApplicationInfoFlags overload and deprecates the int-flag one, hence the
        // branch; both branches request GET_META_DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applications = mPackageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
        }else{
            applications = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        }

        return applications;
    }
}
