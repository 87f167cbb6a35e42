/*
 * Checks whether this app itself holds a permission, using checkSelfPermission, which is available
 * from API 23.
 */
package sale.clear.behavior.android.collectors.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Permissions {

    public static boolean isGranted(Context context, String permission) {
        return isGrantedNewestVersions(context, permission);
    }

    /**
     * Unlike checkSelfPermission, checkCallingOrSelfPermission also accepts a permission held by
     * another process making an IPC call into this one.
     */
    private static boolean isGrantedOldVersions(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isGrantedNewestVersions(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
