package sale.clear.behavior.android.collectors;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.log.SDKLog;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Collects the Advertising ID and limited track ID from the device.
 */
public class AdvertisingIDCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public AdvertisingIDCollector(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Starts the Advertising ID collection process.
     */
    @Override
    public void start() {
        try {
            collectAdvertisingID(mContext);
        } catch (Exception ignored) { }
    }

    /**
     * Collects the Advertising ID and limited track ID asynchronously.
     *
     * @param context The application context.
     */
    public void collectAdvertisingID(final Context context) {
        // getAdvertisingIdInfo blocks and may not be called on the main thread, so it runs on its
        // own thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String adID = adInfo.getId();
                    // An all-zero ID is replaced by a generic one, and limitedTrackID is then not
                    // stored.
                    if (isZeroGuid(adID)) {
                        setVariableAdvertisingIDGeneric();
                    } else {
                        setVariableLimitedTrackID(adInfo.isLimitAdTrackingEnabled());
                        setVariableAdvertisingID(adID);
                    }
                } catch (Exception e) {
                    SDKLog.e("ADID", e);
                    setVariableAdvertisingIDGeneric();
                } finally {
                    // Runs on every path, so the execution manager is always told this collector
                    // finished.
                    CollectorExecutionManager.collectFinished(AdvertisingIDCollector.class);
                }
            }
        }).start();
    }

    /**
     * Sets the limited track ID variable.
     *
     * @param limitedTrackID True if ad tracking is limited, false otherwise.
     */
    private void setVariableLimitedTrackID(Boolean limitedTrackID) {
        addCache("limitedTrackID", String.valueOf(limitedTrackID));
    }

    /**
     * Sets the advertising ID variable.
     *
     * @param adID The advertising ID.
     */
    private void setVariableAdvertisingID(String adID) {
        addCacheTrack("AdvertisingID", adID);
    }

    /**
     * Sets a generic advertising ID variable when the obtained ID is a zero GUID
     * or could not be obtained.
     */
    private void setVariableAdvertisingIDGeneric() {
        String uuid = UUID.randomUUID().toString();
        // Example: a 36-character UUID gives substring(3, 35), 32 characters, so the result is 35
        // characters that always begin with "999".
        String adID = "999" + uuid.substring(3, uuid.length() - 1);
        setVariableAdvertisingID(adID);
    }

    /**
     * Checks if a given GUID string is a zero GUID.
     *
     * @param uuid The GUID string to be checked.
     * @return True if the GUID string is a zero GUID, false otherwise.
     */
    public static boolean isZeroGuid(String uuid) {
        // Only the 36-character form qualifies; null or other lengths are never zero GUIDs.
        if (uuid == null || uuid.length() != 36) {
            return false;
        }

        for (char chr : uuid.toCharArray()) {
            // Any mix of '0' and '-' passes, e.g. "00000000-0000-0000-0000-000000000000".
            if (chr != '0' && chr != '-') {
                return false;
            }
        }
        return true;
    }
}
