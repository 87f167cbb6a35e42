/*
 * Builds a UUID-shaped identifier from the device's build fields and serial number, without
 * reading ANDROID_ID. The high 64 bits come from the String.hashCode of a digit string built from
 * build-field lengths, and the low 64 bits come from the hash code of the serial. Each part falls
 * back to "" through secureRun if it throws, so getHash always yields a value.
 */
package sale.clear.behavior.android.collectors.ids;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

import sale.clear.behavior.android.collectors.IHash;

import static sale.clear.behavior.android.collectors.permissions.SDKPermissions.readPrivilegedPhoneGranted;
import static sale.clear.behavior.android.helpers.Invoke.secureRun;

public class PseudoIDHash implements IHash {

    private Context mContext;

    public PseudoIDHash(Context context) {
        mContext = context;
    }

    @Override
    public String getHash() {
        String buildID = secureRun(this::getBuildID, "");
        String serialID = secureRun(this::getSerial, "");
        // Each int hash code is sign-extended to long; for example, codes 5 and -1 give
        // 00000000-0000-0005-ffff-ffffffffffff.
        return new UUID(buildID.hashCode(), serialID.hashCode()).toString();
    }

    // "C8" followed by one digit per build property, taken from the length of its value
    private String getBuildID() {
        // For example, a BOARD of 13 characters adds the digit 3, and CPU_ABI counts as 0 if
        // reading it throws.
        return "C8" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                secureRun(() -> Build.CPU_ABI.length(), 0) % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 +
                Build.TYPE.length() % 10 + Build.USER.length() % 10;
    }

    private String getSerial() {
        boolean secureAccess = readPrivilegedPhoneGranted(mContext);
        // Build.getSerial needs API 26, and readPrivilegedPhoneGranted is false above API 28, so
        // this branch runs only on API 26 to 28 with READ_PHONE_STATE granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && secureAccess) {
            return getSerialWithPermission();
        } else {
            // Otherwise the deprecated Build.SERIAL field is used, with "0" if reading it throws.
            return secureRun(() -> Build.SERIAL, "0");
        }
    }

    private String getSerialWithPermission() {
        return Build.getSerial();
    }
}
