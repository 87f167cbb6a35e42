/*
 * Wraps Permissions.isGranted with the checks the collectors use for location, activity
 * recognition, package queries and phone state, picking the permission name by API level where it
 * changed. The helpers whose names end in NotGranted return the negation, so true there means the
 * permission is missing. locationGranted is true only when both fine and coarse location are
 * granted.
 */
package sale.clear.behavior.android.collectors.permissions;

import android.content.Context;
import android.os.Build;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACTIVITY_RECOGNITION;
import static android.Manifest.permission.QUERY_ALL_PACKAGES;
import static android.Manifest.permission.READ_PHONE_STATE;
import static sale.clear.behavior.android.collectors.permissions.Permissions.isGranted;

public final class SDKPermissions {
    /**
     * Play services' activity recognition permission, held up to API 28; the platform's own takes its
     * place from API 29.
     */
    private static final String LEGACY_ACTIVITY_RECOGNITION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";

    public static boolean accessCoarseLocationGranted(Context context) {
        return isGranted(context, ACCESS_COARSE_LOCATION);
    }

    public static boolean ActivityRecognitionNotGranted(Context context) {
        // Above API 28 (P) the platform's own ACTIVITY_RECOGNITION permission is checked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return !isGranted(context, ACTIVITY_RECOGNITION);
        } else {
            return !isGranted(context, LEGACY_ACTIVITY_RECOGNITION);
        }
    }

    public static boolean queryAllPackagesNotGranted(Context context) {
        return !isGranted(context, QUERY_ALL_PACKAGES);
    }

    public static boolean locationGranted(Context context) {
        return accessFineLocationGranted(context) && accessCoarseLocationGranted(context);
    }

    public static boolean readPrivilegedPhoneGranted(Context context) {
        // READ_PHONE_STATE is checked only up to API 28. From API 29 this method always returns
        // false, because reading the serial then needs a privileged permission that ordinary apps
        // can't hold.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return isGranted(context, READ_PHONE_STATE);
        }
        return false;
    }

    public static boolean accessFineLocationGranted(Context context) {
        return isGranted(context, ACCESS_FINE_LOCATION);
    }
}
