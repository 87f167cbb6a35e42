/*
 * Computes two bit-flag summaries of the device's connections and stores them in the inherited
 * cache as binary strings. When start() runs, it builds a supports value by OR-ing the flags from
 * ConnectionSystemSupportsBitwise (fed by the PackageManager) with those from WifiSupportsBitwise
 * (fed by the WifiManager). It also builds an active value from ActiveConnectionsBitwise over the
 * ConnectivityManager. The caller hands in the managers, which are kept for the object's lifetime,
 * and nothing is computed until start() is called.
 */
package sale.clear.behavior.android.collectors.variables.connection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.connections.bitwises.ActiveConnectionsBitwise;
import sale.clear.behavior.android.collectors.connections.bitwises.ConnectionSystemSupportsBitwise;
import sale.clear.behavior.android.collectors.connections.bitwises.WifiSupportsBitwise;

public class ConnectionsBitwiseVariables extends VariablesCache {
    private final ConnectivityManager mConnectivityManager;
    private final WifiManager mWifiManager;
    private final PackageManager mPackageManager;

    public ConnectionsBitwiseVariables(
            final	 Context 				context,
            final 	 WifiManager 			wifiManager,
            final 	 ConnectivityManager 	connectivityManager,
            final 	 PackageManager 		packageManager) {
        super(context);

        this.mWifiManager = wifiManager;
        this.mConnectivityManager = connectivityManager;
        this.mPackageManager = packageManager;
    }

    public void start() {
        // The keys are fixed, so calling start() again hands the same two keys to addCache with
        // freshly computed values.
        super.addCache("ConnectionsSupports", getConnectionsSupportsBitwiseValue(mWifiManager, mPackageManager));
        super.addCache("ActiveConnections", getActiveConnectionsBitwiseValue(mConnectivityManager));
    }

    private String getConnectionsSupportsBitwiseValue(
            final  	WifiManager 		    wifiManager,
            final 	PackageManager 			packageManager) {
        ConnectionSystemSupportsBitwise connectionSystemSupportsBitwise = new ConnectionSystemSupportsBitwise(packageManager);
        WifiSupportsBitwise wifiSupportsBitwise = new WifiSupportsBitwise(wifiManager);
        int bitwiseValue = 0;
        // Because the two sources are OR-ed, a bit reported by either one appears once in the
        // result, and the two sources' flags are merged into one number.
        bitwiseValue |= connectionSystemSupportsBitwise.getValue();
        bitwiseValue |= wifiSupportsBitwise.getValue();
        // Integer.toBinaryString drops leading zeros, so 5 becomes "101" and 0 becomes "0", and
        // readers must not assume a fixed width.
        return Integer.toBinaryString(bitwiseValue);
    }

    private String getActiveConnectionsBitwiseValue(
            final   ConnectivityManager     connectivityManager) {
        ActiveConnectionsBitwise activeConnectionsBitwise = new ActiveConnectionsBitwise(connectivityManager);
        int bitwiseValue = 0;
        // Only the API 23-and-later reading from ActiveConnectionsBitwise is used, and OR-ing it
        // into zero just copies it.
        bitwiseValue |= activeConnectionsBitwise.getMajorOrEqualApi23Value();
        return Integer.toBinaryString(bitwiseValue);
    }
}
