/*
 * Ties a video container, its GLVideoView and a GLVideoController together so one video plays at a
 * time inside a pager. startVideo locks pager sliding, loads or rewinds the video and reveals the
 * container. stopVideo hides the container, restores the saved slidable flag and remembers the
 * position. The container's visibility is the shared state: onBackPressed, pause and resume act
 * only while it is VISIBLE. pause saves the position and suspends, and resume seeks back to it.
 */
package com.netease.gl.servicemedia.media.video

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed

/**
 * GLVideoCoordinator: 用户管理视频和点击、视频滑动、触屏滑动的事件处理
 */
class GLVideoCoordinator(
    private val videoContainer: View,
    private val glVideoView: GLVideoView,
    private val glVideoController: GLVideoController
) {

    /**
     * Pager whose swiping is turned off while a video plays; when it is null, the slide locking is
     * skipped.
     */
    var viewPagerFixed: ViewPagerFixed? = null
    /**
     * Position captured by pause and restored by resume.
     */
    private var currentPlayPosition = 0
    /**
     * Compared by identity, not equality, to decide whether a new path must be loaded.
     */
    private var currentVideo: YixinMedia? = null
    /**
     * Captured by stopVideo only while playing, and used when the same video object is started
     * again.
     */
    private var lastSeekPosition = 0
    /**
     * Slidable value saved by startVideo and put back by stopVideo; it is true when there is no
     * pager.
     */
    private var lastSlideState = true

    /**
     * Stays true until the first MEDIA_INFO_VIDEO_RENDERING_START event, and until then startVideo
     * keeps the container INVISIBLE.
     */
    private var isFirstTimePlay = true

    init {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 116527, arrayOf(), Void.TYPE).isSupported) return
        glVideoView.setMediaController(glVideoController)
        glVideoView.setPlayLoop(true)
        glVideoView.setOnTouchListener { view, event ->
            PatchProxy.proxy(arrayOf(view, event), this, changeQuickRedirect, false, 116533, arrayOf(View::class.java, MotionEvent::class.java), java.lang.Boolean.TYPE).let {
                if (it.isSupported) {
                    return@setOnTouchListener it.result as Boolean
                }
            }
            // Only ACTION_UP acts: a tap shows a hidden controller and a tap while it shows stops
            // the video; returning true consumes every event of the gesture.
            if (event.action == MotionEvent.ACTION_UP) {
                if (!glVideoController.isShowing) {
                    glVideoController.show()
                } else {
                    stopVideo()
                }
            }
            return@setOnTouchListener true
        }
        glVideoView.setOnInfoListener { player, what, extra ->
            PatchProxy.proxy(arrayOf(player, what, extra), this, changeQuickRedirect, false, 116534, arrayOf(MediaPlayer::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), java.lang.Boolean.TYPE).let {
                if (it.isSupported) {
                    return@setOnInfoListener it.result as Boolean
                }
            }
            // Only the first rendering start reveals the container here; later plays rely on the
            // delayed post in startVideo. Returning true marks the info event as handled.
            if (isFirstTimePlay && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                isFirstTimePlay = false
                videoContainer.visibility = View.VISIBLE
                true
            } else {
                false
            }
        }
        // Controller clicks are only passed on to click tracking.
        glVideoController.setOnClickListener(VideoControllerClickListener)
    }

    fun onBackPressed(): Boolean {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 116530, arrayOf(), java.lang.Boolean.TYPE).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        // Back is consumed only while the video is showing, and it stops playback instead of
        // leaving the screen.
        if (videoContainer.visibility == View.VISIBLE) {
            stopVideo()
            return true
        }
        return false
    }

    fun pause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 116532, arrayOf(), Void.TYPE).isSupported) return
        if (videoContainer.visibility == View.VISIBLE) {
            // The position is read before suspend so that resume can seek back to it.
            currentPlayPosition = glVideoView.currentPosition
            glVideoView.suspend()
        }
    }

    fun resume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 116531, arrayOf(), Void.TYPE).isSupported) return
        if (videoContainer.visibility == View.VISIBLE) {
            glVideoView.seekTo(currentPlayPosition)
            glVideoView.resume()
        }
    }

    fun startVideo(video: YixinMedia?) {
        if (PatchProxy.proxy(arrayOf(video), this, changeQuickRedirect, false, 116528, arrayOf(YixinMedia::class.java), Void.TYPE).isSupported) return
        if (video == null) return
        // The current flag is saved before locking so that stopVideo can restore it.
        lastSlideState = viewPagerFixed?.slidable ?: true //暂停slide
        viewPagerFixed?.slidable = false
        // Same object: keep the loaded source and seek to where stopVideo left off. A different
        // object, even one with an equal path, is reloaded.
        val isNewUrl = currentVideo !== video //当相同，则忽略URL
        currentVideo = video
        if (isNewUrl) {
            glVideoView.setVideoPath(video.path)
        } else {
            //恢复定位
            glVideoView.seekTo(lastSeekPosition)
        }
        // First play: the container stays invisible until render-start arrives. Later plays: it is
        // shown after 250 ms, whatever the render state.
        if (isFirstTimePlay) {
            videoContainer.visibility = View.INVISIBLE
        } else {
            videoContainer.postDelayed({
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 116535, arrayOf(), Void.TYPE).isSupported) return@postDelayed
                videoContainer.visibility = View.VISIBLE
            }, 250)
        }
        glVideoView.start()
    }

    fun stopVideo() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 116529, arrayOf(), Void.TYPE).isSupported) return
        glVideoController.hide()
        videoContainer.visibility = View.GONE
        viewPagerFixed?.slidable = lastSlideState //关闭视频，恢复slidable
        // The position is saved only while playing, so stopping a paused video keeps the earlier
        // lastSeekPosition.
        if (glVideoView.isPlaying) {
            lastSeekPosition = glVideoView.currentPosition
            glVideoView.pause()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
