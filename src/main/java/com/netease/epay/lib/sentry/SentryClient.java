package com.netease.epay.lib.sentry;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Completes an event with the global tags, the user and the device, and sends it.
 */
final class SentryClient {
    private static final String SDK_NAME = "epay.sentry.java";
    private final SentryOptions options;

    private SentryClient(SentryOptions options) {
        this.options = options;
    }

    static SentryClient from(SentryOptions options) {
        return new SentryClient(options);
    }

    TransportResult send(SentryEvent event) {
        return send(event, "event");
    }

    TransportResult send(SentryTransaction transaction) {
        return send(transaction, "transaction");
    }

    private TransportResult send(SentryBaseEvent event, String itemType) {
        try {
            SentryTags tags = new SentryTags();
            tags.merge(EpaySentry.sTags);
            tags.merge(event.tags);
            event.tags = tags;
            if (event.user == null && !options.getUserInfo().isEmpty()) {
                event.user = options.getUserInfo();
            }
            if (options.getDeviceInfoPopulate() != null) {
                options.getDeviceInfoPopulate().populate(event.contexts);
            }
            Dsn dsn = EpaySentry.sDsn;
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Sentry-Auth", "Sentry sentry_version=7,sentry_client=" + SDK_NAME
                    + ",sentry_key=" + dsn.getPublicKey());
            URL url = new URL(dsn.getSentryUri() + "/envelope/");
            return new HttpTransport(options, new RequestDetails(url, headers)).send(new SentryEnvelope(event, itemType));
        } catch (Exception e) {
            Logger.e(EpaySentry.TAG, "send error: " + e.getMessage());
            return TransportResult.error(-2);
        }
    }
}
