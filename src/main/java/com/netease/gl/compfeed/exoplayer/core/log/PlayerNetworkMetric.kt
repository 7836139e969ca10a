/*
 * Holds one snapshot of player network statistics as mutable fields that Gson writes under the
 * keys in each SerializedName. Several keys differ from the property names, such as
 * network_request_latency for networkDelay, and bitrateEstimate keeps a camelCase key. Every field
 * starts at zero, so an unassigned field is written as 0. The flag-like cacheHit and
 * tcpBackpressureEnabled are Ints, so they serialize as numbers rather than true or false.
 */
package com.netease.gl.compfeed.exoplayer.core.log

import com.google.gson.annotations.SerializedName

/**
 * 播放器网络传输统计
 */
class PlayerNetworkMetric {

    /** 网络请求延迟 */
    @SerializedName("network_request_latency")
    var networkDelay: Long = 0

    /** 码率估计 */
    @SerializedName("bitrateEstimate")
    var bitrateEstimate: Long = 0

    /** 缓存命中标记 */
    @SerializedName("cache_hit")
    var cacheHit: Int = 0

    /** 平均下载速率（kbps） */
    @SerializedName("average_download_rate")
    var downloadRateKbps: Long = 0L

    /** 累计总下载字节数 */
    @SerializedName("total_bytes_downloaded")
    var totalBytesDownloaded: Long = 0L

    /** 网络下载字节数 */
    @SerializedName("network_bytes_downloaded")
    var networkBytesDownloaded: Long = 0L

    /** UID 接收字节差 */
    @SerializedName("uid_rx_bytes_delta")
    var uidRxBytesDelta: Long = 0L

    /** UID 发送字节差 */
    @SerializedName("uid_tx_bytes_delta")
    var uidTxBytesDelta: Long = 0L

    /** 采样窗口（ms） */
    @SerializedName("uid_window_ms")
    var uidWindowMs: Long = 0L

    /** 是否启用 TCP backpressure */
    @SerializedName("tcp_backpressure_enabled")
    var tcpBackpressureEnabled: Int = 0

    /** TCP 接收缓冲区大小提示（字节） */
    @SerializedName("tcp_receive_buffer_hint_bytes")
    var tcpReceiveBufferHintBytes: Int = 0

    /**
     * Lists Kotlin property names rather than JSON keys, so a log line shows downloadRateKbps
     * where serialized output has average_download_rate.
     */
    override fun toString(): String =
        "PlayerNetworkMetric(networkDelay=$networkDelay, bitrateEstimate=$bitrateEstimate, " +
                "cacheHit=$cacheHit, downloadRateKbps=$downloadRateKbps, " +
                "totalBytesDownloaded=$totalBytesDownloaded, networkBytesDownloaded=$networkBytesDownloaded, " +
                "uidRxBytesDelta=$uidRxBytesDelta, uidTxBytesDelta=$uidTxBytesDelta, uidWindowMs=$uidWindowMs, " +
                "tcpBackpressureEnabled=$tcpBackpressureEnabled, " +
                "tcpReceiveBufferHintBytes=$tcpReceiveBufferHintBytes)"
}
