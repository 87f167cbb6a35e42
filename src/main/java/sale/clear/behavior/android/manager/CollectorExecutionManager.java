/*
 * Process-wide record of finished collector classes: collectFinished marks a class, and isRequired
 * is false for it from then on. Keys are "Collector" plus the class's full name.
 */
package sale.clear.behavior.android.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sale.clear.behavior.android.log.SDKLog;

public class CollectorExecutionManager {

    private static final String prefix = "Collector";

    private static final Map<String, Boolean> executedCollectorList = new ConcurrentHashMap<>();

    public static <T> void collectFinished(Class<T> clazz) {
        try { executedCollectorList.put(prefix +  clazz.getName(), true); }
        catch (Exception e) { SDKLog.w(prefix +  clazz.getName(), e);  }
    }

    public static <T> boolean isRequired(Class<T> clazz) {
        boolean execute = true;
        String key = prefix +  clazz.getName();
        // An absent key means required. Only true is ever stored, so once marked, a class stays
        // skipped.
        if(executedCollectorList.containsKey(key)){ execute = !executedCollectorList.get(key); }
        return execute;
    }
}
