/*
 * Caches an installer package name supplied by the caller under "AppInstallerPackageName" when
 * start is called.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;

public class MainInstallerPackageNameVariables extends VariablesCache {
    public MainInstallerPackageNameVariables(Context context) {
        super(context);
    }

    public void start(String installerPackageName) {
        // The name reaches addCache unchanged, with no trimming or length limit here.
        super.addCache("AppInstallerPackageName", installerPackageName);
    }
}
