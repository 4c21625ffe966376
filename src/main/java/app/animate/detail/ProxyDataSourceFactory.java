/*
 * Holds the settings for the factory ExoMediaPlayer creates: both timeouts are fixed at 8000 and
 * cross-protocol redirects are off, so only the first two values come from the caller.
 */
package app.animate.detail;

public final class ProxyDataSourceFactory extends c.j.a.a.n0.r.b
{
    public final String userAgent;
    public final c.j.a.a.n0.w<? super c.j.a.a.n0.g> listener;
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean allowCrossProtocolRedirects;

    public ProxyDataSourceFactory(String userAgent, c.j.a.a.n0.w<? super c.j.a.a.n0.g> listener)
    {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeout = 8000;
        this.readTimeout = 8000;
        this.allowCrossProtocolRedirects = false;
    }
}
