/*
 * Checks whether the currently active network carries a given transport type, such as one of the
 * NetworkCapabilities TRANSPORT_ constants.
 */
package sale.clear.behavior.android.collectors.validators.connections;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import sale.clear.behavior.android.collectors.validators.Validator;

public class NetworkCapabilityTransportValidator implements Validator<Integer> {
    private final ConnectivityManager mConnectivityManager;

    public NetworkCapabilityTransportValidator(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    @Override
    public boolean isValid(Integer transportType) {
        // The active network is looked up at call time, so the answer can change between calls.
        // Null capabilities make the result false.
        Network network = mConnectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities =
                mConnectivityManager.getNetworkCapabilities(network);
        return networkCapabilities!=null && networkCapabilities.hasTransport(transportType);
    }
}
