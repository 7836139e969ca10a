/*
 * Collects playback quality metrics for a media3 player, one video at a time, and reports them
 * through the service log event tracker. The class receives three kinds of callbacks: player
 * analytics events (state changes, first frame, errors, suppression, bandwidth), data source
 * transfer events (network delay and download rate), and cache events. Callers must invoke
 * startPlayer before each video. It flushes the previous video's metrics, resets the counters,
 * stores the new VideoCache and stamps the start time that launch timings are measured from.
 * Metrics go out at most once per reset, when the player turns idle or when startPlayer runs next.
 * Errors are reported separately, at once.
 */
package com.netease.gl.compfeed.exoplayer.core.log

import android.app.ActivityManager

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import androidx.media3.datasource.cache.CacheDataSource
import com.netease.xcrash.Util

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * The opt-in is needed because Clock, the transfer listener types and several analytics types are
 * marked unstable in media3.
 */
@OptIn(markerClass = [UnstableApi::class])
class GlPlayerAnalyticsListener : AnalyticsListener,
    CacheDataSource.EventListener,
    TransferListener {
    companion object {
        const val TAG = ""
    }

    /**
     * Lazy, so the system service is looked up only when the first error report needs memory info.
     */
    private val activityManager: ActivityManager by lazy {
        ContextProvider.getGlobalContext()
            .getSystemService(Util.d("")) as ActivityManager
    }

    /**
     * elapsedRealtime counts from boot, on the same base as EventTime.realtimeMs, so the two can
     * be subtracted from each other, as the launch timings do.
     */
    private val clock: Clock = Clock.DEFAULT

    private var videoUrl: String? = null
    private var currentVideo: VideoCache? = null
    /**
     * Set on STATE_ENDED or on a repeat transition. While true, state and suppression callbacks
     * stop updating the metrics until the next reset.
     */
    private var videoEnded = false

    /**
     * -1 means no frame has rendered yet. onRenderedFirstFrame and onHitCache both test this
     * sentinel.
     */
    private var firstFrameTime: Long = -1L
    private var playbackState = 0
    private var playWhenReady = false
    private var playbackBufferCount: Int = 0
    private var playbackBufferTime: Long = 0
    /**
     * Realtime of the first and the latest entry into STATE_BUFFERING. Zero means no buffering has
     * been seen yet.
     */
    private var firstBufferTimeMs: Long = 0
    private var lastBufferTimeMs: Long = 0
    private var playbackErrorCount: Int = 0
    private var playbackSuppressionCount: Int = 0
    private var firstFrameBufferTime: Long = 0
    private var averageBufferInterval: Long = 0

    /**
     * Written from transfer callbacks and read when the metric is built, so it is volatile to keep
     * writes visible across threads.
     */
    @Volatile
    private var networkDelay: Long = 0
    private var bitrateEstimate: Long = 0
    private var cacheHit: Int = 0
    @Volatile
    private var downloadRateKbps: Long = 0
    /**
     * Keyed by URI string. These hold the time of onTransferStart and of the latest
     * onBytesTransferred, and onTransferEnd removes both entries.
     */
    private val startTransferTimeMap = ConcurrentHashMap<String, Long>()
    private val lastTransferTimeMap = ConcurrentHashMap<String, Long>()
    @Volatile
    private var totalBytesTransferred: Long = 0

    /**
     * Reference point for firstFrameTime and playbackReadyTime. Only startPlayer sets it.
     */
    private var playerStartTime: Long = 0
    /**
     * Time of the first network transfer initialization. onTransferStart subtracts it to get
     * networkDelay.
     */
    private var networkInitializedTime: Long = 0
    private var playbackReadyTime: Long = 0
    /**
     * Guards against posting the metrics twice for one video. resetAnalyticsMetrics clears it.
     */
    private var hasPostAnalyticsLog: Boolean = false

    private fun log(msg: String) {}

    /**
     * 获取当前窗口的媒体项
     */
    private fun getMediaItem(eventTime: AnalyticsListener.EventTime): MediaItem {
        // If the window index is past the timeline's window count, for example on an empty
        // timeline with zero windows, MediaItem.EMPTY is returned. That item has no
        // localConfiguration, so callers' uri.toString() yields the text "null".
        val currentTimeline = eventTime.currentTimeline
        val windowIndex = eventTime.currentWindowIndex
        return if (currentTimeline.windowCount > windowIndex) {
            currentTimeline.getWindow(
                windowIndex,
                Timeline.Window()
            ).mediaItem
        } else MediaItem.EMPTY
    }

    /**
     * Copies the current counters into the launch, fluency, network and stability groups of a
     * PlayerAnalyticsMetric and sends it as one JSON attribute.
     */
    private fun logAnalyticsMetrics() {
        val data = PlayerAnalyticsMetric()
        data.videoUrl = videoUrl
        data.feedId = currentVideo?.extraKey

        data.launch.apply {
            firstFrameTime = this@GlPlayerAnalyticsListener.firstFrameTime
            playbackReadyTime = this@GlPlayerAnalyticsListener.playbackReadyTime
        }
        // Average gap between buffering entries. For example, three entries at 1000, 4000 and 7000
        // ms give (7000 - 1000) / 2 = 3000 ms. With one entry or none, the division is skipped and
        // the value stays 0.
        if (playbackBufferCount > 1) {
            averageBufferInterval =
                (lastBufferTimeMs - firstBufferTimeMs) / (playbackBufferCount - 1)
        }
        data.fluency.apply {
            playbackBufferCount = this@GlPlayerAnalyticsListener.playbackBufferCount
            playbackBufferTime = this@GlPlayerAnalyticsListener.playbackBufferTime
            firstFrameBufferTime = this@GlPlayerAnalyticsListener.firstFrameBufferTime
            averageBufferInterval = this@GlPlayerAnalyticsListener.averageBufferInterval
        }
        data.network.apply {
            networkDelay = this@GlPlayerAnalyticsListener.networkDelay
            bitrateEstimate = this@GlPlayerAnalyticsListener.bitrateEstimate
            cacheHit = this@GlPlayerAnalyticsListener.cacheHit
            downloadRateKbps = this@GlPlayerAnalyticsListener.downloadRateKbps
        }

        data.stability.apply {
            playbackErrorCount = this@GlPlayerAnalyticsListener.playbackErrorCount
            playbackSuppressionCount = this@GlPlayerAnalyticsListener.playbackSuppressionCount
        }
        val jsonData = JsonUtil.toJsonString(data)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            jsonData
        )
    }

    /**
     * runCatching keeps any failure while building or sending the report, such as getMemoryInfo
     * throwing, from propagating into the player callback.
     */
    private fun logPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        kotlin.runCatching {
            // Prefers the feed id from the video's player logger and falls back to extraKey.
            val feedId = currentVideo?.defaultPlayerLogger?.feedId ?: currentVideo?.extraKey
            val url = currentVideo?.videoUrl

            //事件信息
            val eventInfo = buildString {
                append(Util.d("") + "${feedId}")
                append('\n')
                append(Util.d("") + "${url}")
                append('\n')
                append(Util.d("") + "${playbackStateToString(playbackState)}")
                append('\n')
                append(Util.d("") + "${eventTime.windowIndex}")
                append('\n')
                append(Util.d("") + "${eventTime.currentPlaybackPositionMs}")
                append('\n')
                append(Util.d("") + "${eventTime.totalBufferedDurationMs}")
                append('\n')
            }
            //错误SDK错误信息
            val errorInfo = buildString {
                append(Util.d("") + "${error.errorCode}")
                append('\n')
                append(Util.d("") + "${getErrorType(error.errorCode)}")
                append('\n')
                append(Util.d("") + (error.message ?: Util.d("")))
                append('\n')
            }
            // cause 信息
            val causeInfo = buildString {
                val cause = error.cause
                if (cause != null) {
                    append(Util.d("") + "${cause.javaClass.simpleName}")
                    append('\n')
                    append(Util.d("") + "${cause.message}")
                    append('\n')
                    append(Util.d(""))
                    append('\n')
                    append(cause.stackTraceToString())
                    append('\n')
                }
            }
            // 内存状况
            val memoryInfo = buildString {
                val info = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(info)
                // availMem is in bytes, so dividing by 1048576 gives whole mebibytes. For example,
                // 3221225472 bytes becomes 3072.
                append(Util.d("") + "${info.availMem / 1048576}")
                append(Util.d(""))
                append('\n')
                append(Util.d("") + "${info.lowMemory}")
                append('\n')
            }

            // All four sections go out in one event, in this order: error, cause, event, memory.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""),
                errorInfo, Util.d(""),
                causeInfo, Util.d(""),
                eventInfo, Util.d(""),
                memoryInfo
            )
        }
    }

    /**
     * Values other than the four Player state constants fall through to the else label.
     */
    private fun playbackStateToString(playbackState: Int): String {
        return when (playbackState) {
            Player.STATE_IDLE -> Util.d("")
            Player.STATE_BUFFERING -> Util.d("")
            Player.STATE_READY -> Util.d("")
            Player.STATE_ENDED -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * 重置分析指标
     */
    private fun resetAnalyticsMetrics() {
        // bitrateEstimate, playerStartTime, currentVideo, the transfer maps and
        // totalBytesTransferred are not touched here. They carry over until overwritten.
        videoUrl = null
        firstFrameTime = -1L
        playbackReadyTime = 0
        playbackBufferCount = 0
        playbackBufferTime = 0
        firstBufferTimeMs = 0
        lastBufferTimeMs = 0
        firstFrameBufferTime = 0
        averageBufferInterval = 0
        networkInitializedTime = 0
        networkDelay = 0
        cacheHit = 0
        playbackErrorCount = 0
        playbackSuppressionCount = 0
        hasPostAnalyticsLog = false
        videoEnded = false
        downloadRateKbps = 0
        log(Util.d("") + "${this.hashCode()}")
    }

    /**
     * Needs both a start and a latest-byte timestamp for the URL, and returns silently otherwise.
     * For example, start 10000 ms, last 12000 ms and 1048576 bytes give 2.0 s and 1048576 / 1024 /
     * 2 = 512, in kilobytes per second.
     */
    private fun tryCalculateTransferSpeed(url: String?) {
        if (url == null) return
        val startTransferTime = startTransferTimeMap[url] ?: return
        val lastTransferTime = lastTransferTimeMap[url] ?: return
        // 传输耗时(秒)
        val speed = (lastTransferTime - startTransferTime) / 1000f
        // A zero or negative duration, such as when no bytes arrived after the start, keeps the
        // previous rate and avoids dividing by zero.
        if (speed > 0f) {
            downloadRateKbps = (totalBytesTransferred / 1024 / speed).toLong()
        }
        log(Util.d("") + url + Util.d("") + speed + Util.d("") + totalBytesTransferred + Util.d("") + downloadRateKbps)
    }

    /**
     * Sends nothing without both a URL and a current video. It also sends nothing when the video
     * opted out through isPlayerAnalytics, or when this video's metrics were already posted.
     */
    private fun tryPostAnalyticsLog() {
        if (videoUrl == null || currentVideo == null) {
            log(Util.d(""))
        } else {
            if (currentVideo?.isPlayerAnalytics == false) {
                log(Util.d(""))
                return
            }

            if (hasPostAnalyticsLog) {
                log(Util.d(""))
                return
            }
            //执行日志采集
            logAnalyticsMetrics()
            // Set only after a send, so a later idle state or startPlayer call does not post the
            // same video twice.
            hasPostAnalyticsLog = true
            log(Util.d(""))
        }
    }

    /**
     * 获取错误类型
     */
    private fun getErrorType(errorCode: Int): String {
        // Groups PlaybackException codes into IO, parsing, decoding and audio output labels. The
        // raw numeric codes are matched the same way as the named constants, and any other code
        // gets the else label.
        return when (errorCode) {
            // IO错误
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> Util.d("")
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> Util.d("")
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> Util.d("")
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> Util.d("")
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> Util.d("")
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> Util.d("")
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> Util.d("")
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> Util.d("")
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> Util.d("")

            // 解析错误
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> Util.d("")
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> Util.d("")
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> Util.d("")
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> Util.d("")

            // 解码错误
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> Util.d("")
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> Util.d("")
            PlaybackException.ERROR_CODE_DECODING_FAILED -> Util.d("")
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> Util.d("")
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> Util.d("")
            4006 -> Util.d("")

            // 音频输出错误
            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> Util.d("")
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> Util.d("")
            5003 -> Util.d("")
            5004 -> Util.d("")

            else -> Util.d("")
        }
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
        log(Util.d("") + "${decoderName}" + Util.d("") + "${initializedTimestampMs}" + Util.d("") + "${initializationDurationMs}")
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        val url = getMediaItem(eventTime).localConfiguration?.uri.toString()
        // The estimate is in bits per second. Dividing by 8192 (8 bits times 1024) gives kilobytes
        // per second, so 4096000 becomes 500.
        this.bitrateEstimate = bitrateEstimate / (1L shl 13)
        log(Util.d("") + "${url}" + Util.d("") + "${totalLoadTimeMs}" + Util.d("") + "${totalBytesLoaded}" + Util.d("") + "${this.bitrateEstimate}" + Util.d(""))
    }

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
        // Each chunk adds to the running total and refreshes the latest-transfer time for its URI.
        // tryCalculateTransferSpeed later reads both.
        val uri = dataSpec.uri.toString()
        totalBytesTransferred += bytesTransferred
        lastTransferTimeMap[uri] = clock.elapsedRealtime()
    }

    override fun onCacheIgnored(reason: Int) {
        log(Util.d("") + reason)
    }

    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
        log(Util.d("") + cacheSizeBytes + Util.d("") + cachedBytesRead)
    }

    /**
     * Not a listener override, so cache code has to call it directly. A cache hit counts only
     * before the first frame has rendered, so later cached reads leave cacheHit unchanged.
     */
    fun onHitCache(requestDataSpec: DataSpec, nextDataSpec: DataSpec?) {
        log(Util.d("") + nextDataSpec?.uri)
        if (firstFrameTime == -1L) {
            cacheHit = 1
            val uri = requestDataSpec.uri
            log(Util.d("") + uri)
        }
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
        log(Util.d("") + "${loadEventInfo.uri}" + Util.d("") + "${loadEventInfo.dataSpec.uri}")
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
        log(Util.d("") + "${loadEventInfo.uri}" + Util.d("") + "${loadEventInfo.dataSpec.uri}")
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        log(Util.d("") + "${loadEventInfo.uri}" + Util.d("") + "${loadEventInfo.dataSpec.uri}")
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
        log(Util.d("") + "${loadEventInfo.uri}" + Util.d("") + "${loadEventInfo.dataSpec.uri}")
    }

    override fun onMediaItemTransition(
        eventTime: AnalyticsListener.EventTime,
        mediaItem: MediaItem?,
        reason: Int
    ) {
        super.onMediaItemTransition(eventTime, mediaItem, reason)
        // A null item or missing URI turns into the text "null" here, not a null reference.
        videoUrl = mediaItem?.localConfiguration?.uri.toString()
        log(Util.d("") + "${videoUrl}" + Util.d("") + reason)
        // A repeat transition is treated as the end of the video, so looped plays add no more
        // buffering or suppression counts.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            videoEnded = true
        }
    }

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason)
        this.playWhenReady = playWhenReady
        log(Util.d("") + "${(this@GlPlayerAnalyticsListener).hashCode()}" + Util.d("") + "${videoUrl}" + Util.d("") + "${playWhenReady}" + Util.d("") + "${reason}")
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        super.onPlaybackStateChanged(eventTime, state)
        playbackState = state
        log(Util.d("") + "${videoUrl}" + Util.d("") + "${(this@GlPlayerAnalyticsListener).hashCode()}" + Util.d("") + "${state}")
        // After the end, state changes only log until startPlayer resets videoEnded.
        if (videoEnded) {
            log(Util.d(""))
        } else {
            when (state) {
                // Idle is one of the two points where the current video's metrics are flushed. The
                // other is startPlayer.
                Player.STATE_IDLE -> {
                    tryCalculateTransferSpeed(videoUrl)
                    tryPostAnalyticsLog()
                }
                Player.STATE_BUFFERING -> {
                    playbackBufferCount++
                    if (firstBufferTimeMs == 0L) {
                        firstBufferTimeMs = eventTime.realtimeMs
                    }
                    lastBufferTimeMs = eventTime.realtimeMs
                }
                Player.STATE_READY -> {
                    // Recorded once per video, since only the reset sets it back to 0.
                    if (playbackReadyTime == 0L) {
                        playbackReadyTime = eventTime.realtimeMs - playerStartTime
                    }
                    // Duration of the stall that just ended, measured from the latest buffering
                    // entry. For example, buffering at 5000 ms and ready at 5600 ms add 600 ms to
                    // playbackBufferTime.
                    val bufferTime = eventTime.realtimeMs - lastBufferTimeMs
                    playbackBufferTime += bufferTime
                    log(Util.d("") + "${playbackBufferTime}" + Util.d("") + "${bufferTime}")
                    // The first measured stall is also kept on its own as firstFrameBufferTime.
                    if (firstFrameBufferTime == 0L) {
                        firstFrameBufferTime = bufferTime
                    }
                }
                Player.STATE_ENDED -> {
                    videoEnded = true
                }
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackSuppressionReason: Int
    ) {
        super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason)
        // Suppression changes count only while the video has not ended.
        if (!videoEnded) {
            playbackSuppressionCount++
            log(Util.d("") + "${eventTime}" + Util.d("") + "${playbackSuppressionReason}")
        }
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        super.onPlayerError(eventTime, error)
        // Each error is counted for the metrics and also reported at once with full details.
        playbackErrorCount++
        val url = getMediaItem(eventTime).localConfiguration?.uri.toString()
        log(Util.d("") + "${url}" + Util.d("") + "${error.message}")
        logPlayerError(eventTime, error)
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
        log(Util.d("") + "${oldPosition.positionMs}" + Util.d("") + "${newPosition.positionMs}" + Util.d("") + "${reason}")
    }

    override fun onRenderedFirstFrame(
        eventTime: AnalyticsListener.EventTime,
        output: Any,
        renderTimeMs: Long
    ) {
        super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
        // Only the first rendered frame per video sets the launch time, measured from
        // playerStartTime.
        if (firstFrameTime == -1L) {
            firstFrameTime = eventTime.realtimeMs - playerStartTime
        }
        val url = getMediaItem(eventTime).localConfiguration?.uri.toString()
        log(Util.d("") + "${url}" + Util.d("") + "${output}" + Util.d("") + "${renderTimeMs}")
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        log(Util.d("") + "${source.uri}" + Util.d("") + "${dataSpec.uri}" + Util.d("") + "${isNetwork}")
        val url = dataSpec.uri.toString()
        // The speed is computed only for the current video's URL. The map entries are removed
        // either way, so stale start or last times cannot feed a later calculation.
        if (videoUrl == url) {
            tryCalculateTransferSpeed(url)
        }
        startTransferTimeMap.remove(url)
        lastTransferTimeMap.remove(url)
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // Only the first network transfer after a reset records the initialization time.
        if (networkInitializedTime == 0L && isNetwork) {
            networkInitializedTime = clock.elapsedRealtime()
        }
        log(Util.d("") + "${source.uri}" + Util.d("") + "${dataSpec.uri}" + Util.d("") + "${isNetwork}")
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // Set once per video. For example, initialization at 1000 ms and the first network start
        // at 1180 ms give a delay of 180 ms.
        if (networkInitializedTime != 0L && networkDelay == 0L && isNetwork) {
            networkDelay = clock.elapsedRealtime() - networkInitializedTime
        }
        log(Util.d("") + "${dataSpec.uri}" + Util.d("") + "${networkDelay}" + Util.d("") + "${isNetwork}")
        val url = dataSpec.uri.toString()
        startTransferTimeMap[url] = clock.elapsedRealtime()
        // The byte counter restarts at every transfer start, whatever its URI.
        totalBytesTransferred = 0
        log(Util.d("") + "${startTransferTimeMap[url]}")
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
        log(Util.d("") + "${decoderName}" + Util.d("") + "${initializedTimestampMs}" + Util.d("") + "${initializationDurationMs}")
    }

    /**
     * The order matters: the previous video's speed and metrics are flushed before the reset
     * clears them, and only then are the new video and start time set.
     */
    fun startPlayer(videoCache: VideoCache) {
        tryCalculateTransferSpeed(videoUrl)
        tryPostAnalyticsLog()
        resetAnalyticsMetrics()
        currentVideo = videoCache
        playerStartTime = clock.elapsedRealtime()
        log(Util.d("") + "${this.hashCode()}" + Util.d("") + "${playerStartTime}")
    }
}
