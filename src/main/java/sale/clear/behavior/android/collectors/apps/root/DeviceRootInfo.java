package sale.clear.behavior.android.collectors.apps.root;

import android.os.Build;

import java.io.File;

import sale.clear.behavior.android.helpers.StringHelper;

/**
 * Looks for the signs a rooted device leaves: an su binary in one of Android's system folders, or
 * a build signed with test keys.
 */
public class DeviceRootInfo {
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/.su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su"
    };

    public boolean isRootedDevice() {
        // Either sign alone marks the device rooted; the test-keys check reads no files, so it
        // runs first.
        return hasTestKeys() || hasSuBinary();
    }

    private boolean hasTestKeys() {
        return StringHelper.ContainsIgnoreCase(Build.TAGS, "test-keys");
    }

    private boolean hasSuBinary() {
        // The first path that exists ends the search; the order only affects how soon it returns.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
