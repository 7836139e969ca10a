/*
 * Mutable playback statistics; numbers start at zero and the loss rate starts as an empty string.
 */
package app.zennorio.player

class ZennoRioStats {
    var videoFps: Long = 0 //视频的帧率
    var netDelay: Int = 0 //网络传输的延时
    var packetsLostRate: String = "" //丢包率
}
