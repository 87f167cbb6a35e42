/*
 * Stores the app's first and last install times from InstalledAppsInfoContext in the inherited
 * VariablesCache, as ISO local date-time strings under "FirstInstallDate" and "LastInstallDate".
 * start must be called after construction to fill them. Each time is skipped below API 26 and
 * whenever it is not positive.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;
import android.os.Build;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.helpers.DateHelper;

public class AppTimesVariables extends VariablesCache {
    private final InstalledAppsInfoContext mInstalledAppsInfoContext;

    public AppTimesVariables(Context context,
                             InstalledAppsInfoContext installedAppsInfoContext) {
        super(context);
        mInstalledAppsInfoContext = installedAppsInfoContext;
    }

    public void start() {
        addFirstInstallTime();
        addLastInstallTime();
    }

    private void addFirstInstallTime() {
        // Older devices get no install-date variables at all, not empty ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addTimeVariable(
                    mInstalledAppsInfoContext.getFirstInstallTime(),"FirstInstallDate");
        }
    }

    private void addLastInstallTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addTimeVariable(
                    mInstalledAppsInfoContext.getLastInstallTime(),"LastInstallDate");
        }
    }

    private void addTimeVariable(long value, String variableName) {
        // Zero or negative times are treated as unknown, which leaves the variable unset instead
        // of caching an epoch-start date.
        if (value>0) {
            addCache(variableName, DateHelper.toIsoLocalDateTime(value));
        }
    }
}
