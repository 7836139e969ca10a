/*
 * Contract for editing music laid over a video: the video duration, the crop range, the original
 * and music volumes, and the current MusicItem. It also has get/set pairs for a MediaPlayer and a
 * VideoPlayer.
 */
package com.netease.gl.servicemusic

import android.media.MediaPlayer
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.servicemusic.bean.MusicItem

interface IMusicEditor {
    //当前视频的时长 ms
    fun setUp(duration: Int)

    //视频原声的音量
    fun setOriginVolume(volume: Float)

    //音乐截取完成
    fun musicCropChange(startTimeMs: Int, endTimeMs: Int)

    //音乐的播放时长
    fun getMusicDuration(): Int

    //音乐设置
    fun setMusic(music: MusicEntity?)

    //音乐的开始时间
    fun getMusicStartTimeMs(): Int

    //音乐的结束时间
    fun getMusicEndTimeMs(): Int

    //设置音乐音量
    fun setMusicVolume(volume: Float)

    //清空所有状态
    fun clearStatus()

    fun seekMusic(seekPosition: Int)

    fun pauseMusic()

    fun getMusicItem(): MusicItem
    fun setMusicItem(item: MusicItem)
    fun getMusicMediaPlayer(): MediaPlayer?
    fun setMusicMediaPlayer(player: MediaPlayer?)
    fun getVideoPlayer(): VideoPlayer?
    fun setVideoPlayer(player: VideoPlayer?)

    fun release()

    /**
     * Narrow view of the video player that the editor needs: restarting playback and setting its
     * volume.
     */
    interface VideoPlayer {
        fun replay()
        fun setVolume(volume: Float)
    }
}
