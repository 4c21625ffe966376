package app.animate.detail;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ByteArrayRequest extends c.d.b.o<byte[]>
{
    /**
     * Evaluates to "application/json; charset=utf-8".
     */
    public static final String CONTENT_TYPE = String.format(
        "application/json; charset=%s", "utf-8"
    );
    public final Map<String, String> headers;
    public final String body;
    public final c.d.b.q.b<byte[]> listener;
    public final c.d.b.q.a errorListener;

    public ByteArrayRequest(int method, String url, Map<String, String> headers, String body,
        c.d.b.q.b<byte[]> listener, c.d.b.q.a errorListener)
    {
        super(method, url, errorListener);
        this.headers = headers;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public c.d.b.q<byte[]> a(c.d.b.l response)
    {
        try {
            // Bytes are passed on undecoded, whatever the content type.
            byte[] binaryBuffer = response.a;
            c.d.b.b.a cacheEntry = k0.a.a.b.g.i.a(response);
            return new c.d.b.q<>(binaryBuffer, cacheEntry);
        } catch (Exception e) {
            // Any exception while building cache data becomes an error result instead of being
            // thrown.
            return new c.d.b.q<>(new c.d.b.n(e));
        }
    }

    @Override
    public byte[] a() throws c.d.b.a
    {
        try {
            // A null body sends no body. Otherwise the body is UTF-8 encoded.
            return (body == null) ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("Volley", c.d.b.v.a("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8"));
            return null;
        }
    }
}
