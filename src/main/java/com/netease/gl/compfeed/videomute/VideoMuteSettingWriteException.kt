package com.netease.gl.compfeed.videomute

/** Thrown when the user's mute choice could not be stored for the uid. */
class VideoMuteSettingWriteException(val uid: String?) :
    IllegalStateException("video mute setting not saved for uid $uid")
