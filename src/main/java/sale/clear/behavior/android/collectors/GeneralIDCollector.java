package sale.clear.behavior.android.collectors;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.ids.AndroidIDHash;
import sale.clear.behavior.android.collectors.ids.PseudoIDHash;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Tracks the device IDs, so a changed ID keeps its old value beside the new one.
 */
public class GeneralIDCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public GeneralIDCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        // AndroidID is tracked before PseudoID; each is kept or skipped on its own.
        addID("AndroidID", new AndroidIDHash(mContext));
        addID("PseudoID", new PseudoIDHash(mContext));
        // Reported even when neither ID was tracked, so the execution manager isn't left waiting.
        CollectorExecutionManager.collectFinished(GeneralIDCollector.class);
    }

    /**
     * An ID the device doesn't give (null) is not tracked, so it never replaces a stored one.
     */
    private void addID(String key, IHash hash) {
        String id = Invoke.secureRun(hash::getHash);
        if (id != null) {
            addCacheTrack(key, id);
        }
    }
}
