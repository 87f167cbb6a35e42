/*
 * Caches the rooted-device result from InstalledAppsInfoContext as text under "RootedDevice" once
 * start is called.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.helpers.ConverterHelper;

public class RootVariables extends VariablesCache {
    private final InstalledAppsInfoContext mInstalledAppsInfoContext;

    public RootVariables(Context context,
                         InstalledAppsInfoContext installedAppsInfoContext) {
        super(context);
        mInstalledAppsInfoContext = installedAppsInfoContext;
    }

    public void start() {
        // ConverterHelper.ToBit turns the boolean result into a number, and String.valueOf renders
        // that number as the cached text.
        super.addCache("RootedDevice",
                String.valueOf(ConverterHelper.ToBit(mInstalledAppsInfoContext.getIsRootedDevice())));
    }
}
