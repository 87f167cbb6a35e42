/*
 * Keeps a history of used session IDs and the current ID in a private SharedPreferences file.
 * setSessionId throws for a null or repeated ID; otherwise it records the ID in the history before
 * saving it as current.
 */
package sale.clear.behavior.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.log.SDKLog;

public class SessionIdManager {
    private static final String SHARED_PREFERENCES_KEY = "SessionIDManager";
    private static final String SESSION_IDS_SET = "SessionIDSet";
    private static final String SESSION_ID = "SessionID";

    static String setSessionId(Context context, String sessionId) throws SessionIDAlreadyUsedException {
        if(!insertSessionIdHistory(context, sessionId)) { throw new SessionIDAlreadyUsedException(); }
        // Runs only after the history accepted the ID, so a rejected ID never becomes current.
        saveSessionID(context, sessionId);
        SDKLog.d("SessionIDHistory", sessionId);
        return sessionId;
    }
    private static void saveSessionID(Context context, String sessionId) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        preferences.edit().putString(SESSION_ID, sessionId).apply();
    }

    private static boolean insertSessionIdHistory(Context context, String sessionId) {
        if(sessionId==null) { return false; }
        Set<String> sessionIdsSet;
        try {
            // Returns null on first use. Copying null then throws NullPointerException, and the
            // catch starts a new history. The copy keeps the preferences' own set unchanged, so
            // the save below sees a new value and writes it.
            sessionIdsSet = new TreeSet<>(getSessionIdsSet(context));
            if (sessionIdsSet.contains(sessionId)) { return false; }
            // The trim runs only with 11 or more stored IDs and follows TreeSet sort order, not
            // insertion order. With 11 IDs, subList(5, 10) keeps sorted indices 5 to 9, and adding
            // the new ID leaves 6.
            if (sessionIdsSet.size() > 10) {
                List<String> list = new ArrayList<>(sessionIdsSet);
                List<String> trimmedList = list.subList(5, sessionIdsSet.size() - 1);
                sessionIdsSet = new TreeSet<>(trimmedList);
            }
            sessionIdsSet.add(sessionId);

        } catch (NullPointerException e) {
            sessionIdsSet = new TreeSet<>();
            sessionIdsSet.add(sessionId);
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next call already sees this ID.
        saveSessionIDsSet(context, sessionIdsSet);
        return true;
    }

    private static void saveSessionIDsSet(Context context, Set<String> sessionIdsSet) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        preferences.edit().putStringSet(SESSION_IDS_SET, sessionIdsSet).apply();
    }

    private static Set<String> getSessionIdsSet(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return preferences.getStringSet(SESSION_IDS_SET, null);
    }
}
