package com.netease.gl.serviceshortvideo

/**
 * 播放器接口
 */
interface VideoPlayer {

    /**
     * 初始化播放器
     */
    fun initPlayer()

    /**
     * 启动播放
     */
    fun startPlayer()

    /**
     * 暂停播放
     */
    fun pausePlayer()

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean

    /**
     * 获取当前播放位置
     */
    fun getPlayerCurrentPosition(): Int

    /**
     * 设置播放位置,
     */
    fun seekToPosition(position: Long, startWhenReady: Boolean = true)


    /**
     * 释放播放器
     */
    fun releasePlayer()

    /**
     * 开启帧预览模式
     */
    fun enableFramePreviewMode()

    /**
     * 设置播放速度
     */
    fun setPlaySpeed(speed: Float)

    /**
     * 获取视频长度
     */
    fun getDuration(): Int

}
