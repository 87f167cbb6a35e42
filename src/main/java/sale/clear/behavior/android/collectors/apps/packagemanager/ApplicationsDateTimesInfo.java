/*
 * Derives the earliest and latest install times from a list the caller has already sorted
 * ascending by first install time. Both times stay 0 for an empty list.
 */
package sale.clear.behavior.android.collectors.apps.packagemanager;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.helpers.ListHelper;

public class ApplicationsDateTimesInfo {
    private long mFirstInstallTime;
    private long mLastInstallTime;

    public ApplicationsDateTimesInfo(List<InstalledAppInfo> installedAppsInfo) {
        mFirstInstallTime = 0;
        mLastInstallTime = 0;
        setDateTimeValues(installedAppsInfo);
    }

    public long getFirstInstallTime() {
        return mFirstInstallTime;
    }

    public long getLastInstallTime() {
        return mLastInstallTime;
    }

    private void setDateTimeValues(List<InstalledAppInfo> installedAppsInfo) {
        if(ListHelper.hasItem(installedAppsInfo)){
            setFirstInstallDateTime(installedAppsInfo);
            setLastInstallDateTime(installedAppsInfo);
        }
    }

    private void setFirstInstallDateTime(List<InstalledAppInfo> installedAppsInfo) {
        List<Long> firstInstallTime = new ArrayList<>();
        // removeIf needs API 24, so on older devices the earliest time stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long previousAppInstalledTime = 0;
            for (InstalledAppInfo app : installedAppsInfo) {
                Long appFirstInstallTime = app.getFirstInstallTime();

                // In sorted input, equal times sit next to each other. The first occurrence is
                // added and any repeat removes every copy, so only times held by exactly one app
                // survive. Example: 5,5,7,9 leaves 7,9, and the earliest is 7. A leading time of 0
                // matches the starting previous value and is never added.
                if (previousAppInstalledTime == appFirstInstallTime) {
                    firstInstallTime.removeIf(ins -> ins.equals(appFirstInstallTime));
                } else {
                    firstInstallTime.add(appFirstInstallTime);
                    previousAppInstalledTime = appFirstInstallTime;
                }
            }

            if (firstInstallTime.size() > 0) {
                mFirstInstallTime = firstInstallTime.get(0);
            }
        }
    }

    private void setLastInstallDateTime(List<InstalledAppInfo> installedAppsInfo) {
        // Relies on the ascending order and takes the last element as is, without the duplicate
        // filtering used for the earliest time.
        int lastInstalledApp = installedAppsInfo.size() - 1;
        mLastInstallTime = installedAppsInfo.get(lastInstalledApp).getFirstInstallTime();
    }
}
