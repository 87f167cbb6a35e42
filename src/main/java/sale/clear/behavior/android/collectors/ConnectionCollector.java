package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.variables.connection.ConnectionsBitwiseVariables;
import sale.clear.behavior.android.collectors.variables.connection.GsmVariables;
import sale.clear.behavior.android.collectors.variables.connection.WifiVariables;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * A class responsible for collecting information about the device's connectivity,
 * including GSM variables and connection variables.
 */
public class ConnectionCollector extends VariablesCache implements Collector {
    /**
     * Kept for the system-service lookups made in each start call.
     */
    private final Context mContext;

    /**
     * Constructs a new ConnectionCollector instance.
     *
     * @param context The Context used for collecting connectivity information.
     */
    public ConnectionCollector(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Starts the data collection process by collecting GSM variables and connection variables
     * and notifying the CollectorExecutionManager when collection is finished.
     */
    @Override
    public void start() {
        // GSM variables are written before Wi-Fi and connection variables; completion is reported
        // only after both helpers return.
        addGsmVariables();
        addConnectionVariables();

        CollectorExecutionManager.collectFinished(ConnectionCollector.class);
    }

    /**
     * Collects connection variables, including Wi-Fi variables and connection bitwise variables.
     */
    private void addConnectionVariables() {
        // These service lookups are passed on unchecked; on devices without Wi-Fi or telephony
        // they may yield null.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        PackageManager packageManager = mContext.getPackageManager();

        WifiVariables wifiVariables = new WifiVariables(mContext, wifiManager, connectivityManager);
        // Both helpers share the same WifiManager and ConnectivityManager instances.
        ConnectionsBitwiseVariables connectionsBitwiseVariables = new ConnectionsBitwiseVariables(mContext, wifiManager, connectivityManager, packageManager);

        wifiVariables.start();
        connectionsBitwiseVariables.start();
    }

    /**
     * Collects GSM variables using the TelephonyManager.
     */
    private void addGsmVariables() {
        // Telephony data is gathered even on devices without a SIM; what is stored is decided
        // inside GsmVariables.
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        GsmVariables gsmVariables = new GsmVariables(mContext, manager);
        gsmVariables.start();
    }
}
