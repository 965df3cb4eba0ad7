/*
 * Logs the error of an event-data POST sent by EventSender.sendEventReport; the error is otherwise
 * dropped.
 */
package app.socket;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarirel.mindi.util.DebugLog;

class ReportErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.log("Exception url "+error);
    }
}
