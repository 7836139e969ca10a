/*
 * Decides when a square-home feed video that keeps playing should jump to full screen, using a
 * per-square AB-configured delay. It also remembers which user and square pairs have already
 * jumped. Callers drive a stay timer held in playStartTimeWhenStay: the first
 * checkAutoPlayToFullScreen call after a reset only starts the timer, and later calls compare the
 * elapsed time with the delay for a first stay or for a stay after scrolling. The parsed AB mode
 * is cached per uid, square and style, and the jump record is held in memory only. The object also
 * reads the AB auto-play mode, sends a tracking event on each jump, and stores a per-user
 * volume-switch string in shared preferences.
 */
package com.netease.gl.compfeed.circle.helper

import android.os.SystemClock
import android.text.TextUtils
import callback.ActionCallback
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

object SquareHomeVideoAutoPlayHelper {

    const val AUTO_PLAY_MUTE = "on_mute"
    const val AUTO_PLAY_AUDIO = "on_nomute"
    const val AUTO_PLAY_NO = "off"
    const val AUTO_PLAY_VOLUME_SWITCH = "square_home_video_auto_play_volume_switch"
    const val PLAY_FINISH_MIN_SECOND = 10
    const val CLOSE = "close"
    const val OPEN = "open"
    const val STYLE_VIDEO_HOME = "video_home"
    const val STYLE_TRADITIONAL = "traditional"
    const val STYLE_DUAL_FLOW = "dual_flow"
    const val AUTO_PLAY_TO_FULL_SCREEN_NO = -1
    const val AUTO_PLAY_TO_FULL_SCREEN_PlAY_FINISH = 0 //整个播放完成自动跳转

    /**
     * First is the elapsedRealtime at which the current stay began, with 0 meaning not started;
     * second tells whether the stay began after a scroll, which picks modeWhenScroll over
     * modeFirst.
     */
    var playStartTimeWhenStay: Pair<Long, Boolean> = Pair(0, false)
    /**
     * Entries are "uid-squareId"; once a pair is present, that pair gets no further auto jump
     * while the process lives.
     */
    var autoToFullScreenRecord: MutableSet<String> = mutableSetOf()
    /**
     * Keyed by "uid-squareId-style"; nothing in this object removes entries, so a changed AB value
     * is only picked up for keys not yet cached.
     */
    var autoFullScreenModeCache: MutableMap<String, VideoAutoFullMode> = mutableMapOf()

    /**
     * 判断视频view是否达到自动跳转条件跳转
     *
     * @param completed true为完全播放完成自动跳转
     */
    fun checkAutoPlayToFullScreen(
        pageId: String?,
        cardInfo: String?,
        abStrategy: String,
        squareId: String?,
        completed: Boolean = false,
        toFullScreen: ActionCallback<Unit>
    ) {
        if (squareId == null) return
        if (hasAutoToFullScreenRecord(RepoHelper.getUid().orEmpty(), squareId)) return

        // A zero start means the timer was reset, so this call only stamps the start time and
        // never jumps; the next call measures from that stamp.
        if (playStartTimeWhenStay.first <= 0) {
            setNowForPlayStartTimeWhenStay()
        } else {
            val autoFullScreenMode = getAutoFullScreenMode(squareId, abStrategy)
            if (autoFullScreenMode.isNoToFullScreen()) return

            val stayTime = SystemClock.elapsedRealtime() - playStartTimeWhenStay.first
            // Example: with modeFirst 5 on a stay that did not follow a scroll, the jump happens
            // on the first non-completed call after more than 5000 ms.
            val needTime = if (!playStartTimeWhenStay.second) autoFullScreenMode.modeFirst else autoFullScreenMode.modeWhenScroll

            LogUtil.d(
                Util.d(""),
                "${Util.d("")}$stayTime${Util.d("")}${playStartTimeWhenStay.first},${playStartTimeWhenStay.second}" +
                    "${Util.d("")}${autoFullScreenMode.modeFirst},${autoFullScreenMode.modeWhenScroll}"
            )

            // The play-finish mode (0) jumps only on a completed call, and only when the stay
            // passed PLAY_FINISH_MIN_SECOND; a clip that finishes after 8 s does not jump.
            if (completed && needTime == AUTO_PLAY_TO_FULL_SCREEN_PlAY_FINISH) {
                if (stayTime > 1000 * PLAY_FINISH_MIN_SECOND) {
                    //完成自动跳转
                    saveAutoToFullScreenRecord(RepoHelper.getUid() ?: "", squareId)
                    toFullScreen.invoke()
                    logEnterFull(
                        pageId = pageId,
                        cardInfo = cardInfo,
                        playDuration = (stayTime / 1000f),
                        abStrategy = autoFullScreenMode.abStrategy,
                        whenScroll = playStartTimeWhenStay.second
                    )
                }
            } else if (!completed && needTime > 0) {
                // needTime is in whole seconds; multiplying by 1000L keeps the product a Long for
                // the comparison with milliseconds.
                if (stayTime > needTime * 1000L) {
                    //完成自动跳转
                    saveAutoToFullScreenRecord(RepoHelper.getUid() ?: "", squareId)
                    toFullScreen.invoke()
                    logEnterFull(
                        pageId = pageId,
                        cardInfo = cardInfo,
                        playDuration = (stayTime / 1000f),
                        abStrategy = autoFullScreenMode.abStrategy,
                        whenScroll = playStartTimeWhenStay.second
                    )
                }
            }
        }
    }

    /**
     * The zero start makes the next check restart timing, and afterScroll decides which delay that
     * new stay uses.
     */
    fun resetPlayStartTimeWhenStay(afterScroll: Boolean = false) {
        playStartTimeWhenStay = Pair(0, afterScroll)
    }

    /**
     * Restarts timing but keeps whether the current stay began after a scroll.
     */
    fun resetValuePlayStartTimeWhenStay() {
        playStartTimeWhenStay = Pair(0, playStartTimeWhenStay.second)
    }

    fun setNowForPlayStartTimeWhenStay() {
        playStartTimeWhenStay = Pair(SystemClock.elapsedRealtime(), playStartTimeWhenStay.second)
    }

    fun hasAutoToFullScreenRecord(uid: String, squareId: String): Boolean {
        return autoToFullScreenRecord.contains("$uid-$squareId")
    }

    fun saveAutoToFullScreenRecord(uid: String, squareId: String) {
        autoToFullScreenRecord.add("$uid-$squareId")
    }

    /**
     * 自动播放
     */
    fun isAbAutoPlay(squareId: String?): Boolean {
        return if (squareId == null) {
            false
        } else {
            // Reads the AB mode twice and returns true when it equals either of two configured
            // mode strings.
            getAutoPlayMode(squareId) == Util.d("") || getAutoPlayMode(squareId) == Util.d("")
        }
    }

    /**
     * ab配置的自动播放模式
     */
    fun getAutoPlayMode(squareId: String?): String {
        return Sdks.serviceConfigSdk.abtestHelper().getSquareHomeVideoAutoPlay(squareId)
    }

    /**
     * 获取自动跳转全屏模式
     */
    fun getAutoFullScreenMode(squareId: String, style: String): VideoAutoFullMode {
        // A null uid is rendered as "null" inside the key.
        val key = "${RepoHelper.getUid()}-$squareId-$style"
        return if (autoFullScreenModeCache.containsKey(key)) {
            autoFullScreenModeCache[key]!!
        } else {
            getAbAutoFullScreenMode(squareId, style).also {
                autoFullScreenModeCache[key] = it
            }
        }
    }

    /**
     * 在ab配置的视频自动跳转全屏模式
     */
    fun getAbAutoFullScreenMode(squareId: String, style: String): VideoAutoFullMode {
        // The raw AB string is split on a configured separator. One part sets only the first-stay
        // delay, two parts set both delays, and three parts apply both only when the third
        // contains style (a substring check). Any other count disables both with -1. abStrategy
        // keeps the raw string for tracking.
        val str = Sdks.serviceConfigSdk.abtestHelper().getSquareHomeVideoAutoPlayIntoFullScreen(squareId).orEmpty()
        val list = str.split(Util.d(""))
        if (list.size == 2) {
            val first = readAutoFullScreenValue(list[0])
            val second = readAutoFullScreenValue(list[1])
            return VideoAutoFullMode(
                modeFirst = first,
                modeWhenScroll = second,
                abStrategy = str
            )
        } else if (list.size == 3) {
            val first = readAutoFullScreenValue(list[0])
            val second = readAutoFullScreenValue(list[1])
            if (!TextUtils.isEmpty(list[2]) && list[2].contains(style)) {
                return VideoAutoFullMode(
                    modeFirst = first,
                    modeWhenScroll = second,
                    abStrategy = str
                )
            } else {
                // Example: a third part listing only "video_home" with style "traditional" gives
                // -1 for both delays.
                return VideoAutoFullMode(modeFirst = -1, modeWhenScroll = -1, abStrategy = str)
            }
        } else if (list.size == 1) {
            val first = readAutoFullScreenValue(list[0])
            return VideoAutoFullMode(modeFirst = first, modeWhenScroll = -1, abStrategy = str)
        } else {
            return VideoAutoFullMode(modeFirst = -1, modeWhenScroll = -1, abStrategy = str)
        }
    }

    /**
     * Two configured keywords map to -1 (no jump) and 0 (play-finish); other text is parsed as
     * whole seconds, and text that does not parse becomes -1.
     */
    private fun readAutoFullScreenValue(param: String): Int {
        return if (param == Util.d("")) {
            -1
        } else if (param == Util.d("")) {
            0
        } else {
            param.toIntOrNull() ?: -1
        }
    }

    fun logEnterFull(
        pageId: String?,
        cardInfo: String?,
        playDuration: Float,
        abStrategy: String?,
        whenScroll: Boolean
    ) {
        // Parameters are the page, the card, the duration in seconds as float text, the raw AB
        // string (empty when null) and a scroll flag written as one of two strings.
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = pageId
        map[Util.d("")] = cardInfo
        map[Util.d("")] = playDuration.toString()
        map[Util.d("")] = abStrategy ?: ""
        map[Util.d("")] = if (whenScroll) Util.d("") else Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun saveAutoPlayVolumeSwitch(open: Boolean) {
        // The key is a fixed prefix plus the uid, so each user has their own stored switch; a null
        // uid ends the key in "null".
        val key = "${Util.d("")}${RepoHelper.getUid()}"
        GlSharePreferencesUtil.putString(AppProfile.getContext(), key, if (open) Util.d("") else Util.d(""))
    }

    fun getAutoPlayVolumeSwitch(): String {
        val key = "${Util.d("")}${RepoHelper.getUid()}"
        // Returns an empty string when nothing was saved for this user.
        return GlSharePreferencesUtil.getString(AppProfile.getContext(), key, "")
    }

}
