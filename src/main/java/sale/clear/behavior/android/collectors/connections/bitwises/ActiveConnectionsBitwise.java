/*
 * Builds a bitmask of active connection kinds from a ConnectivityManager, one ConnectionTypeFlag
 * bit per kind. The capabilities path asks NetworkCapabilityTransportValidator about each of five
 * transports and maps the accepted ones through TransportParser. The deprecated path does the same
 * over legacy network types with NetworkInfoConnectedValidator and NetworkInfoParser. Rejected
 * kinds add DEFAULT, which is zero.
 */
package sale.clear.behavior.android.collectors.connections.bitwises;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import sale.clear.behavior.android.collectors.connections.NetworkInfoParser;
import sale.clear.behavior.android.collectors.connections.TransportParser;
import sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag;
import sale.clear.behavior.android.collectors.validators.connections.NetworkCapabilityTransportValidator;
import sale.clear.behavior.android.collectors.validators.connections.NetworkInfoConnectedValidator;

public class ActiveConnectionsBitwise {
    private final ConnectivityManager mConnectivityManager;

    public ActiveConnectionsBitwise(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    /**
     * Starts from 0 and ORs in each transport's bit. With Wi-Fi and VPN accepted the result is 1 |
     * 4 = 5, and with none accepted it stays 0.
     */
    public int getMajorOrEqualApi23Value() {
        int value = getConnectionTypeDefaultValue();

        value |= getTransportBitwiseValue(NetworkCapabilities.TRANSPORT_CELLULAR);
        value |= getTransportBitwiseValue(NetworkCapabilities.TRANSPORT_ETHERNET);
        value |= getTransportBitwiseValue(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        value |= getTransportBitwiseValue(NetworkCapabilities.TRANSPORT_WIFI);
        value |= getTransportBitwiseValue(NetworkCapabilities.TRANSPORT_VPN);

        return value;
    }

    @SuppressWarnings("deprecation")
    public int getMinorApi23Value() {
        // Checks the same five kinds through the legacy NetworkInfo path; the order of the ORs
        // does not matter because each bit is distinct.
        int value = getConnectionTypeDefaultValue();

        value |= getNetworkInfoBitwiseValue(ConnectivityManager.TYPE_MOBILE);
        value |= getNetworkInfoBitwiseValue(ConnectivityManager.TYPE_ETHERNET);
        value |= getNetworkInfoBitwiseValue(ConnectivityManager.TYPE_VPN);
        value |= getNetworkInfoBitwiseValue(ConnectivityManager.TYPE_WIFI);
        value |= getNetworkInfoBitwiseValue(ConnectivityManager.TYPE_BLUETOOTH);

        return value;
    }

    private int getTransportBitwiseValue(int transport) {
        // A fresh validator and parser are created on every call, so each of the five checks
        // queries the ConnectivityManager separately.
        boolean networkCapabilityTransport = new NetworkCapabilityTransportValidator(mConnectivityManager).isValid(transport);

        return networkCapabilityTransport
                ? new TransportParser().parseToConnectionType(transport)
                : getConnectionTypeDefaultValue();
    }

    @SuppressWarnings("deprecation")
    private int getNetworkInfoBitwiseValue(int networkInfo) {
        // A type the validator rejects contributes 0 instead of its parsed bit.
        boolean networkInfoConnected = new NetworkInfoConnectedValidator(mConnectivityManager).isValid(networkInfo);

        return networkInfoConnected
                ? new NetworkInfoParser().parseToConnectionType(networkInfo)
                : getConnectionTypeDefaultValue();
    }

    private int getConnectionTypeDefaultValue() {
        return ConnectionTypeFlag.DEFAULT;
    }
}
