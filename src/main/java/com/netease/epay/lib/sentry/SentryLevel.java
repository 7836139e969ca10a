package com.netease.epay.lib.sentry;

import com.google.gson.annotations.SerializedName;

/**
 * How serious an event is, in the words the Sentry server takes.
 */
public enum SentryLevel {
    @SerializedName("debug") DEBUG,
    @SerializedName("info") INFO,
    @SerializedName("warning") WARNING,
    @SerializedName("error") ERROR,
    @SerializedName("fatal") FATAL
}
