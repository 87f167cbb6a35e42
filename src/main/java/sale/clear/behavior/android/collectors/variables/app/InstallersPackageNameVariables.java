/*
 * Caches the distinct installer package names from InstalledAppsInfoContext as one pipe-joined
 * string under "AllInstallerPackagesName" when start is called.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;
import android.text.TextUtils;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;

public class InstallersPackageNameVariables extends VariablesCache {
    public InstallersPackageNameVariables(Context context) {
        super(context);
    }

    public void start(InstalledAppsInfoContext installedAppsInfoContext) {
        String installers = TextUtils.join("|",
                installedAppsInfoContext.getDistinctInstalledPackagesNames());

        // The joined text is cut to its first 150 characters even if that splits a name. For
        // example, a 180-character join keeps only characters 0 to 149.
        super.addCache("AllInstallerPackagesName",
                installers.length() > 150 ? installers.substring(0, 150) : installers
        );
    }
}
