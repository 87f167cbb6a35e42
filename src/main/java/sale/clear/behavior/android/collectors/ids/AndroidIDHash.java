/*
 * Derives an identifier by hashing the device's ANDROID_ID setting with a seeded 128-bit
 * MurmurHash3 routine. getHash returns null, not an empty string, when the setting can't be read
 * or is empty, so callers must handle null.
 */
package sale.clear.behavior.android.collectors.ids;

import android.content.Context;
import android.provider.Settings;

import sale.clear.behavior.android.collectors.IHash;
import sale.clear.behavior.android.crypto.MurmurHash3;

import static sale.clear.behavior.android.helpers.Invoke.secureRun;
import static sale.clear.behavior.android.helpers.StringHelper.isNotNullOrEmpty;

public class AndroidIDHash implements IHash {

    private final Context mContext;

    public AndroidIDHash(Context context) {
        mContext = context;
    }

    @Override
    public String getHash() {
        return getAndroidID();
    }

    private String getAndroidID() {
        // A lookup that throws yields "", which then takes the null branch below.
        String settingsID = secureRun(() -> Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID), "");

        if (isNotNullOrEmpty(settingsID)) {
            return MurmurHash3.hash128x64Seed31(settingsID);
        } else {
            return null;
        }
    }
}
