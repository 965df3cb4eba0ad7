/*
 * Builds a multipart/form-data body by hand and passes the raw network response back unchanged.
 * getBodyContentType and getBody share one boundary string, fixed when the request is made, so the
 * header and the separators in the body agree. getBody asks getByteData for the parts, writes each
 * one between boundary lines and ends with the closing boundary. parseNetworkResponse wraps the
 * response with cache headers, and deliverResponse hands it to the listener.
 */
package com.drarirel.mindi.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data. Callers subclass it and return the file
 * parts from getByteData, keyed by form field name; the raw response is handed to the listener.
 */
public class MultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    /**
     * Set once per instance from the clock in milliseconds, so every getBody call and the
     * content-type header use the same value.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * The default returns null, which getBody treats as no parts; the body is then only the
     * closing boundary line.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    // Each part is an opening boundary line, a disposition line, a content type, a
                    // blank line, the raw bytes and a CRLF. For example, boundary apiclient-123,
                    // field img and file a.png give "--apiclient-123", "Content-Disposition:
                    // form-data; name="img"; filename="a.png"", "Content-Type:
                    // application/octet-stream", an empty line and then the bytes.
                    dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + part.fileName + "\"" + LINE_END);
                    dos.writeBytes("Content-Type: application/octet-stream" + LINE_END);
                    dos.writeBytes(LINE_END);
                    dos.write(part.data);
                    dos.writeBytes(LINE_END);
                }
            }
            // The closing delimiter also has two hyphens after the boundary, which marks the end
            // of the multipart body.
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            return bos.toByteArray();
        } catch (IOException e) {
            // If a write throws IOException, the trace is printed and the method returns null
            // instead of a body.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed on as it is, with a cache entry taken from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file in the body: the file name sent to the server and its bytes.
     */
    public static class DataPart {

        final String fileName;
        final byte[] data;

        public DataPart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
