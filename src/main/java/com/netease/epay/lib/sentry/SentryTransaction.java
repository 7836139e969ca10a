package com.netease.epay.lib.sentry;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A timed operation with its spans and measurements, sent as a Sentry transaction. Times are
 * given in milliseconds and sent in seconds.
 */
public class SentryTransaction extends SentryBaseEvent {
    @SerializedName("type")
    final String type = "transaction";
    @SerializedName("transaction")
    final String name;
    @SerializedName("start_timestamp")
    double startTimestamp = System.currentTimeMillis() / 1000.0;
    @SerializedName("timestamp")
    Double timestamp;
    @SerializedName("spans")
    final List<SentrySpan> spans = new ArrayList<>();
    @SerializedName("measurements")
    final Map<String, Map<String, Object>> measurements = new HashMap<>();
    final transient SentrySpan root;

    public SentryTransaction(String name, String operation) {
        this.name = name;
        root = new SentrySpan(UUID.randomUUID().toString().replace("-", ""), null, operation, name);
    }

    public void setStartTimestamp(long millis) {
        startTimestamp = millis / 1000.0;
        root.setStartTimestamp(millis);
    }

    public void setTimestamp(long millis) {
        timestamp = millis / 1000.0;
        root.setTimestamp(millis);
    }

    public void addMeasurement(String name, long value) {
        Map<String, Object> measurement = new HashMap<>();
        measurement.put("value", value);
        measurements.put(name, measurement);
    }

    /** For measurements with a fraction, such as the layout shift score. */
    public void addMeasurement(String name, double value) {
        Map<String, Object> measurement = new HashMap<>();
        measurement.put("value", value);
        measurements.put(name, measurement);
    }

    public SentrySpan startChild(String op, String description, Long startTimestamp) {
        return root.startChild(this, op, description, startTimestamp);
    }

    public void finish(String status) {
        root.finish(status);
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() / 1000.0;
        }
        Map<String, Object> trace = new HashMap<>();
        trace.put("trace_id", root.traceId);
        trace.put("span_id", root.spanId);
        trace.put("op", root.op);
        trace.put("status", status);
        contexts.put("trace", trace);
    }
}
