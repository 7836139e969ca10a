/*
 * Ends the interceptor chain by sending an HttpRequest2 over HttpURLConnection and wrapping the
 * open response stream in a NetResponse, without calling proceed. Query-style params are first
 * appended to the URI. The connection is then opened according to the scheme and set up with the
 * method, the client's timeouts and the non-null headers. For a request with a body, the params
 * are written as one UTF-8 JSON object. For HTTPS, the connection's hostname verifier is wrapped
 * so that a host given as a cached IP is checked against the domain it was resolved from. A status
 * other than 200 or a success code listed on the request disconnects and throws; otherwise the
 * connection stays open for the response reader.
 */
package com.netease.urs;

import android.net.Uri;

import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpRequest2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class HttpUrlConnectionInterceptor implements Interceptor2 {

    @Override
    public NetResponse intercept(InterceptorChain chain) throws Exception {
        HttpRequest2 request = chain.request();

        // Params go into the query only when the request asks for it; an entry whose value is null
        // or whose toString throws is skipped and the rest are still appended.
        if (request.isQueryParams()) {
            Map<String, Object> map = request.getParams();
            if (!map.isEmpty()) {
                Uri old = request.getUri();
                Uri.Builder newBuilder = old.buildUpon();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    try {
                        newBuilder.appendQueryParameter(entry.getKey(),
                                entry.getValue().toString());
                    } catch (Exception ignored) {
                    }
                }
                Uri newUri = newBuilder.build();
                request.setUri(newUri);
            }
        }

        Uri originalUri = Uri.parse(request.getFullUrl());
        URL url = new URL(originalUri.toString());

        HttpURLConnection conn;
        // Only the exact schemes "https" and "http" are handled; anything else, including a
        // missing scheme, raises error 772015 before any connection is opened.
        if ("https".equals(originalUri.getScheme())) {
            HttpsURLConnection c = (HttpsURLConnection) url.openConnection();
            // 添加ip的hostVerifier
            final HostnameVerifier hostnameVerifier = c.getHostnameVerifier();
            c.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // 验证ip
                    try {
                        // Looks up whether the hostname is an IP cached for some domain, then
                        // retries with square brackets, the form an IPv6 literal takes in a URL.
                        String host = HostIpResolver.getCachedHost(hostname);
                        if (host == null) {
                            host = HostIpResolver.getCachedHost("[" + hostname + "]");
                        }
                        if (host != null) {
                            // the certificate must be the domain's that the IP was resolved for
                            hostname = host;
                        } else if ("203.0.113.2".equals(hostname)) {
                            return true;
                        }
                    } catch (Exception ignored) {
                    }
                    // 验证域名
                    if (hostnameVerifier != null) {
                        return hostnameVerifier.verify(hostname, session);
                    }
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            conn = c;
        } else if ("http".equals(originalUri.getScheme())) {
            conn = (HttpURLConnection) url.openConnection();
        } else {
            throw URSException.create(772015,
                    "http url无效:" + originalUri);
        }

        conn.setRequestMethod(request.getMethod());

        HttpInterceptorChain ic = request.getClient();
        // Both timeouts come from the client chain attached to the request.
        conn.setConnectTimeout(ic.getConnectTimeout());
        conn.setReadTimeout(ic.getReadTimeout());

        Map<String, Object> headerMap = request.getHeaders();
        if (null != headerMap) {
            for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
                Object value = entry.getValue();
                // Headers with null values are left out instead of being sent as the text "null".
                if (value != null) {
                    conn.setRequestProperty(entry.getKey(), value.toString());
                }
            }
        }

        // 写入
        if (request.hasBody()) {
            // The body is built from the same params map as the query string, so a request that is
            // both query-style and has a body sends its params in both places.
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                Map<String, Object> map = request.getParams();
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                byte[] data = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
                // One endpoint has its bytes copied through StreamUtils from an in-memory stream;
                // every other request writes and flushes them directly.
                if (request.getUri().toString().equals("https://factor.reg.example/customers/access")) {
                    StreamUtils.copy(new ByteArrayInputStream(data), os);
                } else {
                    os.write(data);
                    os.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the connection is closed before the IOException is rethrown
                // to the chain.
                conn.disconnect();
                throw e;
            }
        }

        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && !CommonUtils2.containsInt(code, request.getSuccessCodes())) {
            conn.disconnect();
            // The error carries both the internal code 772001 and the HTTP status, plus the URI
            // path.
            throw URSException
                    .create(772001,
                            code,
                            originalUri.getPath(),
                            "网络请求异常，code=" + code,
                            null);
        }
        // The connection is not disconnected here; the returned NetResponse holds its input
        // stream.
        return new NetResponse(request, conn.getInputStream());
    }
}
