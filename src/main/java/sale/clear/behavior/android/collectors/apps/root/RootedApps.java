package sale.clear.behavior.android.collectors.apps.root;

/**
 * Recognises root managers by the package their Application class lives in.
 */
public class RootedApps {
    private static final String[] ROOT_MANAGER_PACKAGES = {
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global",
            "com.alephzain.framaroot"
    };

    /**
     * applicationName is the Application class name, e.g. "com.topjohnwu.magisk.core.App".
     */
    public boolean checkRootedApp(String applicationName) {
        for (String rootManagerPackage : ROOT_MANAGER_PACKAGES) {
            // The trailing dot matches only the package itself and its subpackages, so
            // "com.kingo.rootx.App" does not match "com.kingo.root". applicationName must not be
            // null.
            if (applicationName.startsWith(rootManagerPackage + ".")) {
                return true;
            }
        }
        return false;
    }
}
