/*
 * Caches two package lists from InstalledAppsInfoContext, the getInstalledByAptoide list and the
 * getInstalledManually list, each as a pipe-joined string plus a count. start reads both lists
 * once. Any list that ListHelper.hasItem rejects adds neither its names nor its count.
 */
package sale.clear.behavior.android.collectors.variables.app;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.helpers.ListHelper;

public class SuspectAppsVariables extends VariablesCache {
    private final InstalledAppsInfoContext mInstalledAppsInfoContext;

    public SuspectAppsVariables(Context context,
                                InstalledAppsInfoContext installedAppsInfoContext) {
        super(context);
        mInstalledAppsInfoContext = installedAppsInfoContext;
    }

    public void start() {
        addAppsInstalledByAptoideVariablesIfValid(
                mInstalledAppsInfoContext.getInstalledByAptoide());
        addAppsManuallyInstalledIfValid(
                mInstalledAppsInfoContext.getInstalledManually());
    }

    private void addAppsInstalledByAptoideVariablesIfValid(List<String> list) {
        if (ListHelper.hasItem(list)) {
            addAppsInstalledByAptoideVariables(list);
        }
    }

    private void addAppsManuallyInstalledIfValid(List<String> list) {
        if (ListHelper.hasItem(list)) {
            addAppsManuallyInstalled(list);
        }
    }

    private void addAppsInstalledByAptoideVariables(List<String> items) {
        // For example, the items ["a.b", "c.d"] cache "a.b|c.d" and a count of "2". Unlike the
        // installer list, these names are not truncated.
        super.addCache("AppsInstalledByAptoide", TextUtils.join("|", items));
        super.addCache("AppsInstalledByAptoideCount", Integer.toString(items.size()));
    }

    private void addAppsManuallyInstalled(List<String> items) {
        // The count and the joined names are cached under separate keys, so readers get the size
        // without splitting the string.
        super.addCache("AppsManuallyInstalledCount", Integer.toString(items.size()));
        super.addCache("AppsManuallyInstalled", TextUtils.join("|",items));
    }
}
