/*
 * Shows a Media item's video full-screen on top of DefaultVideoActivity. The companion start
 * methods put the media, and optionally Params, into an Intent. initVideoPlayer configures
 * glVideoPlayer and connects the gesture view to a PlayerGesture adapter; that adapter forwards
 * seeks and queries to the player's playerGestureImp and toggles the cover's controls on single
 * tap. start() takes a player from GLVideoPlayerManager and seeks to any saved start position. On
 * destroy, the URL and position are posted as a VideoResumeEvent, and volume keys unmute the
 * player and post a VideoVolumeChangeEvent.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGesture
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoActivity
import com.netease.gl.compfeed.game.event.VideoResumeEvent
import com.netease.gl.compfeed.game.event.VideoVolumeChangeEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

class U5MapDetailVideoActivity : DefaultVideoActivity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context, media: Media) {
            // When PatchProxy reports the call as supported, the body below is skipped and the
            // method returns early; most methods in these files open with this guard.
            if (PatchProxy.proxy(arrayOf(context, media), this, changeQuickRedirect, false, 26692, arrayOf(Context::class.java, Media::class.java), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, U5MapDetailVideoActivity::class.java).apply {
                // The cast to Serializable throws ClassCastException at launch if Media does not
                // implement it.
                putExtra(Util.d(""), media as java.io.Serializable)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, media: Media, params: DefaultVideoActivity.Params) {
            if (PatchProxy.proxy(arrayOf(context, media, params), this, changeQuickRedirect, false, 26693, arrayOf(Context::class.java, Media::class.java, DefaultVideoActivity.Params::class.java), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, U5MapDetailVideoActivity::class.java).apply {
                putExtra(Util.d(""), media as java.io.Serializable)
                putExtra(Util.d(""), params)
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26681, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Base view setup runs first; initFullScreen then uses its findViewById result as
        // non-null, so the layout must contain iv_btn_full_screen by this point.
        super.initView()

        initFullScreen()
    }

    override fun initVideoPlayer() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26682, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        glVideoPlayer?.setShutterBackgroundColor(Color.TRANSPARENT)
        glVideoPlayer?.setResizeMode(0)
        glVideoPlayer?.setVideoCache(mVideoCache)
        gestureView?.visibility = View.VISIBLE
        gestureView?.setEnableSingeTagUp(true)
        // Each query below falls back to false or 0 when glVideoPlayer or its playerGestureImp is
        // null, so gestures before the player exists do nothing.
        gestureView?.initPlayerGesture(object : PlayerGesture {

            override fun onContinueEvent() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26698, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                glVideoPlayer?.playerGestureImp?.onContinueEvent()
            }

            override fun handleModifyProgress(position: Long) {
                if (PatchProxy.proxy(arrayOf(java.lang.Long.valueOf(position)), this, changeQuickRedirect, false, 26695, arrayOf(java.lang.Long.TYPE), Void.TYPE).isSupported) {
                    return
                }
                // The position passed in by the gesture view goes straight to the player with no
                // clamping here.
                glVideoPlayer?.seekTo(position)
            }

            override fun isVideoPrepare(): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26699, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                return glVideoPlayer?.playerGestureImp?.isVideoPrepare() ?: false
            }

            // Double tap and long press are ignored; returning false leaves the double tap
            // unconsumed.
            override fun handleDoubleTap(event: MotionEvent?): Boolean {
                return false
            }

            override fun handleLongPress() {
            }

            override fun handleSingleTapUp(event: MotionEvent?): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 26694, arrayOf(MotionEvent::class.java), Boolean::class.java)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Toggles the control overlay without consuming the tap.
                if (coverView?.isControlVisible() == true) {
                    coverView?.setControlVisible(false)
                    // Raising elevation to 1 while the controls show draws the cover above sibling
                    // views at elevation 0; hiding the controls drops it back.
                    coverView?.elevation = 0f
                } else {
                    coverView?.setControlVisible(true)
                    coverView?.elevation = 1f
                }
                return false
            }

            override fun getPosition(): Long {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26697, arrayOf<Class<*>>(), Long::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Long
                }
                return glVideoPlayer?.playerGestureImp?.position ?: 0
            }

            override fun getDuration(): Long {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26696, arrayOf<Class<*>>(), Long::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Long
                }
                return glVideoPlayer?.playerGestureImp?.duration ?: 0
            }
        })
        coverView?.initControlView()
        // The cover keeps its progress bar but hides its own full-screen toggle, in line with
        // initFullScreen hiding iv_btn_full_screen.
        coverView?.findViewById<View>(R.id.control_b_progress)?.visibility = View.VISIBLE
        coverView?.findViewById<View>(R.id.control_rb_full_screen)?.visibility = View.GONE
        coverView?.setShowStatusIcon(false)
        coverView?.setCoverVisible(false)
        // Both time labels are set to white after initControlView has set up the control views.
        coverView?.findViewById<TextView>(R.id.control_duration)?.setTextColor(ContextCompat.getColor(this, R.color.white))
        coverView?.findViewById<TextView>(R.id.control_total_duration)?.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26687, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The event is posted before super.onDestroy releases anything, so the position is still
        // readable; with no player it falls back to 0. For example, leaving at position 42000
        // posts (url, 42000).
        EventbusUtil.post(VideoResumeEvent(mVideoCache?.videoUrl, glVideoPlayer?.currentPosition ?: 0))
        super.onDestroy()
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26683, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The player is looked up by this activity's hashCode; an idle instance is reused or
        // another is taken over, and it starts playing mVideoCache.
        GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode()).startVideo(mVideoCache)
        // Only a positive start position triggers a seek; for example, 15000 seeks to 15000, while
        // null params or 0 play from the start.
        val fromVideoPosition = mParams?.fromVideoPosition ?: 0
        if (fromVideoPosition > 0) {
            glVideoPlayer?.seekTo(fromVideoPosition)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(keyCode), event), this, changeQuickRedirect, false, 26684, arrayOf(Integer.TYPE, KeyEvent::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Volume keys also fall through to super, so the normal volume handling still runs; both
        // branches return super's result.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                onVolumeChanged()
                super.onKeyDown(keyCode, event)
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    private fun onVolumeChanged() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26685, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Up and down both unmute. The posted event carries no data, so listeners learn only that
        // a volume key was pressed.
        glVideoPlayer?.mute(false)
        EventbusUtil.post(VideoVolumeChangeEvent())
    }

    private fun initFullScreen() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26686, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        findViewById<View>(R.id.iv_btn_full_screen).visibility = View.GONE
    }
}
