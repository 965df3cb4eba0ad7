/*
 * Logs the error of an exception-report POST sent by EventSender.sendExceptionReport; the error is
 * otherwise dropped.
 */
package app.socket;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarirel.mindi.util.DebugLog;

class ProfileErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.log("Exception url "+error);
    }
}
