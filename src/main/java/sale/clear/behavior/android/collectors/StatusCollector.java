/*
 * Caches three permission checks as variables, each stored as the text "1" when its check returns
 * true and "0" when it returns false, and then reports this collector as finished.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.permissions.SDKPermissions;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Caches the permission statuses the SDK depends on, each as "1" or "0".
 */
public class StatusCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public StatusCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        addStatus("LocationGranted", SDKPermissions.locationGranted(mContext));
        addStatus("ActivityRecognitionNotGranted", SDKPermissions.ActivityRecognitionNotGranted(mContext));
        addStatus("QueryAllPackagesNotGranted", SDKPermissions.queryAllPackagesNotGranted(mContext));
        // collectFinished comes after all three addStatus calls, so by the time the collector is
        // reported finished the cache already holds every key it writes.
        CollectorExecutionManager.collectFinished(StatusCollector.class);
    }

    private void addStatus(String key, boolean status) {
        // ToBit gives 1 or 0 and String.valueOf makes it text, so a true check is stored as "1"
        // rather than "true".
        addCache(key, String.valueOf(ConverterHelper.ToBit(status)));
    }
}
