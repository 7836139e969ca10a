/*
 * Checks the TLS session against the fixed host given at construction, not the hostname the
 * connection used, by delegating to the platform's default HostnameVerifier. Equality and the hash
 * code depend only on that host.
 */
package com.netease.httpdns.http;

import android.text.TextUtils;

import com.netease.httpdns.log.DNSLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 按固定的业务域名校验证书，忽略连接实际使用的主机名
 *
 */
public class TrustHostnameVerifier implements HostnameVerifier {
    private String bizHost;

    public TrustHostnameVerifier(String host) {
        bizHost = host;
    }

    @Override
    public boolean equals(Object obj) {
        // Two verifiers are equal only when both hosts are non-empty and equal, so an empty host
        // never equals anything, including itself.
        if (TextUtils.isEmpty(bizHost)) return false;
        if (obj instanceof TrustHostnameVerifier) {
            String bizHost0 = ((TrustHostnameVerifier) obj).bizHost;
            if (!TextUtils.isEmpty(bizHost0)) {
                return bizHost.equals(bizHost0);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bizHost == null ? 0 : bizHost.hashCode();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // Any exception from the default verifier is logged and treated as a failed check.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(bizHost, session);
        } catch (Exception ex) {
            DNSLog.e(ex.getMessage());
            return false;
        }

    }
}
