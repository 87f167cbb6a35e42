/*
 * Holds one user action together with its session and app identifiers, and serializes it to a JSON
 * string. The object is built once through a constructor and then only read by toJson.
 */
package sale.clear.behavior.android.events;

import org.json.JSONException;
import org.json.JSONObject;

import sale.clear.behavior.android.log.SDKLog;

public class UserEvent {
    private String  sessionID;
    private String  appKey;
    private long    timestamp;
    private int     event;
    private String  userActivityID; 
    private int     fail;

    /**
     * Short form for a successful event: it delegates with fail set to 0, which toJson leaves out
     * of the output.
     */
    public UserEvent(int _event, long _timestamp, String _sessionID, String _appKey, String _userActivityID) {
        this(_event, _timestamp, _sessionID, _appKey, _userActivityID, 0);
    }

    public UserEvent(int _event, long _timestamp, String _sessionID, String _appKey, String _userActivityID, int _fail) {
        this.event              = _event;
        this.timestamp          = _timestamp;
        this.sessionID          = _sessionID;
        this.appKey             = _appKey;
        this.userActivityID     = _userActivityID;
        this.fail               = _fail;
    }

    public String toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("event",            event);
            jsonObj.put("timestamp",        timestamp);
            jsonObj.put("sessionID",        sessionID);
            jsonObj.put("appKey",           appKey);
            jsonObj.put("userActivityID",   userActivityID);
            // Only the value 1 adds a "fail" key; 0 or any other value gives JSON without it.
            if (this.fail == 1)
                jsonObj.put("fail",         this.fail);
        } 
        catch(JSONException ex) { SDKLog.d("SDK", "Error creating JSON for event object"); }
        // If a put threw, the keys added before it are still returned, so the result can be a
        // partial object rather than null.
        return jsonObj.toString();
    }
}
