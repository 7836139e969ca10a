/*
 * Reads video-feature switches and values from remote app config entities via
 * Sdks.serviceConfigSdk, and caches each looked-up entity or item in a private field of this
 * singleton so that later calls skip the lookup. It also keeps per-user display timestamps and
 * counters in Sdks.serviceCacheSdk.commonConfig. The entity from getDiscoveryConfig is the parent
 * of the mission switch, its beep, voice and vibrate sub-switches, the task-center and web-view
 * URLs and the tip time. The red-dot and milestone methods each pair a check with a mark call, and
 * the mark call writes under a key suffixed with the current uid.
 */
package com.netease.gl.compfeed.discovery.helper

import mathutil.FloatMath
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.utils.IDiscoverVideoConfigHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.Calendar

object DiscoverVideoConfigHelper: IDiscoverVideoConfigHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val VIDEO_AWARD_TASK_VOICE = "video_award_task_voice"
    private const val VIDEO_MISSION_SWITCH = "video_mission_switch"
    private const val VIDEO_INCENTIVE_TASK_CENTER_URL = "video_incentive_task_center_url"
    private const val VIDEO_TASK_TIP_CIRCLE_TIME = "video_task_tips_circle_time"
    private const val VIDEO_TASK_VOICE = "video_task_voice"
    private const val VIDEO_TASK_SHOCK = "video_task_shock"
    private const val VIDEO_TASK_WEBVIEW = ""
    private const val DEFAULT_TASK_TIP_CIRCLE_TIME = 2
    private const val VIDEO_ENTRANCE_RED_DOTS_SHOW_KEY = "video_entrance_red_dots_show_key_"
    private const val VIDEO_MILESTONE_SHOW_TIPS_KEY = "show_milestone_tips_key_"
    /**
     * Nothing in this object clears these cached entities, so once one is set it is reused for the
     * rest of the process.
     */
    private var videoMissionConfig: AppConfigEntity? = null
    private var videoIncentiveTaskCenter: AppConfigEntity? = null
    private var videoAwardTaskVoice: AppConfigEntity? = null
    private var videoTaskVoiceConfig: AppConfigEntity? = null
    private var videoTaskShockConfig: AppConfigEntity? = null
    private var videoTaskTipConfig: AppConfigEntity? = null
    private var videoWebviewConfig: AppConfigEntity? = null
    private var videoDiscoveryConfig: AppConfigEntity? = null
    /**
     * A value of -1 means the guide frequency has not been read yet. Any value of 0 or more is
     * treated as cached.
     */
    private var videoEntranceGuideValue: Int = -1
    /**
     * Set only by isShowVideoTabRedDot and reset only by markShowVideoTaskEntranceRedDot.
     */
    private var showVideoTaskEntranceRedDot: Boolean = false

    /** 获取 视频任务 开关：默认关闭 */
    fun isVideoMissionOpen(): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32428, arrayOf(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Minor mode forces the switch off before any config is read. Only this method checks it;
        // the sub-switches do not.
        if (MinorHelper.isMinorMode()) {
            return false
        }
        val configEntity = getDiscoveryConfig()
        val result = if (configEntity == null || configEntity.value == Util.d("")) {
            false
        } else {
            // If the named item is missing, the early return leaves videoMissionConfig null, so
            // the next call searches the item list again.
            if (videoMissionConfig == null) {
                videoMissionConfig = configEntity.itemList?.firstOrNull {
                    it?.name == Util.d("")
                } ?: return false
            }
            videoMissionConfig?.value == Util.d("")
        }
        return result
    }

    /** 领奖提醒开关 默认关闭 */
    override fun isVideoMilestoneTaskBeepOpen(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32432, arrayOf(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The sub-switch requires the mission item to match before its own item is looked up. The
        // mission item is then cached with the same early-return rule as in isVideoMissionOpen.
        val result1 = if (videoAwardTaskVoice == null) {
            val configEntity = getDiscoveryConfig()
            val result2 = if (configEntity == null || configEntity.value == Util.d("")) {
                false
            } else {
                if (videoMissionConfig == null) {
                    videoMissionConfig = configEntity.itemList?.firstOrNull {
                        it?.name == Util.d("")
                    } ?: return false
                }
                val result3 = if (videoMissionConfig?.value != Util.d("")) {
                    false
                } else {
                    videoAwardTaskVoice = configEntity.itemList?.firstOrNull {
                        it?.name == Util.d("")
                    } ?: return false
                    videoAwardTaskVoice?.value == Util.d("")
                }
                result3
            }
            result2
        } else {
            // Once videoAwardTaskVoice is cached, later calls read only its value and no longer
            // consult the discovery entity or the mission switch.
            videoAwardTaskVoice?.value == Util.d("")
        }
        return result1
    }

    fun getWebViewTransparentUrl(): String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32435, arrayOf(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // A missing item leaves the field null, so the list is searched again on every call until
        // an item is found.
        if (videoWebviewConfig == null) {
            val configEntity = getDiscoveryConfig()
            videoWebviewConfig = configEntity?.itemList?.firstOrNull {
                it?.name == Util.d("")
            }
        }
        return videoWebviewConfig?.value
    }

    override fun getIncentiveTaskCenterUrl(squareId: String?, from: String?): String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(squareId, from), this, changeQuickRedirect, false, 32436, arrayOf(String::class.java, String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        if (videoIncentiveTaskCenter == null) {
            val configEntity = getDiscoveryConfig()
            videoIncentiveTaskCenter = configEntity?.itemList?.firstOrNull {
                it?.name == Util.d("")
            }
        }
        // With no cached item the method returns null. Otherwise two placeholder markers in the
        // URL are replaced by squareId and from, each becoming empty when null.
        var url = videoIncentiveTaskCenter?.value ?: return null
        url = url.replace(Util.d(""), squareId ?: "")
        url = url.replace(Util.d(""), from ?: "")
        return url
    }

    /** 任务提示音开关 默认关闭 */
    override fun isVideoTaskBeepOpen(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32431, arrayOf(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Follows the same gating and caching as isVideoMilestoneTaskBeepOpen, but with its own
        // item in videoTaskVoiceConfig.
        val result1 = if (videoTaskVoiceConfig == null) {
            val configEntity = getDiscoveryConfig()
            val result2 = if (configEntity == null || configEntity.value == Util.d("")) {
                false
            } else {
                if (videoMissionConfig == null) {
                    videoMissionConfig = configEntity.itemList?.firstOrNull {
                        it?.name == Util.d("")
                    } ?: return false
                }
                val result3 = if (videoMissionConfig?.value != Util.d("")) {
                    false
                } else {
                    videoTaskVoiceConfig = configEntity.itemList?.firstOrNull {
                        it?.name == Util.d("")
                    } ?: return false
                    videoTaskVoiceConfig?.value == Util.d("")
                }
                result3
            }
            result2
        } else {
            videoTaskVoiceConfig?.value == Util.d("")
        }
        return result1
    }

    /** 任务震动开关 默认关闭 */
    override fun isVideoTaskVibrateOpen(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32430, arrayOf(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Follows the same gating and caching as isVideoMilestoneTaskBeepOpen, but with its own
        // item in videoTaskShockConfig.
        val result1 = if (videoTaskShockConfig == null) {
            val configEntity = getDiscoveryConfig()
            val result2 = if (configEntity == null || configEntity.value == Util.d("")) {
                false
            } else {
                if (videoMissionConfig == null) {
                    videoMissionConfig = configEntity.itemList?.firstOrNull {
                        it?.name == Util.d("")
                    } ?: return false
                }
                val result3 = if (videoMissionConfig?.value != Util.d("")) {
                    false
                } else {
                    videoTaskShockConfig = configEntity.itemList?.firstOrNull {
                        it?.name == Util.d("")
                    } ?: return false
                    videoTaskShockConfig?.value == Util.d("")
                }
                result3
            }
            result2
        } else {
            videoTaskShockConfig?.value == Util.d("")
        }
        return result1
    }

    fun getVideoCircleTipTime(squareId: String?): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 32429, arrayOf(String::class.java), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // The catch covers toInt on a non-numeric value. A value of "abc" would throw here and
        // yield DEFAULT_TASK_TIP_CIRCLE_TIME, which is 2.
        try {
            if (videoTaskTipConfig == null) {
                val configEntity = getDiscoveryConfig()
                if (configEntity == null || configEntity.value == Util.d("")) {
                    return DEFAULT_TASK_TIP_CIRCLE_TIME
                }
                videoTaskTipConfig = configEntity.itemList?.firstOrNull {
                    it?.name == Util.d("")
                }
            }
            // Searches the cached item's nested itemList for an entry whose content equals
            // squareId. For example, an entry with content "s1" and value "5" gives 5 for squareId
            // "s1", while any other squareId gives 2.
            return videoTaskTipConfig?.itemList?.firstOrNull {
                it?.content == squareId
            }?.value?.toInt() ?: DEFAULT_TASK_TIP_CIRCLE_TIME
        } catch (t: Throwable) {
            t.printStackTrace()
            return DEFAULT_TASK_TIP_CIRCLE_TIME
        }
    }

    /**
     * Returns the result of the last isShowVideoTabRedDot call without re-evaluating it.
     */
    fun isShowVideoTaskEntranceRedDot() = showVideoTaskEntranceRedDot

    /**视频公共红点开关*/
    fun isShowVideoTabRedDot(): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32439, arrayOf(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        var result = false
        run loop@ {
            // The run block's early returns leave result false. Logged-out users, users outside
            // the A/B test and users who fail the filter below never see the dot.
            if (!RepoHelper.isLogined()) {
                return@loop
            }
            if (Sdks.serviceConfigSdk.abtestHelper().isMatchVideoPublicRedDots()) {
                val items = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 223)?.value?.split(Util.d(""))
                // Splitting a non-null string in Kotlin always yields at least one element. So
                // whenever entity 223 has a value, the user-info repo must exist and isBdUser must
                // return true.
                if (items != null && items.isNotEmpty()) {
                    val infoRepo = RepoHelper.getUInfoRepo() ?: return@loop
                    val isBdUser = infoRepo.isBdUser(items)
                    if (isBdUser != true) {
                        return@loop
                    }
                }

                val funConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 209)
                // The value is a count in days. The comparison below multiplies it by 24 × 60 × 60
                // × 1000. A missing, non-numeric or non-positive value disables the dot.
                val hour = funConfig?.value?.toIntOrNull() ?: 0
                if (hour <= 0) {
                    return@loop
                }
                val pair = Util.d("") + RepoHelper.getUid()
                val lastShowTime = Sdks.serviceCacheSdk.commonConfig.getLongBlock(pair, -1L) ?: -1L
                // For example, a value of 3 gives a threshold of 259,200,000 ms. If the dot has
                // never been marked, lastShowTime is -1, so the elapsed time always exceeds the
                // threshold.
                result = System.currentTimeMillis() - lastShowTime > hour * 24L * 60 * 60 * 1000
            }

        }
        // Stored so that isShowVideoTaskEntranceRedDot can return the same answer without
        // repeating the checks.
        showVideoTaskEntranceRedDot = result
        return result
    }

    fun markShowVideoTabRedDot() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32440, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Uses the same uid-suffixed key that isShowVideoTabRedDot reads. Storing the current time
        // restarts the waiting window.
        val pair = Util.d("") + RepoHelper.getUid()
        Sdks.serviceCacheSdk.commonConfig.put(pair, System.currentTimeMillis())
    }

    fun markShowVideoTaskEntranceRedDot() {
        // Only clears the in-memory flag. The stored timestamp is untouched, so the next
        // isShowVideoTabRedDot call may set the flag again.
        showVideoTaskEntranceRedDot = false
    }

    fun getTodayMilestoneTipsShowCount(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32438, arrayOf(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        val key = Util.d("") + RepoHelper.getUid()
        // Field 6 is Calendar.DAY_OF_YEAR, so a stored count is valid only on the same
        // day-of-year.
        val todayIndex = Calendar.getInstance().get(6)
        val spParams =
            Sdks.serviceCacheSdk.commonConfig.getStringBlock(key, "")?.split(Util.d(""))
        // A stored entry must split into exactly a day and a count. A missing or malformed entry,
        // a different day, or a non-numeric count all give 0.
        if (spParams == null || spParams.size != 2) {
            return 0
        }
        val spDay = spParams[0].toIntOrNull()
        if (spDay != todayIndex) {
            return 0
        }
        val showCount = spParams[1].toIntOrNull()
        return showCount ?: 0
    }

    fun markShowMilestoneTips() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32437, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val key = Util.d("") + RepoHelper.getUid()
        val todayIndex = Calendar.getInstance().get(6)
        // The current count is read before the write. On a new day the read returns 0, so the
        // stored entry restarts at today's index with a count of 1. For example, day 45 with a
        // count of 2 becomes "45|3".
        val currentShowCount = getTodayMilestoneTipsShowCount()
        Sdks.serviceCacheSdk.commonConfig.put(key, "$todayIndex|${currentShowCount + 1}")
    }

    private fun getDiscoveryConfig(): AppConfigEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32433, arrayOf(), AppConfigEntity::class.java)
        if (result.isSupported) {
            return result.result as AppConfigEntity?
        }
        // A null lookup result is assigned but stays null, so the config manager is queried again
        // on the next call until entity 180 exists.
        return videoDiscoveryConfig
            ?: Sdks.serviceConfigSdk.configManager().getConfigEntity(
                AppProfile.getContext(), 180
            ).also { videoDiscoveryConfig = it }
    }

    /** 视频引导频率控制 */
    fun getVideoEntranceGuideFrequency(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32425, arrayOf(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        val configEntity = getDiscoveryConfig()
        // The discovery entity acts as a gate. When it is missing, or its value equals the marker,
        // the result is 0 and the guide entity is not read or cached.
        return if (configEntity == null || configEntity.value == Util.d("")) {
            0
        } else if (videoEntranceGuideValue >= 0) {
            videoEntranceGuideValue
        } else {
            val value = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 189)?.value
            // 配置为空时不缓存
            if (!value.isNullOrBlank()) {
                // A blank value is not cached and is re-read on later calls. A non-numeric value
                // is cached as 0. A negative number is returned but fails the >= 0 check, so it is
                // fetched again next time.
                videoEntranceGuideValue = try {
                    value.toInt()
                } catch (exp: Exception) {
                    0
                }
            }
            videoEntranceGuideValue
        }
    }

    private var fullScreenAdjustConfig: AppConfigEntity? = null

    private fun getFullScreenAdjustConfig(): AppConfigEntity? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32427, arrayOf(), AppConfigEntity::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as AppConfigEntity?
        }
        return fullScreenAdjustConfig
            ?: Sdks.serviceConfigSdk.configManager().getConfigEntity(
                AppProfile.getContext(), 188
            ).also { fullScreenAdjustConfig = it }
    }

    /**
     * A first element of -1 marks the pair as not yet computed.
     */
    private var fullscreenAdjustPair: Pair<Int, Float> = Pair(-1, -1F)
    fun getVideoFullscreenAdjustMode(): Pair<Int, Float> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32426, arrayOf(), Pair::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Pair<Int, Float>
        }
        // When the cached A/B match fails, (0, 0f) is returned without being stored, so a later
        // match still computes the real pair.
        if (!Sdks.serviceConfigSdk.abtestV2().isMatchByCache(true, null, ABTestType.VIDEO_ASPECT_RATIO_ADAPT, Util.d(""), Util.d(""))) {
            return Pair(0, 0f)
        }
        // The cached pair is reused only when its mode is non-negative. A negative mode read from
        // config is recomputed on each call.
        if (fullscreenAdjustPair.first >= 0) {
            return fullscreenAdjustPair
        }
        // The mode defaults to 0 when the value is missing or non-numeric. The threshold defaults
        // to 0.1 and is passed to FloatMath.coerceAtMost with 0.5. A missing entity stores (0,
        // 0f), which then counts as cached.
        getFullScreenAdjustConfig()?.also {
            fullscreenAdjustPair = try {
                val identifyMode = it.value?.toIntOrNull() ?: 0
                val thresholdRatio = it.content?.toFloatOrNull() ?: 0.1f
                val ratio = FloatMath.coerceAtMost(thresholdRatio, 0.5f)
                Pair(identifyMode, ratio)
            } catch (exp: Exception) {
                Pair(0, 0f)
            }
        } ?: kotlin.run { fullscreenAdjustPair = Pair(0, 0f) }
        return fullscreenAdjustPair
    }

    fun fullscreenBlurEnabledObservable(): Observable<Boolean> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 32424, arrayOf(), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<Boolean>
        }
        // The Observable comes straight from the A/B helper; nothing is cached here.
        return Sdks.serviceConfigSdk.abtestV2().isVideoHorizontalScreenFillingEnabled()
    }

    /** 获取 活动入口 开关：默认关闭 */
    fun isRedPackActivityOpen(squareId: String?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 32434, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // The entity from key 198 is fetched until it is non-null, then reused.
        if (videoRedPackEntry == null) {
            videoRedPackEntry = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 198)
        }
        // Unlike getVideoCircleTipTime, entries are matched by value rather than content. The
        // switch is on only when the matched entry's content equals the marker. With no matching
        // entry, the result is false.
        val predicate = videoRedPackEntry?.itemList?.firstOrNull {
            it?.value == squareId
        } ?: return false
        return predicate.content == Util.d("")
    }

    /**
     * Declared after its first use. As an object property it is initialised before any method
     * runs.
     */
    private var videoRedPackEntry: AppConfigEntity? = null
}
