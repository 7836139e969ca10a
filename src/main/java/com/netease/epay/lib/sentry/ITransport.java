package com.netease.epay.lib.sentry;

import java.io.IOException;

public interface ITransport {
    TransportResult send(SentryEnvelope envelope) throws IOException;
}
