package com.netease.gl.compfeed.videomute

import com.netease.gl.serviceconfig.abtest.ABTestType

/**
 * The video mute experiment group as its value reads: the experiment's "off" default (or a blank value)
 * turns muting off, "all" mutes every entrance, and a list of entrance values separated by ',' or '|'
 * mutes only those entrances. A null value is UNKNOWN.
 */
class VideoMuteExperimentGroup private constructor(
    val value: String?,
    val mode: Mode,
    val entrances: Set<String>
) {

    enum class Mode {
        ALL,
        ENTRANCE_SET,
        OFF,
        UNKNOWN
    }

    companion object {
        private const val VALUE_ALL = "all"

        @JvmStatic
        fun fromValue(value: String?): VideoMuteExperimentGroup {
            if (value == null) return VideoMuteExperimentGroup(null, Mode.UNKNOWN, emptySet())
            val normalized = normalizeEntrance(value)
            if (normalized.isEmpty() || normalized == normalizeEntrance(ABTestType.TARGET_OFF)) {
                return VideoMuteExperimentGroup(value, Mode.OFF, emptySet())
            }
            if (normalized == VALUE_ALL) {
                return VideoMuteExperimentGroup(value, Mode.ALL, emptySet())
            }
            val entrances = value.split(',', '|')
                .map { normalizeEntrance(it) }
                .filter { it.isNotEmpty() }
                .toSet()
            return if (entrances.isEmpty()) {
                VideoMuteExperimentGroup(value, Mode.UNKNOWN, emptySet())
            } else {
                VideoMuteExperimentGroup(value, Mode.ENTRANCE_SET, entrances)
            }
        }

        /** Trimmed and lower-cased; "" for null. */
        @JvmStatic
        fun normalizeEntrance(value: String?): String = value?.trim()?.lowercase() ?: ""
    }
}
