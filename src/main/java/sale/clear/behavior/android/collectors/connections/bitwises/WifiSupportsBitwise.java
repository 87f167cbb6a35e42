/*
 * Builds a bitmask of Wi-Fi hardware features from a WifiManager by ORing ConnectionSupportFlag
 * bits for 2.4 GHz, 5 GHz and peer-to-peer support; unsupported features add zero.
 */
package sale.clear.behavior.android.collectors.connections.bitwises;

import android.net.wifi.WifiManager;
import android.os.Build;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionSupportFlag;

public class WifiSupportsBitwise {
    private final WifiManager mWifiManager;

    public WifiSupportsBitwise(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    public int getValue() {
        // For example, 5 GHz and P2P support give 16 | 4 = 20, and adding 2.4 GHz support on
        // Android S or later gives 52.
        int value = getConnectionSupportDefaultValue();

        value |= getConnectionGhz24SupportValue();
        value |= getConnectionGhz05SupportValue();
        value |= getConnectionP2pSupportValue();

        return value;
    }

    private int getConnectionGhz24SupportValue() {
        // is24GHzBandSupported exists only from Android S, so the version check comes first and
        // short-circuits the call; on older versions this bit stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && mWifiManager.is24GHzBandSupported()) {
            return ConnectionSupportFlag.GHZ_24;
        }

        return getConnectionSupportDefaultValue();
    }

    private int getConnectionGhz05SupportValue() {
        if (mWifiManager.is5GHzBandSupported()) {
            return ConnectionSupportFlag.GHZ_05;
        }

        return getConnectionSupportDefaultValue();
    }

    private int getConnectionP2pSupportValue() {
        if (mWifiManager.isP2pSupported()) {
            return ConnectionSupportFlag.P2P;
        }

        return getConnectionSupportDefaultValue();
    }

    private int getConnectionSupportDefaultValue() {
        return ConnectionSupportFlag.DEFAULT;
    }
}
