package sale.clear.behavior.android.manager;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sale.clear.behavior.android.activity.UserActivity;
import sale.clear.behavior.android.events.UserEvent;
import sale.clear.behavior.android.events.UserEventType;
import sale.clear.behavior.android.helpers.DateHelper;
import sale.clear.behavior.android.log.SDKLog;
import sale.clear.behavior.android.services.connection.HttpService;

/**
 * Sends user events for one app id. Events close together share one user activity id.
 */
public class BehaviorEventManager {
    private final Context mContext;
    private final String mApp;
    private UserActivity mUserActivity;

    public BehaviorEventManager(Context context, String app) {
        this.mContext = context;
        this.mApp = app;
    }

    /**
     * The event is serialized on the calling thread and uploaded on another; this method never
     * waits for the upload.
     */
    public void sendEvent(UserEventType type, String sessionID) {
        // The timestamp and the activity id are both taken at call time, before the upload is
        // queued.
        UserEvent userEvent = new UserEvent(type.code, DateHelper.getUnixTimeSeconds(), sessionID, mApp,
                getUserActivity().toString());
        String data = userEvent.toJson();
        // A fresh executor per event, so two uploads may finish in either order. shutdown still
        // runs the submitted upload and then lets its thread end.
        ExecutorService es = Executors.newSingleThreadExecutor();
        es.submit(() -> {
            try {
                new HttpService(this.mContext).sendEventData(data);
            } catch (Exception ignored) {
                // Upload errors are only logged at debug level and are not retried.
                SDKLog.d("SDK", "SendEvent HttpError");
            }
        });
        es.shutdown();
    }

    /**
     * A new activity once the last one has expired; otherwise the same one, with its expiry moved
     * on.
     */
    private synchronized UserActivity getUserActivity() {
        if (mUserActivity == null || mUserActivity.isExpired()) {
            mUserActivity = new UserActivity();
        } else {
            mUserActivity.refresh();
        }
        return mUserActivity;
    }
}
