package com.netease.gl.compfeed.videomute

/** The entrance a mute decision matched, with the video params it was matched against, for reporting. */
data class VideoMuteEntranceSnapshot(
    val matchedEntranceKey: String? = null,
    val matchedEntranceValue: String? = null,
    val situation: String? = null,
    val firstVideoEntrance: String? = null,
    val secondVideoEntrance: String? = null,
    val dataSource: String? = null
) {
    /** The matched param's name, reported as entrance_type. */
    val entranceType: String? get() = matchedEntranceKey

    /** The matched value, reported as entrance_value. */
    val entranceValue: String? get() = matchedEntranceValue
}
