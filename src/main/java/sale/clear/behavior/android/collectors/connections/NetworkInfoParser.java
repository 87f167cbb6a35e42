/*
 * Turns a legacy ConnectivityManager network type into one ConnectionTypeFlag bit through a lookup
 * map that each instance fills in its constructor.
 */
package sale.clear.behavior.android.collectors.connections;

import static android.net.ConnectivityManager.TYPE_BLUETOOTH;
import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_VPN;
import static android.net.ConnectivityManager.TYPE_WIFI;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag;

public class NetworkInfoParser {
    /**
     * Keys are TYPE_* constants and values are single flag bits; the map is written only by
     * initialize and only read afterwards.
     */
    private final Map<Integer, Integer> mapNetworkInfoAndTypes;

    public NetworkInfoParser() {
        mapNetworkInfoAndTypes = new HashMap<>();

        initialize();
    }

    private void initialize() {
        mapNetworkInfoAndTypes.put(TYPE_MOBILE, ConnectionTypeFlag.CELLULAR);
        mapNetworkInfoAndTypes.put(TYPE_WIFI, ConnectionTypeFlag.WIFI);
        mapNetworkInfoAndTypes.put(TYPE_ETHERNET, ConnectionTypeFlag.ETHERNET);
        mapNetworkInfoAndTypes.put(TYPE_VPN, ConnectionTypeFlag.VPN);
        mapNetworkInfoAndTypes.put(TYPE_BLUETOOTH, ConnectionTypeFlag.BLUETOOTH);
    }

    public int parseToConnectionType(int networkInfoType) {
        Integer connectionTypeFlag = mapNetworkInfoAndTypes.get(networkInfoType);

        // Unmapped types fall back to DEFAULT (0), so ORing the result adds nothing. For example,
        // TYPE_WIFI gives 1, TYPE_MOBILE gives 2 and any other type gives 0.
        return connectionTypeFlag != null ? connectionTypeFlag : ConnectionTypeFlag.DEFAULT;
    }
}
