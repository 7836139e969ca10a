/*
 * Sends an envelope through a single HttpConnection created from the transport's options and
 * request details, and logs each outcome through the options' logger.
 */
package com.netease.epay.lib.sentry;

import androidx.annotation.NonNull;

import java.io.IOException;

public class HttpTransport implements ITransport {
    @NonNull
    private final SentryOptions options;
    @NonNull
    private final HttpConnection connection;

    public HttpTransport(@NonNull SentryOptions options, @NonNull RequestDetails requestDetails) {
        this.options = Objects.requireNonNull(options, "options is required");
        this.connection = Objects.requireNonNull(new HttpConnection(options, requestDetails), "httpConnection is required");
    }

    @Override
    public TransportResult send(@NonNull SentryEnvelope envelope) throws IOException {
        // Although the method is declared to throw IOException, any exception from the connection
        // is caught, logged with its full stack trace and turned into error(-3), so callers always
        // receive a result.
        try {
            TransportResult result = connection.send(envelope);
            options.getLogger().i(EpaySentry.TAG, "send result: " + result);
            return result;
        } catch (Exception e) {
            options.getLogger().e(EpaySentry.TAG, "An exception occurred while sending the event to Sentry.\n" + EpaySentry.getStackTrace(e));
            return TransportResult.error(-3);
        }
    }
}
