/*
 * Turns the connection features the device declares into one integer mask. The mask starts at
 * ConnectionSupportFlag.DEFAULT, and then one flag is ORed in for each feature that
 * SystemFeatureValidator accepts. The result depends only on the PackageManager given to the
 * constructor.
 */
package sale.clear.behavior.android.collectors.connections.bitwises;

import android.content.pm.PackageManager;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionSupportFlag;
import sale.clear.behavior.android.collectors.validators.connections.SystemFeatureValidator;

/**
 * Builds a ConnectionSupportFlag mask from the connection features the device declares.
 */
public class ConnectionSystemSupportsBitwise {
    private final SystemFeatureValidator mSystemFeatureValidator;

    public ConnectionSystemSupportsBitwise(PackageManager packageManager) {
        mSystemFeatureValidator = new SystemFeatureValidator(packageManager);
    }

    /**
     * With Wi-Fi and GSM declared the result is 1 | 8 = 9.
     */
    public int getValue() {
        // The five ORs can run in any order with the same result. Each adds either its feature's
        // flag or DEFAULT.
        int value = getConnectionSupportDefaultValue();

        value |= getFeatureValue(PackageManager.FEATURE_WIFI, ConnectionSupportFlag.WIFI);
        value |= getFeatureValue(PackageManager.FEATURE_WIFI_RTT, ConnectionSupportFlag.RTT);
        value |= getFeatureValue(PackageManager.FEATURE_WIFI_DIRECT, ConnectionSupportFlag.P2P);
        value |= getFeatureValue(PackageManager.FEATURE_TELEPHONY_GSM, ConnectionSupportFlag.GSM);
        value |= getFeatureValue(PackageManager.FEATURE_ETHERNET, ConnectionSupportFlag.ETHERNET);

        return value;
    }

    private int getFeatureValue(String feature, int flag) {
        if (mSystemFeatureValidator.isValid(feature)) {
            return flag;
        }

        // Returning DEFAULT for a missing feature adds no bits, because value already starts as
        // DEFAULT, and ORing bits that are already set leaves the mask unchanged.
        return getConnectionSupportDefaultValue();
    }

    private int getConnectionSupportDefaultValue() {
        return ConnectionSupportFlag.DEFAULT;
    }
}
