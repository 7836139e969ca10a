package com.netease.epay.lib.sentry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Posts envelopes to the Sentry server with HttpURLConnection.
 */
final class HttpConnection {
    private static final int TIMEOUT_MILLIS = 15000;
    private final SentryOptions options;
    private final RequestDetails requestDetails;

    HttpConnection(SentryOptions options, RequestDetails requestDetails) {
        this.options = options;
        this.requestDetails = requestDetails;
    }

    TransportResult send(SentryEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) requestDetails.getUrl().openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            for (Map.Entry<String, String> header : requestDetails.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestProperty("Content-Type", "application/x-sentry-envelope");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(envelope.getBytes());
            }
            int code = connection.getResponseCode();
            InputStream is = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (is != null) {
                is.close();
            }
            if (code >= 200 && code < 300) {
                return TransportResult.success();
            }
            options.getLogger().e(EpaySentry.TAG, "Request failed, API returned " + code);
            return TransportResult.error(code);
        } finally {
            connection.disconnect();
        }
    }
}
