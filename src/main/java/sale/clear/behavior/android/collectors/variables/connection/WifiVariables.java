/*
 * Stores the Wi-Fi adapter state and, when connection details can be obtained, the link speed,
 * SSID and frequency of the current Wi-Fi connection in the inherited cache. start() always
 * records the state first, then asks getWifiInfo for a WifiInfo. On Android S and later,
 * getWifiInfo reads it from the active network's transport info, and on earlier releases from
 * WifiManager.getConnectionInfo. The three detail entries are written only when that lookup gives
 * a non-null result, so they can be absent while WifiState is present.
 */
package sale.clear.behavior.android.collectors.variables.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import sale.clear.behavior.android.cache.VariablesCache;

public class WifiVariables extends VariablesCache {
    private final WifiManager mWifiManager;
    private final ConnectivityManager mConnectivityManager;

    public WifiVariables(
            final 	 Context 				context,
            final 	 WifiManager 			wifiManager,
            final 	 ConnectivityManager 	connectivityManager) {
        super(context);

        this.mWifiManager = wifiManager;
        this.mConnectivityManager = connectivityManager;
    }

    public void start() {
        addWifiState();

        WifiInfo info = getWifiInfo();

        if(info != null) {
            addWifiLinkSpeed(info);
            addWifiSSID(info);
            addWifiFrequency(info);
        }
    }

    private void addWifiState() {
        // getWifiState returns one of the WifiManager state constants, which is stored as its
        // decimal number.
        super.addCache("WifiState", Integer.toString(mWifiManager.getWifiState()));
    }

    private void addWifiSSID(final WifiInfo info) {
        // The SSID is stored exactly as WifiInfo returns it, with no trimming or unquoting here.
        super.addCache("WifiSSID", info.getSSID());
    }

    private void addWifiLinkSpeed(final WifiInfo info) {
        // getLinkSpeed reports Mbps and getFrequency reports MHz, and both are stored as decimal
        // strings.
        super.addCache("WifiLinkSpeed", Integer.toString(info.getLinkSpeed()));
    }

    private void addWifiFrequency(final WifiInfo info) {
        super.addCache("WifiFrequency", Integer.toString(info.getFrequency()));
    }

    private WifiInfo getWifiInfo() {
        WifiInfo info = null;

        // From S onward, info stays null when the capabilities are missing or their transport info
        // is not a WifiInfo, for example on a cellular-only connection, so start() then skips all
        // three detail keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Network currentNetwork = mConnectivityManager.getActiveNetwork();
            NetworkCapabilities caps = mConnectivityManager.getNetworkCapabilities(currentNetwork);
            if (caps != null && caps.getTransportInfo() instanceof WifiInfo) {
                return (WifiInfo) caps.getTransportInfo();
            }
        } else {
            info = mWifiManager.getConnectionInfo();
        }
        return info;
    }
}
