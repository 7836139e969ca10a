/*
 * Names the perf sample, type and sampling rate, plus the log-map keys used for uploads.
 */
package com.netease.cloudmusic.lcp

data class LogConfig(
        val mspm: String = "NativeApplication",
        val type: String,
        val sampleName: String,
        val sampleRate: Double? = null,
        val dataSource: String,
        val dataType: String,
        val dataBody: String
)
