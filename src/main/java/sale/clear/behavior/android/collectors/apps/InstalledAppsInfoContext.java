/*
 * Builds, once at construction, a profile of installed apps from a PackageManager. The lookup
 * chosen by ApplicationsPackageInfoFactory supplies the app list and each app's installer.
 * initialize walks that list and fills the installed-app list, the formatted installer names, the
 * suspect-app lists and the rooted flag, then derives the earliest and latest install times. The
 * getters only read state set by the constructor, so the object reflects the device as it was when
 * created.
 */
package sale.clear.behavior.android.collectors.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sale.clear.behavior.android.collectors.apps.formatters.ApplicationPackageFormatter;
import sale.clear.behavior.android.collectors.apps.packagemanager.ApplicationsDateTimesInfo;
import sale.clear.behavior.android.collectors.apps.packagemanager.ApplicationsPackageInfo;
import sale.clear.behavior.android.collectors.apps.packagemanager.ApplicationsPackageInfoFactory;
import sale.clear.behavior.android.collectors.apps.packagemanager.InstalledAppInfo;
import sale.clear.behavior.android.collectors.apps.packagemanager.SuspectApplicationsInfo;
import sale.clear.behavior.android.collectors.apps.root.DeviceRootInfo;
import sale.clear.behavior.android.collectors.apps.root.RootedApps;
import sale.clear.behavior.android.helpers.ListHelper;
import sale.clear.behavior.android.helpers.PackageInfoHelper;
import sale.clear.behavior.android.helpers.StringHelper;

public class InstalledAppsInfoContext {
    private final PackageManager mPackageManager;
    /**
     * Holds one formatted installer name per kept app, so repeats are expected here; they are
     * reduced only when read through getDistinctInstalledPackagesNames.
     */
    private List<String> InstallerPackagesName;
    private List<InstalledAppInfo> installedAppsInfo;
    private SuspectApplicationsInfo suspectApplicationsInfo;
    private Long mFirstInstallTime;
    private Long mLastInstallTime;
    private boolean mIsRootedDevice;

    public InstalledAppsInfoContext(PackageManager packageManager) {
        mPackageManager = packageManager;
        initialize();
    }

    public List<String> getInstalledByAptoide() {
        return suspectApplicationsInfo.getInstalledAppsByAptoide();
    }

    public List<String> getInstalledManually() {
        return suspectApplicationsInfo.getInstalledManuallyApps();
    }

    /**
     * Takes the list produced by ListHelper.convertToDistinctList and caps it at 10. With 14
     * entries only the first 10 come back, as a subList view of that list; with 3 entries all 3
     * come back.
     */
    public List<String> getDistinctInstalledPackagesNames() {
        List<String> packages = ListHelper.convertToDistinctList(InstallerPackagesName);

        final int maximumNumberOfPackages = 10;
        return packages.size() > maximumNumberOfPackages ? packages.subList(0, maximumNumberOfPackages) : packages;
    }

    public long getFirstInstallTime() {
        return mFirstInstallTime;
    }

    public long getLastInstallTime() {
        return mLastInstallTime;
    }

    public boolean getIsRootedDevice() {
        return mIsRootedDevice;
    }

    /**
     * mIsRootedDevice is seeded from DeviceRootInfo before the loop, so the per-app check in
     * setApplicationInfoValues runs only while that first probe has found nothing.
     */
    private void initialize() {
        InstallerPackagesName = new ArrayList<>();
        installedAppsInfo = new ArrayList<>();
        mIsRootedDevice = new DeviceRootInfo().isRootedDevice();
        suspectApplicationsInfo = new SuspectApplicationsInfo();

        ApplicationsPackageInfo applicationsPackageInfo = getApplicationsPackageInfo();
        setApplicationInfoValues(applicationsPackageInfo.getApplicationsInfo(), applicationsPackageInfo);
    }

    private ApplicationsPackageInfo getApplicationsPackageInfo() {
        ApplicationsPackageInfoFactory applicationsInfoFactory = new ApplicationsPackageInfoFactory(mPackageManager);
        return applicationsInfoFactory.getApplicationsInfo();
    }

    private void setApplicationInfoValues(List<ApplicationInfo> applicationsInfo, ApplicationsPackageInfo applicationsPackageInfo) {
        RootedApps rootedApps = new RootedApps();

        for (ApplicationInfo applicationInfo : applicationsInfo) {
            String applicationName = applicationInfo.name;
            String packageName = applicationInfo.packageName;

            String installerPackageName = applicationsPackageInfo.getInstallerPackageName(packageName);
            // ApplicationInfo.name is the app's Application class name and is null for apps that
            // declare none. A skipped app is counted nowhere: not in install times, installer
            // names, suspect lists or root checks.
            if (StringHelper.isNullOrEmpty(applicationName) || TextUtils.isEmpty(installerPackageName))
                continue;

            addInstalledAppsInfo(applicationName, packageName, installerPackageName);
            suspectApplicationsInfo.setSuspectsAppsIfExists(installerPackageName, applicationName);

            // Once any check sets the flag to true, later iterations skip this call, so the flag
            // is never reset; a false result lets the next app be checked.
            if (isNotRootedDevice())
                mIsRootedDevice = rootedApps.checkRootedApp(applicationName);

            setInstallerPackagesName(installerPackageName);
        }

        // Runs after the loop because the time range needs the complete list.
        setDateTimeValues();
    }

    private void setInstallerPackagesName(String installerPackageName) {
        String installerPackageNameFormatted = ApplicationPackageFormatter.getValueFormatted(installerPackageName);
        InstallerPackagesName.add(installerPackageNameFormatted);
    }

    /**
     * Sorts ascending by first install time. ApplicationsDateTimesInfo treats the last element as
     * the latest install, so this order must be kept.
     */
    private void sortInstalledAppsByInstalledTime() {
        Collections.sort(installedAppsInfo, new Comparator<InstalledAppInfo>() {
            @Override
            public int compare(InstalledAppInfo app1, InstalledAppInfo app2) {
                return app1.getFirstInstallTime().compareTo(app2.getFirstInstallTime());
            }
        });
    }

    private void addInstalledAppsInfo(String applicationName, String packageName, String installerPackageName) {
        // Each kept app costs one extra PackageManager lookup through PackageInfoHelper.
        long firstInstallTime = PackageInfoHelper.getFirstInstallTime(mPackageManager, packageName);
        InstalledAppInfo appInfo = new InstalledAppInfo(applicationName, packageName, installerPackageName, firstInstallTime);
        installedAppsInfo.add(appInfo);
    }

    private void setDateTimeValues() {
        // An empty list is not sorted; ApplicationsDateTimesInfo then leaves both times at 0.
        if (ListHelper.hasItem(installedAppsInfo)) {
            sortInstalledAppsByInstalledTime();
        }

        ApplicationsDateTimesInfo applicationsDateTimesInfo = new ApplicationsDateTimesInfo(installedAppsInfo);
        mFirstInstallTime = applicationsDateTimesInfo.getFirstInstallTime();
        mLastInstallTime = applicationsDateTimesInfo.getLastInstallTime();
    }

    private boolean isNotRootedDevice() {
        return !mIsRootedDevice;
    }
}
