/*
 * Records two telephony readings in the inherited cache when start() runs: roaming as "1" or "0",
 * and the number from TelephonyManager.getDataState as a decimal string.
 */
package sale.clear.behavior.android.collectors.variables.connection;

import android.content.Context;
import android.telephony.TelephonyManager;

import sale.clear.behavior.android.cache.VariablesCache;

public class GsmVariables extends VariablesCache {
    private final TelephonyManager mTelephonyManager;

    public GsmVariables(
            final	Context 			context,
            final 	TelephonyManager 	telephonyManager) {
        super(context);

        this.mTelephonyManager = telephonyManager;
    }

    public void start() {
        super.addCache("NetworkRoamingState", mTelephonyManager.isNetworkRoaming() ? "1" : "0");
        super.addCache("GsmState", Integer.toString(mTelephonyManager.getDataState()));
    }
}
