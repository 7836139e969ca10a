/*
 * Playback contract: prepare from a path or a MusicEntity, then start, pause, stop or release, and
 * set the volume.
 */
package com.netease.gl.servicemusic

import com.netease.gl.servicemusic.bean.MusicEntity

interface IMediaPlayerManager {
    fun prepare(filePath: String)
    fun prepare(entity: MusicEntity)
    fun start()
    fun pause()
    fun stop()
    fun release()
    fun setMusicVolume(value: Float)
}
