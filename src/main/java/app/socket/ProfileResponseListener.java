/*
 * Receives the reply to EventSender.sendExceptionReport and passes it to logResponse, which writes
 * it to DebugLog and does nothing else.
 */
package app.socket;

import com.android.volley.Response;
import com.drarirel.mindi.util.DebugLog;

import org.json.JSONObject;

class ProfileResponseListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject object) {
        logResponse(object);
    }

    public void logResponse(JSONObject object) {
        DebugLog.log("Exception responce "+object.toString());
    }
}
