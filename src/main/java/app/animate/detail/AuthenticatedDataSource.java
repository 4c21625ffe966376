/*
 * Before each call to a, adds an X-JSL-API-AUTH header derived from the request URL and then
 * returns the result of super.a. The header reads "md5|expire|nonce|hash", where hash is e.d
 * applied to the same four fields with the URL in place of the hash.
 */
package app.animate.detail;

public class AuthenticatedDataSource extends c.j.a.a.n0.p
{
    public AuthenticatedDataSource(String userAgent, c.j.a.a.o0.n<String> contentTypePredicate,
        c.j.a.a.n0.w<? super c.j.a.a.n0.p> listener, int connectTimeoutMillis, int readTimeoutMillis,
        boolean allowCrossProtocolRedirects, c.j.a.a.n0.r.g defaultRequestProperties)
    {
        super(userAgent, contentTypePredicate, listener,
            connectTimeoutMillis, readTimeoutMillis,
            allowCrossProtocolRedirects, defaultRequestProperties);
    }

    @Override
    public long a(c.j.a.a.n0.j dataSpec) throws c.j.a.a.n0.r.d
    {
        String url = dataSpec.a_4.toString();
        // Expiry is 1800 seconds past the current Unix second, so at 1000 seconds it reads "2800".
        String expire = Long.valueOf(System.currentTimeMillis() / 1000 + 1800).toString();
        String nonce = c.j.a.c.b.n.e.a(16);
        String hash_origin = "md5" + "|" + expire + "|" + nonce + "|" + url;
        String hash = c.j.a.c.b.n.e.d(hash_origin);
        String header_v = "md5" + "|" + expire + "|" + nonce + "|" + hash;

        g.a("X-JSL-API-AUTH", header_v);
        return super.a(dataSpec);
    };
}
