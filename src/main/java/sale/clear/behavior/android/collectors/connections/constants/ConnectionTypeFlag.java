/*
 * Connection kind bits, powers of two from 1 to 16 that OR into one mask; DEFAULT 0 marks no kind.
 */
package sale.clear.behavior.android.collectors.connections.constants;

public class ConnectionTypeFlag {
    public static final int DEFAULT = 0;
    public static final int WIFI = 1;
    public static final int CELLULAR = 1 << 1;
    public static final int VPN = 1 << 2;
    public static final int ETHERNET = 1 << 3;
    public static final int BLUETOOTH = 1 << 4;
}
