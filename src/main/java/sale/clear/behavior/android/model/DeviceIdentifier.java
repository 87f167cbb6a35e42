package sale.clear.behavior.android.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import sale.clear.behavior.android.log.SDKLog;

/**
 * The device payload: the app key, the session ID and one batch of cached variables.
 */
public class DeviceIdentifier {
    private String app;
    private String sessionID;
    private Map<String, String> variables;

    public void setApp(String app) { this.app = app; }

    public void setSessionID(String sessionID) { this.sessionID = sessionID; }

    public void setVariables(Map<String, String> variables) { this.variables = variables; }

    /**
     * Gives {"app": ..., "sessionID": ..., "variables": {...}}. The variables are copied, so later
     * writes to the cache don't change the result.
     */
    public String toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Android's JSONObject.put with a null value removes the key, so an unset app or
            // sessionID is left out rather than written as null.
            jsonObj.put("app",          app);
            jsonObj.put("sessionID",    sessionID);
            jsonObj.put("variables",    new JSONObject(variables));
        }
        catch(JSONException ex) { SDKLog.d("SDK", "Error creating JSON for device object"); }
        return jsonObj.toString();
    }
}
