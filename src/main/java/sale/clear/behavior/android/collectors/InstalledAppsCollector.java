/*
 * Gathers variables about the host app's installer and the device's installed packages, then
 * reports completion. start reads the PackageManager once, keeps the host app's installer package
 * name and wraps the manager in an InstalledAppsInfoContext. Four of the five variable groups
 * share that context, and the fifth gets only the installer name. The groups run one after another
 * in a fixed order, each through Invoke.secureRun, and collectFinished comes after all five.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.pm.PackageManager;

import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.collectors.variables.app.AppTimesVariables;
import sale.clear.behavior.android.collectors.variables.app.InstallersPackageNameVariables;
import sale.clear.behavior.android.collectors.variables.app.MainInstallerPackageNameVariables;
import sale.clear.behavior.android.collectors.variables.app.RootVariables;
import sale.clear.behavior.android.collectors.variables.app.SuspectAppsVariables;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class InstalledAppsCollector implements Collector {
    private final Context mContext;
    /**
     * Set in start before any helper runs and read by mainInstallerApp, so the helpers are only
     * meaningful once start has filled both fields.
     */
    private String mInstallerPackageName;
    /**
     * One shared context built from a single PackageManager, handed to the installers,
     * suspect-apps, app-times and root groups.
     */
    private InstalledAppsInfoContext mInstalledAppsInfoContext;

    public InstalledAppsCollector(Context context) {
        mContext = context;
    }

    @Override
    public void start() {
        PackageManager packageManager = mContext.getPackageManager();
        // Read once here and handed unchanged to MainInstallerPackageNameVariables.
        mInstallerPackageName = packageManager.getInstallerPackageName(mContext.getPackageName());
        mInstalledAppsInfoContext = new InstalledAppsInfoContext(packageManager);

        // Each group is wrapped in Invoke.secureRun on its own rather than the five being wrapped
        // together.
        Invoke.secureRun(this::installersPackageName);
        Invoke.secureRun(this::mainInstallerApp);
        Invoke.secureRun(this::suspectApps);
        Invoke.secureRun(this::appTimes);
        Invoke.secureRun(this::rootVariables);
        
        CollectorExecutionManager.collectFinished(InstalledAppsCollector.class);
    }

    private void installersPackageName() {
        InstallersPackageNameVariables installersPackageNameVariables = new InstallersPackageNameVariables(mContext);
        installersPackageNameVariables.start(mInstalledAppsInfoContext);
    }

    private void mainInstallerApp() {
        MainInstallerPackageNameVariables mainInstallerPackageNameVariables = new MainInstallerPackageNameVariables(mContext);
        mainInstallerPackageNameVariables.start(mInstallerPackageName);
    }

    private void suspectApps() {
        SuspectAppsVariables suspectAppsVariable = new SuspectAppsVariables(mContext, mInstalledAppsInfoContext);
        suspectAppsVariable.start();
    }

    private void rootVariables() {
        RootVariables rootVariables = new RootVariables(mContext, mInstalledAppsInfoContext);
        rootVariables.start();
    }

    private void appTimes() {
        AppTimesVariables appTimesVariables = new AppTimesVariables(mContext, mInstalledAppsInfoContext);
        appTimesVariables.start();
    }
}
