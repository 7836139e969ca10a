/*
 * Decides whether a video starts muted. The user's explicit setting is checked first and wins
 * outright; otherwise a config that cannot be parsed as Loaded gives a disabled result, and the
 * experiment group from the change source picks the outcome. decide reads that group once, while
 * decideAsync turns each emitted group into a result. The entrance matcher supplies the entrance
 * recorded in results and, for ENTRANCE_SET groups, restricts which entrances are enabled. Every
 * result goes through createResult, so any field a branch does not set takes its default.
 */
package com.netease.gl.compfeed.videomute

import io.reactivex.Observable
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceconfig.abtest.ABTestType

internal class DefaultVideoMuteStrategy internal constructor(
    private val configProvider: VideoMuteConfigProvider = AppConfigSource(),
    private val experimentProvider: VideoMuteChangeSource = VideoMuteAbTestSource(),
    private val configParser: VideoMuteConfigParser = VideoMuteConfigParser(),
    private val entranceMatcher: EntranceMatcher = EntranceMatcher(),
) : VideoMuteStrategy {

    /**
     * Returns null only when the setting is UNSET, the config loaded and the experiment uid is
     * null, so callers get no decision rather than a disabled one.
     */
    override fun decide(input: VideoMuteStrategyInput): VideoMuteStrategyResult? {
        // Any parse result other than Loaded leaves config null.
        val config = (configParser.parse(configProvider.config) as? VideoMuteConfigResult.Loaded)?.config
        // The setting check runs before the null-config check, so MUTED or UNMUTED still applies
        // when no config loaded.
        val settingResult = applyUserSetting(input, config)
        if (settingResult != null) {
            return settingResult
        }
        if (config == null) {
            return createResult(enabled = false)
        }

        val experiment = experimentProvider.uid ?: return null
        return resolveExperiment(experiment, config, input.videoParamLog)
    }

    /**
     * defer repeats config parsing and the setting check on every subscription, on the io
     * scheduler, so each subscriber sees current values.
     */
    override fun decideAsync(input: VideoMuteStrategyInput): Observable<VideoMuteStrategyResult> {
        return Observable.defer<VideoMuteStrategyResult> {
            val config = (configParser.parse(configProvider.config) as? VideoMuteConfigResult.Loaded)?.config
            val settingResult = applyUserSetting(input, config)
            if (settingResult != null) {
                return@defer Observable.just(settingResult)
            }
            if (config == null) {
                return@defer Observable.just(createResult(enabled = false))
            }

            // Each emitted experiment value yields one result; an error in the stream is logged
            // and replaced by one disabled result, after which the stream completes.
            experimentProvider.observeSetting()
                .map { experiment ->
                    resolveExperiment(experiment, config, input.videoParamLog)
                }
                .onErrorReturn { error ->
                    Logger.error(TAG, "get video mute experiment failed", error)
                    createResult(enabled = false)
                }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Returns null for UNSET so the experiment decides; MUTED and UNMUTED both give an applicable
     * result with USER_SETTING as source and differ only in enabled.
     */
    private fun applyUserSetting(
        input: VideoMuteStrategyInput,
        config: VideoMuteConfig?,
    ): VideoMuteStrategyResult? {
        if (input.userSetting == VideoMuteUserSetting.UNSET) return null
        // The entrance only feeds the snapshot; without config the snapshot keeps its
        // videoParamLog fields but has null key and value.
        val entrance = config?.let { entranceMatcher.match(it, input.videoParamLog) }
        return when (input.userSetting) {
            VideoMuteUserSetting.MUTED -> createResult(
                enabled = true,
                applicable = true,
                userSetting = input.userSetting,
                decisionSource = VideoMuteDecisionSource.USER_SETTING,
                entranceSnapshot = buildEntranceSnapshot(entrance, input.videoParamLog),
            )
            VideoMuteUserSetting.UNMUTED -> createResult(
                enabled = false,
                applicable = true,
                userSetting = input.userSetting,
                decisionSource = VideoMuteDecisionSource.USER_SETTING,
                entranceSnapshot = buildEntranceSnapshot(entrance, input.videoParamLog),
            )
            else -> null
        }
    }

    /**
     * ALL enables for every video and records whatever entrance matches, ENTRANCE_SET enables only
     * when an entrance among the group's entrances matches, and OFF or UNKNOWN disable.
     */
    private fun resolveExperiment(
        experiment: String?,
        config: VideoMuteConfig,
        videoParamLog: VideoParamLog?,
    ): VideoMuteStrategyResult {
        // The raw null or blank value is still stored as experimentGroup.
        if (experiment.isNullOrBlank()) {
            return createResult(enabled = false, experimentGroup = experiment)
        }

        val group = VideoMuteExperimentGroup.fromValue(experiment)
        return when (group.mode) {
            VideoMuteExperimentGroup.Mode.ALL -> {
                val entrance = entranceMatcher.match(config, videoParamLog)
                createResult(
                    enabled = true,
                    applicable = true,
                    matchedEntranceValue = VideoMuteExperimentGroup.normalizeEntrance(entrance?.value)
                        .takeIf { it.isNotEmpty() },
                    experimentGroup = group.value,
                    decisionSource = VideoMuteDecisionSource.EXPERIMENT,
                    entranceSnapshot = buildEntranceSnapshot(entrance, videoParamLog),
                )
            }
            VideoMuteExperimentGroup.Mode.ENTRANCE_SET -> {
                val entrance = entranceMatcher.match(config, videoParamLog, group.entrances)
                if (entrance != null) {
                    createResult(
                        enabled = true,
                        applicable = true,
                        matchedEntranceValue = VideoMuteExperimentGroup.normalizeEntrance(entrance.value),
                        experimentGroup = group.value,
                        decisionSource = VideoMuteDecisionSource.EXPERIMENT,
                        entranceSnapshot = buildEntranceSnapshot(entrance, videoParamLog),
                    )
                } else {
                    logEntranceMismatch(group.value, videoParamLog)
                    createResult(enabled = false, experimentGroup = group.value)
                }
            }
            VideoMuteExperimentGroup.Mode.OFF, VideoMuteExperimentGroup.Mode.UNKNOWN -> {
                createResult(enabled = false, experimentGroup = group.value)
            }
        }
    }

    private fun logEntranceMismatch(
        experiment: String?,
        videoParamLog: VideoParamLog?,
    ) {
        Logger.debug(
            TAG,
            "video mute entrance not matched: group=$experiment, situation=${videoParamLog?.situation}, " +
                "first=${videoParamLog?.firstVideoEntrance}, second=${videoParamLog?.secondVideoEntrance}",
        )
    }

    /**
     * Defaults describe a non-applicable result with source NONE, setting UNSET and no entrance,
     * group or snapshot; callers pass only what they know.
     */
    private fun createResult(
        enabled: Boolean,
        applicable: Boolean = false,
        matchedEntranceValue: String? = null,
        experimentGroup: String? = null,
        userSetting: VideoMuteUserSetting = VideoMuteUserSetting.UNSET,
        decisionSource: VideoMuteDecisionSource = VideoMuteDecisionSource.NONE,
        entranceSnapshot: VideoMuteEntranceSnapshot? = null,
    ): VideoMuteStrategyResult {
        return VideoMuteStrategyResult(
            enabled = enabled,
            applicable = applicable,
            matchedEntranceValue = matchedEntranceValue,
            experimentGroup = experimentGroup,
            userSetting = userSetting,
            decisionSource = decisionSource,
            entranceSnapshot = entranceSnapshot,
        )
    }

    /**
     * Either argument may be null, which leaves the matching snapshot fields null.
     */
    private fun buildEntranceSnapshot(
        entrance: VideoMuteEntrance?,
        videoParamLog: VideoParamLog?,
    ): VideoMuteEntranceSnapshot {
        return VideoMuteEntranceSnapshot(
            matchedEntranceKey = entrance?.key,
            matchedEntranceValue = entrance?.value,
            situation = videoParamLog?.situation,
            firstVideoEntrance = videoParamLog?.firstVideoEntrance,
            secondVideoEntrance = videoParamLog?.secondVideoEntrance,
            dataSource = videoParamLog?.dataSource,
        )
    }

    /**
     * Reads the current uid synchronously and ignores both the user setting and the config: true
     * only for ALL and ENTRANCE_SET.
     */
    override fun isExperimentEnabled(): Boolean {
        return when (VideoMuteExperimentGroup.fromValue(experimentProvider.uid).mode) {
            VideoMuteExperimentGroup.Mode.ALL,
            VideoMuteExperimentGroup.Mode.ENTRANCE_SET -> true
            VideoMuteExperimentGroup.Mode.OFF,
            VideoMuteExperimentGroup.Mode.UNKNOWN -> false
        }
    }

    /**
     * Logs each emitted group; on failure it logs once, then emits the default of
     * ABTestType.VIDEO_FIRST_VIDEO_MUTE and completes.
     */
    fun preloadExperiment(): Observable<String> = experimentProvider.observeSetting()
        .doOnNext { logPreloadGroup(it) }
        .doOnError { logPreloadFailure(it) }
        .onErrorReturnItem(ABTestType.VIDEO_FIRST_VIDEO_MUTE.default)

    private fun logPreloadGroup(group: String?) {
        Logger.debug(TAG, "preload video mute experiment group=$group")
    }

    private fun logPreloadFailure(throwable: Throwable) {
        Logger.error(TAG, "preload video mute experiment failed", throwable)
    }

    companion object {
        private const val TAG = "VideoMute"

        @Volatile
        private var instance: DefaultVideoMuteStrategy? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second null check
         * inside synchronized stops two threads from each creating one.
         */
        internal fun getInstance(): DefaultVideoMuteStrategy {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: DefaultVideoMuteStrategy().also { instance = it }
            }
        }

        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun getSharedInstance(): DefaultVideoMuteStrategy = getInstance()
    }
}
