package sale.clear.behavior.android.helpers;

import android.util.DisplayMetrics;

public final class ScreenBucketHelper {
    /**
     * The density bucket whose DisplayMetrics threshold the dpi does not exceed, e.g. 160 gives
     * "mdpi" and 161 gives "hdpi". Anything above xxhdpi is "xxxhdpi".
     */
    public static String getValueByDensityDpi(int densityDpi) {
        // Thresholds are checked from lowest to highest, so reordering them changes the result.
        // Zero or negative dpi gives "ldpi".
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (densityDpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }
}
