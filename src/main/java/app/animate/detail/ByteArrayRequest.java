/*
 * Volley request that sends an optional UTF-8 string body with caller-supplied headers and
 * delivers the raw response bytes, unparsed, to a listener. Volley calls parseNetworkResponse off
 * the main thread and then deliverResponse with the successful result, while getBody, getHeaders
 * and getBodyContentType shape the outgoing request.
 */
package app.animate.detail;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ByteArrayRequest extends Request<byte[]>
{
    /**
     * Reported as the body's content type even when the body is not JSON or is null.
     */
    public static final String CONTENT_TYPE = String.format(
        "application/json; charset=%s", "utf-8"
    );
    /**
     * Returned as-is by getHeaders, so the caller owns this map and its entries go out verbatim.
     */
    public final Map<String, String> headers;
    public final String body;
    public final Response.Listener<byte[]> listener;
    public final Response.ErrorListener errorListener;

    public ByteArrayRequest(int method, String url, Map<String, String> headers, String body,
        Response.Listener<byte[]> listener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.headers = headers;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
    {
        try {
            byte[] binaryBuffer = response.data;
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            // Cache metadata comes from the response headers, so Volley's cache follows the
            // server's caching directives for these bytes.
            return Response.success(binaryBuffer, cacheEntry);
        } catch (Exception e) {
            // Any failure here becomes a ParseError for the error listener instead of an exception
            // on Volley's thread.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError
    {
        try {
            // A null body yields a null array, so no request body is written.
            return (body == null) ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
            // Every Java platform must support UTF-8, so this branch only logs and sends no body.
            return null;
        }
    }

    @Override
    protected void deliverResponse(byte[] response)
    {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        return headers;
    }

    @Override
    public String getBodyContentType()
    {
        return CONTENT_TYPE;
    }
}
