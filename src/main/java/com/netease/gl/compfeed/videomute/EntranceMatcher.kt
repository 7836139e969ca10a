package com.netease.gl.compfeed.videomute

import com.netease.gl.compfeed.utils.VideoParamLog

/** Finds the first configured entrance whose param has the expected value in the video's params. */
class EntranceMatcher {

    /**
     * @param allowedValues when given, only entrances whose normalized value is in it count.
     */
    fun match(
        config: VideoMuteConfig,
        videoParamLog: VideoParamLog?,
        allowedValues: Set<String>? = null
    ): VideoMuteEntrance? {
        videoParamLog ?: return null
        return config.entrances.firstOrNull { entrance ->
            val normalized = VideoMuteExperimentGroup.normalizeEntrance(entrance.value)
            (allowedValues == null || normalized in allowedValues) &&
                VideoMuteExperimentGroup.normalizeEntrance(paramOf(entrance.key, videoParamLog)) == normalized
        }
    }

    private fun paramOf(key: String, log: VideoParamLog): String? = when (key) {
        KEY_SITUATION -> log.situation
        KEY_FIRST_VIDEO_ENTRANCE -> log.firstVideoEntrance
        KEY_SECOND_VIDEO_ENTRANCE -> log.secondVideoEntrance
        KEY_DATA_SOURCE -> log.dataSource
        else -> null
    }

    companion object {
        const val KEY_SITUATION = "situation"
        const val KEY_FIRST_VIDEO_ENTRANCE = "first_video_entrance"
        const val KEY_SECOND_VIDEO_ENTRANCE = "second_video_entrance"
        const val KEY_DATA_SOURCE = "data_source"
    }
}
