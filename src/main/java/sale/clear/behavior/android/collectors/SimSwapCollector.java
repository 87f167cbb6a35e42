/*
 * Stores the SIM serial number, encoded by CryptoHelper.EncodeString, as "SimIccIdEncrypted". It
 * does this only when SDKPermissions reports the privileged phone permission as granted and the
 * serial is non-empty.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.telephony.TelephonyManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.permissions.SDKPermissions;
import sale.clear.behavior.android.helpers.CryptoHelper;
import sale.clear.behavior.android.helpers.StringHelper;

public class SimSwapCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public SimSwapCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission getSimSerialNumber is never called and nothing is cached.
        if (SDKPermissions.readPrivilegedPhoneGranted(mContext)) {
            String ICCID = telephonyManager.getSimSerialNumber();
            // A null or empty serial leaves the key unwritten.
            if (StringHelper.isNotNullOrEmpty(ICCID)) {
                String encrypted = CryptoHelper.EncodeString(ICCID);
                super.addCache("SimIccIdEncrypted", encrypted);
            }
        }
    }
}
