package com.netease.epay.lib.sentry;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * A timed step inside a transaction, with its operation and description. Times are given in
 * milliseconds and sent in seconds.
 */
public class SentrySpan {
    @SerializedName("trace_id")
    final String traceId;
    @SerializedName("span_id")
    final String spanId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    @SerializedName("parent_span_id")
    final String parentSpanId;
    @SerializedName("op")
    final String op;
    @SerializedName("description")
    final String description;
    @SerializedName("status")
    String status;
    @SerializedName("start_timestamp")
    double startTimestamp = System.currentTimeMillis() / 1000.0;
    @SerializedName("timestamp")
    Double timestamp;

    SentrySpan(String traceId, String parentSpanId, String op, String description) {
        this.traceId = traceId;
        this.parentSpanId = parentSpanId;
        this.op = op;
        this.description = description;
    }

    /** A span under this one, kept by the transaction; a given start time in ms replaces now. */
    public SentrySpan startChild(SentryTransaction transaction, String op, String description, Long startTimestamp) {
        SentrySpan child = new SentrySpan(traceId, spanId, op, description);
        if (startTimestamp != null) {
            child.setStartTimestamp(startTimestamp);
        }
        transaction.spans.add(child);
        return child;
    }

    public void setStartTimestamp(long millis) {
        startTimestamp = millis / 1000.0;
    }

    public void setTimestamp(long millis) {
        timestamp = millis / 1000.0;
    }

    public void finish(String status) {
        this.status = status;
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() / 1000.0;
        }
    }

    public String getSpanId() {
        return spanId;
    }
}
