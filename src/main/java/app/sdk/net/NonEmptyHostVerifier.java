/*
 * Accepts a TLS hostname only when it is non-empty and the platform's default HttpsURLConnection
 * verifier also accepts it for the session.
 */
package app.sdk.net;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class NonEmptyHostVerifier implements HostnameVerifier {

    public NonEmptyHostVerifier(HttpClientManager2 manager) {}

    @Override
    public boolean verify(String hostname, SSLSession session) {
        //允许ip等
        return !TextUtils.isEmpty(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
