/*
 * Records operating-system and build details once, at construction. These are the ADB global
 * setting, several Build fields, the default time zone and the system locale. The getters return
 * these cached values, so this instance does not see later changes to the time zone, locale or ADB
 * state.
 */
package sale.clear.behavior.android.collectors.software;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import java.util.TimeZone;

public class SoftwareInfo {
    private final Context mContext;

    private String mADBUSBEnabled;
    private String mAndroidRelease;
    private String mBootLoader;
    /**
     * Boxed Long taken from Build.TIME, which is milliseconds since the epoch.
     */
    private Long mBuildDateTime;
    private String mCurrentTimeZone;
    private String mSecurityPatchDate;
    private String mSystemLanguage;

    public SoftwareInfo(Context context) {
        mContext = context;
        setInfo();
    }

    public String getADBUSBEnabled() {
        return mADBUSBEnabled;
    }
    public String getAndroidRelease() {
        return mAndroidRelease;
    }
    public String getBootLoader() {
        return mBootLoader;
    }
    public long getBuildDate() {
        // The constructor always runs setBuildDate, so this unboxing never meets null.
        return mBuildDateTime;
    }
    public String getTimeZone() {
        return mCurrentTimeZone;
    }
    public String getSecurityPatchDate() {
        return mSecurityPatchDate;
    }
    public String getSystemLanguage() { return mSystemLanguage; }

    private void setInfo() {
        setADBUSBEnabled();
        setAndroidRelease();
        setBootLoader();
        setBuildDate();
        setCurrentTimeZone();
        setSecurityPatchDate();
        setSystemLanguage();
    }

    private void setADBUSBEnabled() {
        // ADB_ENABLED reads 1 while USB debugging is on. A missing setting defaults to 0 and gives
        // "0".
        int result = Settings.Global.getInt(mContext.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0);
        mADBUSBEnabled = Integer.toString(result);
    }

    private void setAndroidRelease() {
        mAndroidRelease = Build.VERSION.RELEASE;
    }

    private void setBootLoader() {
        mBootLoader = Build.BOOTLOADER;
    }

    private void setBuildDate() {
        mBuildDateTime = Build.TIME;
    }

    private void setCurrentTimeZone() {
        // A zone ID string such as "Europe/London" or "UTC".
        mCurrentTimeZone = TimeZone.getDefault().getID();
    }

    private void setSecurityPatchDate() {
        mSecurityPatchDate = Build.VERSION.SECURITY_PATCH;
    }

    private void setSystemLanguage() {
        // Resources.getSystem gives the system-wide configuration, independent of any locale
        // override in the app's own context.
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the first entry of the locale list is used, giving text such as
            // "en_US". If the list is empty, mSystemLanguage stays null. Older releases read the
            // single locale field instead.
            if(config.getLocales() != null && config.getLocales().size() > 0)
                mSystemLanguage = config.getLocales().get(0).toString();
        } else
            mSystemLanguage = config.locale.toString();
    }
}
