/*
 * Collects two capped lists of shortened application class names whose installer matches fixed
 * patterns. Each call to setSuspectsAppsIfExists checks both lists separately, so one app can land
 * in both.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.collectors.apps.formatters.ApplicationPackageFormatter;

public class SuspectApplicationsInfo {
    private final List<String> mAppsInstalledByAptoide;
    private final List<String> mAppsInstalledManually;
    public SuspectApplicationsInfo() {
        mAppsInstalledByAptoide = new ArrayList<>();
        mAppsInstalledManually = new ArrayList<>();
    }

    public void setSuspectsAppsIfExists(String installerPackageName, String applicationName) {
        setAppInstalledByAptoideIfExist(installerPackageName, applicationName);
        setInstalledManuallyAppIfExist(installerPackageName, applicationName);
    }

    private void setAppInstalledByAptoideIfExist(String installerPackageName, String applicationName) {
        // The size check runs before the add, so a list can reach 11 entries.
        if (installerPackageName.contains("aptoide") && mAppsInstalledByAptoide.size() <= 10) {
            applicationName = formatApplicationName(applicationName);
            mAppsInstalledByAptoide.add(applicationName);
        }
    }

    private void setInstalledManuallyAppIfExist(String installerPackageName, String applicationName) {
        // Matches when the installer name occurs inside the application class name, or when the
        // installer is the named package-installer package.
        if ((applicationName.contains(installerPackageName) || installerPackageName.contains("com.google.android.packageinstaller")) && mAppsInstalledManually.size() <= 10) {
            applicationName = formatApplicationName(applicationName);
            mAppsInstalledManually.add(applicationName);
        }
    }

    public List<String> getInstalledAppsByAptoide() {
        return mAppsInstalledByAptoide;
    }

    public List<String> getInstalledManuallyApps() {
        return mAppsInstalledManually;
    }

    private String formatApplicationName(String applicationName){
        // Only dotted names are shortened. Common words are stripped first and the result is then
        // compressed, e.g. "com.foo.MyApplication" becomes "com.foo.my" and then "cf-my0".
        return applicationName.contains(".") ? ApplicationPackageFormatter.getValueFormatted(
                ApplicationPackageFormatter.removeCommonAppNameWords(applicationName)) : applicationName;
    }
}
