package sale.clear.behavior.android.collectors.apps.packagemanager;

/**
 * One installed app. Only its first install time is kept, since the install-time bounds are all
 * that is read from it.
 */
public class InstalledAppInfo {
    /**
     * Boxed, but never null, since the constructor takes a primitive long.
     */
    private final Long mFirstInstallTime;

    public InstalledAppInfo(String applicationName, String packageName, String installerPackageName, long firstInstallTime) {
        mFirstInstallTime = firstInstallTime;
    }

    public Long getFirstInstallTime() {
        return mFirstInstallTime;
    }
}
