/*
 * Turns a NetworkCapabilities transport constant into one ConnectionTypeFlag bit through a lookup
 * map each instance fills in its constructor. It uses the same five flags as the legacy-type
 * parser, so both sources yield the same bits.
 */
package sale.clear.behavior.android.collectors.connections;

import static android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH;
import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_VPN;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag;

public class TransportParser {
    private final Map<Integer, Integer> mapTransportAndTypes;

    public TransportParser() {
        mapTransportAndTypes = new HashMap<>();

        initialize();
    }

    private void initialize() {
        mapTransportAndTypes.put(TRANSPORT_CELLULAR, ConnectionTypeFlag.CELLULAR);
        mapTransportAndTypes.put(TRANSPORT_ETHERNET, ConnectionTypeFlag.ETHERNET);
        mapTransportAndTypes.put(TRANSPORT_BLUETOOTH, ConnectionTypeFlag.BLUETOOTH);
        mapTransportAndTypes.put(TRANSPORT_WIFI, ConnectionTypeFlag.WIFI);
        mapTransportAndTypes.put(TRANSPORT_VPN, ConnectionTypeFlag.VPN);
    }

    public int parseToConnectionType(int transportInfo) {
        Integer connectionTypeFlag = mapTransportAndTypes.get(transportInfo);

        // A transport outside the five mapped ones gives DEFAULT (0), which leaves an OR-ed mask
        // unchanged. For example, TRANSPORT_VPN gives 4 and TRANSPORT_ETHERNET gives 8.
        return connectionTypeFlag != null ? connectionTypeFlag : ConnectionTypeFlag.DEFAULT;
    }
}
