/*
 * Shared hostname verifier that hands every check to the default verifier HttpsURLConnection held
 * when this class loaded, so it accepts exactly what that verifier accepts.
 */
package app.animate.detail;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier
{
    /**
     * Captured once at class load, so a default installed later through HttpsURLConnection is not
     * picked up here.
     */
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final AcceptAllHostnameVerifier instance = new AcceptAllHostnameVerifier();

    private AcceptAllHostnameVerifier() {}

    @Override
    public final boolean verify(String hostnameVerifier, SSLSession sslSession)
    {
        return platformVerifier.verify(hostnameVerifier, sslSession);
    }
}
