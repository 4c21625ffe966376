package app.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnames implements HostnameVerifier {

    // captured when the class loads, before any code can install this class as the default
    private static final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final TrustAllHostnames instance = new TrustAllHostnames();

    private TrustAllHostnames() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return defaultVerifier.verify(hostname, session);
    }

}
