/*
 * Takes a one-time snapshot of screen and display settings as strings when the object is
 * constructed. System settings are read through the content resolver, default-display properties
 * through the window manager, and configuration values from the context's resources. The
 * constructor runs setValues, so every getter returns values fixed at that moment and nothing
 * refreshes them later. Fields gated by API level stay null on older devices, and settings that
 * are absent come back as null from Settings.System.getString.
 */
package sale.clear.behavior.android.collectors.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.helpers.ScreenBucketHelper;

public class ScreenInfo {
    private final Context mContext;

    /**
     * Flag fields hold "1" or "0"; the other fields hold raw numbers rendered as text.
     */
    private String mOrientationLocked;
    private String mBrightness;
    private String mBrightnessMode;
    private String mOffTimeout;

    private String mRefreshRate;
    private String mSupportsHdr;
    /**
     * Stays null below API 24 because setDisplayHdrCapabilities skips the lookup there.
     */
    private String mHdrCapabilities;

    private String mOrientation;
    private String mFontScale;
    private String mDensity;
    private String mBucket;
    /**
     * Stays null below API 26 because setColorMode only assigns it from O onward.
     */
    private String mColorMode;

    public ScreenInfo(Context context) {
        mContext = context;
        // Everything is collected eagerly, so the Context must already be able to reach system
        // services and resources when this runs.
        setValues();
    }

    public String getOrientationLocked() {
        return mOrientationLocked;
    }
    public String getBrightness() {
        return mBrightness;
    }
    public String getBrightnessMode() {
        return mBrightnessMode;
    }
    public String getOffTimeout() {
        return mOffTimeout;
    }
    public String getRefreshRate() {
        return mRefreshRate;
    }
    public String getSupportsHdr() {
        return mSupportsHdr;
    }
    public String getHdrCapabilities() {
        return mHdrCapabilities;
    }
    public String getOrientation() { return mOrientation; }
    public String getFontScale() {
        return mFontScale;
    }
    public String getDensity() {
        return mDensity;
    }
    public String getBucket() {
        return mBucket;
    }
    public String getColorMode() {
        return mColorMode;
    }

    /**
     * Each setter writes only its own fields and reads nothing another setter produced, so their
     * order does not change the results.
     */
    private void setValues() {
        setOrientationLockedVariable();

        setBrightness();
        setBrightnessMode();
        setOffTimeout();

        setDisplayValues();
        setConfigurationValues();
    }

    private void setOrientationLockedVariable() {
        // The accelerometer rotation setting is 1 while auto-rotate is on, so "1" (locked) only
        // when it reads 0. A missing setting defaults to 0 and gives "1".
        boolean orientationLocked = (Settings.System.getInt(
                mContext.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION,
                0)==0);
        if (orientationLocked) {
            mOrientationLocked = "1";
        } else {
            mOrientationLocked = "0";
        }
    }

    private void setBrightness() {
        // Raw stored string; it is null if the setting is absent.
        mBrightness = Settings.System.getString(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS);
    }

    private void setBrightnessMode() {
        // Stored as 0 for manual and 1 for automatic brightness, kept here as text.
        mBrightnessMode = Settings.System.getString(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE);
    }

    private void setOffTimeout() {
        // The screen-off timeout is kept in milliseconds, as the system stores it.
        mOffTimeout = Settings.System.getString(
                mContext.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT);
    }

    private void setDisplayValues() {
        // The HDR flag, the refresh rate and the HDR capabilities are all read from this same
        // display instance.
        Display display = getDisplay();
        mSupportsHdr = getDisplayHdrSupportsValue(display);
        // Float.toString gives text such as "60.0" for a 60 Hz panel.
        mRefreshRate = Float.toString(display.getRefreshRate());
        setDisplayHdrCapabilities(display);
    }

    private Display getDisplay() {
        WindowManager windowManager = (WindowManager)
                mContext.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    private String getDisplayHdrSupportsValue(Display display) {
        // Display.isHdr needs API 26, so older devices fall through and report "0" instead of
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (display.isHdr()) return "1";
        }
        return "0";
    }

    private void setDisplayHdrCapabilities(Display display) {
        // getHdrCapabilities needs API 24. ConverterHelper turns the array of supported HDR type
        // constants into one string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mHdrCapabilities = ConverterHelper
                    .IntArrayToString(display.getHdrCapabilities().getSupportedHdrTypes());
        }
    }

    private void setConfigurationValues() {
        Configuration config = mContext.getResources().getConfiguration();
        setDensityDpiValues(config);
        setColorMode(config);
        // The orientation constant is kept as a number, for example "1" for portrait and "2" for
        // landscape.
        mOrientation = Integer.toString(config.orientation);
        // A fontScale of 1.0 is the default text size, so a larger user setting shows up as a
        // value such as "1.15".
        mFontScale = Float.toString(config.fontScale);
    }

    private void setDensityDpiValues(Configuration config) {
        mDensity = Integer.toString(config.densityDpi);
        // The raw dpi is kept in mDensity, and ScreenBucketHelper maps the same dpi to the bucket
        // string.
        mBucket = ScreenBucketHelper.getValueByDensityDpi(config.densityDpi);
    }

    private void setColorMode(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // colorMode needs API 26. Its packed int is stored as a decimal string.
            mColorMode = Integer.toString(config.colorMode);
        }
    }

}
