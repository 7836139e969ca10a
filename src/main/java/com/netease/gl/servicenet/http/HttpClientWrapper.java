package com.netease.gl.servicenet.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain GETs over HttpURLConnection, for the calls that must not go through the app's OkHttp client and its
 * DNS (the HTTP-DNS lookups themselves, the server clock).
 */
public final class HttpClientWrapper {
    private HttpClientWrapper() {
    }

    /**
     * The answer of one call: the HTTP status (0 when none came), the body as a String in {@code obj}, or the
     * error in {@code e}.
     */
    public static class HttpResult<T> {
        public int code;
        public T obj;
        public Exception e;
    }

    public static HttpResult<Object> get(String url, Map<String, String> headers, int timeoutMillis) {
        HttpResult<Object> result = new HttpResult<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            result.code = connection.getResponseCode();
            InputStream in = result.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                result.obj = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            result.e = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
