package com.netease.gl.host.libs.nertc

/**
 * 房间内一个用户的音量信息
 */
class NERtcAudioVolumeInfoProxy {
    var uid: Long = 0
    var volume: Int = 0
}
