/*
 * Holds the chosen music track, its crop window and its volumes, and drives a MediaPlayer and an
 * optional video player from them. Callers hand in the MediaPlayer and video player through
 * setters. setUp fixes the total duration, which setMusic later uses as the default crop end.
 * setMusic loads, loops and prepares the file, and after that seekMusic and pauseMusic act only
 * while musicInit is true. Two shared instances exist, one for video editing and one for image
 * editing.
 */
package com.netease.gl.servicemusic.utils

import android.media.AudioManager
import android.media.MediaPlayer
import com.netease.gl.servicemusic.IMusicEditor
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.servicemusic.bean.MusicItem
import java.io.IOException

class MusicEditor : IMusicEditor {

    private var videoPlayer: IMusicEditor.VideoPlayer? = null
    private var musicMediaPlayer: MediaPlayer? = null
    private var musicItem: MusicItem = MusicItem()
    var musicInit = false
    var totalDuration: Int = 0

    override fun getMusicStartTimeMs(): Int {
        return musicItem.musicStartTimeMs
    }

    override fun getMusicEndTimeMs(): Int {
        return musicItem.musicEndTimeMs
    }

    /**
     * Only forgets the player reference and clears musicInit; the player itself is not stopped or
     * released here.
     */
    override fun release() {
        musicMediaPlayer = null
        musicInit = false
    }

    fun replay() {
        videoPlayer?.replay()
    }

    /**
     * Starts from a fresh MusicItem, dropping any earlier track and volumes; setUp(15000) sets
     * both the crop end and totalDuration to 15000 ms.
     */
    override fun setUp(duration: Int) {
        setMusicItem(MusicItem())
        musicItem.musicEndTimeMs = duration
        totalDuration = duration
    }

    override fun setVideoPlayer(player: IMusicEditor.VideoPlayer?) {
        this.videoPlayer = player
    }

    override fun setMusic(entity: MusicEntity?) {
        musicItem.setMusicEntity(entity)
        // Resets the crop to the full video length, which also restarts the video through replay.
        musicCropChange(0, totalDuration)
        // With no entity or no path, the player is reset and left without a source, so musicInit
        // goes false.
        if (entity == null || entity.filePath.isNullOrEmpty()) {
            musicMediaPlayer?.reset()
            musicInit = false
        } else {
            try {
                musicMediaPlayer?.reset()
                musicMediaPlayer?.setDataSource(entity.filePath)
                musicMediaPlayer?.isLooping = true
                musicMediaPlayer?.prepare()
                musicMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // Set only after prepare succeeds; an IOException skips this and leaves musicInit
                // as it was.
                musicInit = true
                replay()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun setMusicItem(item: MusicItem) {
        this.musicItem = item
    }

    override fun setMusicMediaPlayer(player: MediaPlayer?) {
        this.musicMediaPlayer = player
    }

    override fun musicCropChange(startMs: Int, endMs: Int) {
        musicItem.musicStartTimeMs = startMs
        musicItem.musicEndTimeMs = endMs
        replay()
    }

    override fun seekMusic(positionMs: Int) {
        if (musicInit && musicMediaPlayer != null) {
            // -1 resumes from the current position without seeking
            if (positionMs != -1) {
                musicMediaPlayer?.seekTo(positionMs)
            }
            // Starts only when not already playing, so repeated calls do not restart the track.
            if (musicMediaPlayer?.isPlaying != true) {
                musicMediaPlayer?.start()
            }
        }
    }

    override fun pauseMusic() {
        if (musicInit) {
            musicMediaPlayer?.pause()
        }
    }

    override fun getMusicMediaPlayer(): MediaPlayer? {
        return this.musicMediaPlayer
    }

    override fun getMusicItem(): MusicItem {
        return this.musicItem
    }

    override fun getVideoPlayer(): IMusicEditor.VideoPlayer? {
        return this.videoPlayer
    }

    /**
     * Zero when no player has been set.
     */
    override fun getMusicDuration(): Int {
        return musicMediaPlayer?.duration ?: 0
    }

    override fun setMusicVolume(volume : Float){
        try {
            musicMediaPlayer?.setVolume(volume, volume)
            musicItem.musicVolume = volume
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun setOriginVolume(volume: Float) {
        try {
            videoPlayer?.setVolume(volume)
            musicItem.originVolume = volume
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun clearStatus() {
        musicInit = false
        musicItem.clear()
    }

    companion object{
        /**
         * Separate instances keep the video-editing and image-editing state apart.
         */
        private val videoEditScene = MusicEditor()
        private val imageEditScene = MusicEditor()

        @JvmStatic
        fun getImageScene(): MusicEditor{
            return imageEditScene
        }

        @JvmStatic
        fun getInstance(): MusicEditor{
            return videoEditScene
        }
    }
}
