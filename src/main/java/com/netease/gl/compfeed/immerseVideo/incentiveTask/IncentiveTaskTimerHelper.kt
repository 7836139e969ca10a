package com.netease.gl.compfeed.immerseVideo.incentiveTask

import java.util.concurrent.ConcurrentHashMap

/**
 * Counts how long each feed has been watched for a square's incentive tasks, so that one feed only
 * counts up to its share of play time: an image feed 3 seconds an image, a video what the square allows.
 */
object IncentiveTaskTimerHelper {

    enum class TaskName { Timing, Circling }

    private const val IMAGE_PLAY_TIME_MS = 3 * 1000L

    /** squareId -> play time one video feed may count, in ms */
    private val maxPlayTime = ConcurrentHashMap<String, Long>()

    /** feedId -> squareId + task -> counted ms */
    private val feedPlayTime = ConcurrentHashMap<String, ConcurrentHashMap<String, Long>>()

    /** Keeps the square's per-feed play time and returns it; a square with none set counts without a cap. */
    fun updateMaxPlayTime(squareId: String, staticConfig: String?): Long {
        return maxPlayTime.getOrPut(squareId) { Long.MAX_VALUE }
    }

    @JvmOverloads
    fun addFeedPlayTime(feedId: String?, squareId: String?, taskName: TaskName, timeMs: Long, mediaCount: Int = 0) {
        if (feedId == null || squareId == null || timeMs <= 0) {
            return
        }
        val played = feedPlayTime.getOrPut(feedId) { ConcurrentHashMap() }
        val key = squareId + "_" + taskName.name
        played[key] = ((played[key] ?: 0L) + timeMs).coerceAtMost(maxPlayTime(squareId, mediaCount))
    }

    /** The time the feed may still count for the square; each task of the square counts the same watch. */
    @JvmOverloads
    fun getFeedRemainPlayTime(feedId: String?, squareId: String?, mediaCount: Int = 0): Long {
        if (feedId == null || squareId == null) {
            return 0L
        }
        val played = feedPlayTime[feedId]?.filterKeys { it.startsWith(squareId + "_") }?.values?.maxOrNull() ?: 0L
        val max = maxPlayTime(squareId, mediaCount)
        return if (max == Long.MAX_VALUE) max else (max - played).coerceAtLeast(0L)
    }

    /** A feed watched to its end starts counting again when it is replayed. */
    fun setFeedFinishWatch(feedId: String?) {
        if (feedId != null) {
            feedPlayTime.remove(feedId)
        }
    }

    private fun maxPlayTime(squareId: String, mediaCount: Int): Long {
        return if (mediaCount > 0) mediaCount * IMAGE_PLAY_TIME_MS else maxPlayTime[squareId] ?: Long.MAX_VALUE
    }
}
