/*
 * Reports whether the network for a legacy ConnectivityManager type constant, such as TYPE_WIFI,
 * exists and is connected.
 */
package sale.clear.behavior.android.collectors.validators.connections;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sale.clear.behavior.android.collectors.validators.Validator;

public class NetworkInfoConnectedValidator implements Validator<Integer> {
    private final ConnectivityManager mConnectivityManager;

    public NetworkInfoConnectedValidator(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    @Override
    public boolean isValid(Integer networkType) {
        // getNetworkInfo returns null when the device has no network of that type, and the check
        // below counts that as not connected.
        NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(networkType);
        return networkInfo!=null && networkInfo.isConnected();
    }

}
