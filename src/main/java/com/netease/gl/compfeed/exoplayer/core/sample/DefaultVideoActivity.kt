/*
 * Hosts full-screen playback of one feed Media item. onCreate sets the window flags, binds the
 * layout and reads the intent. It then wires the views and listeners and builds a VideoCache from
 * the optional Params. initVideoPlayer configures the player view with that cache, and start hands
 * the cache to a GLVideoPlayer obtained from GLVideoPlayerManager and tied to this activity's
 * lifecycle. Orientation is tracked through a cached Configuration, so the back and full-screen
 * buttons can rotate the screen before finishing. Pause, resume and destroy keep the shared player
 * in step with the activity.
 */
package com.netease.gl.compfeed.exoplayer.core.sample

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityDefaultVedioBinding
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.DefaultCoverView
import com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGesture
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils
import com.netease.gl.compfeed.log.video.IVideoRecorder
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.io.Serializable

open class DefaultVideoActivity : GLActivity() {

    companion object {
        const val videoMediaKey = "key_media"
        const val paramsKey = "key_params"
        private const val TAG = "DefaultVideoActivity"

        /**
         * Casts media to Serializable so it fits Intent.putExtra; parseIntent reads it back
         * through the same Util.d call.
         */
        @JvmStatic
        fun start(context: Context, media: Media) {
            val intent = Intent(context, DefaultVideoActivity::class.java)
            intent.putExtra(Util.d(""), media as Serializable)
            context.startActivity(intent)
        }

        /**
         * Same as the single-argument start, but also stores params; without them initData falls
         * back to Params() defaults.
         */
        @JvmStatic
        fun start(context: Context, media: Media, params: Params) {
            val intent = Intent(context, DefaultVideoActivity::class.java)
            intent.putExtra(Util.d(""), media as Serializable)
            intent.putExtra(Util.d(""), params)
            context.startActivity(intent)
        }
    }

    /**
     * Playback options for one launch; a fromVideoPosition of 0 or less leaves the cache's start
     * position untouched.
     */
    data class Params(
        val fromVideoPosition: Long = 0,
        val mute: Boolean = false,
        val loop: Boolean = true,
        val ignoreNetType: Boolean = true,
        val continuePlaySame: Boolean = true  //同样URL连续播放不重置
    ) : Serializable

    /**
     * Holds the newest Configuration only while its orientation differs from
     * resources.configuration; isPortraitCompat prefers it when non-null.
     */
    private var mCachedResourcesConfiguration: Configuration? = null
    /**
     * Player acquired in start and unbound in onDestroy; null before start runs.
     */
    private var boundPlayer: GLVideoPlayer? = null
    lateinit var videoMedia: Media
    lateinit var mVideoCache: VideoCache

    /**
     * Last scheduled orientation change, kept so it can be cleared before a new request and on
     * destroy.
     */
    private var mRunnable: ActivityUtils.ChangeOrientationRunnable? = null
    var mParams: Params? = null

    private lateinit var binding: ActivityDefaultVedioBinding

    /**
     * Aliases of views inside binding.glVideoPlayer, filled by initView for subclasses.
     */
    var glVideoPlayer: DefaultVideoReceiver? = null
    var coverView: DefaultCoverView? = null
    var gestureView: DefaultGestureView? = null

    /**
     * Must run after parseIntent, because it reads videoMedia and mParams, and after the binding
     * is set. With Params(fromVideoPosition = 5000), contentPosition becomes 5000; with 0 the
     * cache keeps its own position.
     */
    private fun initData() {
        val networkQualityRecorder: IVideoRecorder? = NetworkQualityRecorder.create(this)
        var logger = DefaultPlayerLogger.Builder().videoRecorder(networkQualityRecorder).build()
        val params = mParams ?: Params()
        mVideoCache = VideoCache.Builder()
            .loop(params.loop)
            .mute(params.mute)
            .ignoreNetType(params.ignoreNetType).continuePlaySame(params.continuePlaySame)
            .build(VideoInfo(videoMedia), binding.glVideoPlayer.playerReceiver, logger)
        if (params.fromVideoPosition > 0) {
            mVideoCache.contentPosition = params.fromVideoPosition
        }
        if (mVideoCache != null) {
            initVideoPlayer()
        }
        start()
    }

    private fun initListener() {
        // In landscape a back tap rotates to portrait instead of finishing; only in portrait does
        // it close the activity.
        binding.back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (!hasDealBackPress()) {
                    finish()
                }
            }
        })
        binding.ivBtnFullScreen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                // Toggles between sensor portrait and sensor landscape, based on the current or
                // cached orientation.
                val orientation = if (isPortraitCompat()) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
                requestOrientationAsync(orientation)
            }
        })
    }

    private fun parseIntent() {
        videoMedia = intent.getSerializableExtra(Util.d("")) as Media
        mParams = intent.getSerializableExtra(Util.d("")) as? Params
    }

    /**
     * Clears any pending request first, so mRunnable only ever refers to the most recent one.
     */
    private fun requestOrientationAsync(requestedOrientation: Int) {
        mRunnable?.clear()
        mRunnable = ActivityUtils.requestOrientationAsync(this, requestedOrientation)
    }

    /**
     * requestWindowFeature only works before content is set, which is why onCreate calls this
     * before setContentView.
     */
    @Suppress("DEPRECATION")
    fun asFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Returns a color resource id, not a color value; onCreate passes it to the SDK's
     * setSystemBarColor.
     */
    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    /**
     * Returns true when it has started a rotation to portrait, meaning the caller should not
     * finish; false in portrait.
     */
    fun hasDealBackPress(): Boolean {
        var hasDeal = false
        if (!isPortraitCompat()) {
            requestOrientationAsync(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            hasDeal = true
        }
        return hasDeal
    }

    /**
     * When no orientation change is pending in the cache, it falls back to asking ActivityUtils
     * about the activity itself.
     */
    fun isPortraitCompat(): Boolean = mCachedResourcesConfiguration?.let {
        ActivityUtils.isPortrait(it)
    } ?: ActivityUtils.isPortrait(this)

    /**
     * Needs mVideoCache to exist already, so it is called from initData after the cache is built.
     * Duration, position and prepare state are passed on to playerGestureImp. Double tap returns
     * false, so it is not consumed, and long press and progress changes do nothing.
     */
    @OptIn(UnstableApi::class)
    open fun initVideoPlayer() {
        binding.glVideoPlayer.setShutterBackgroundColor(Color.TRANSPARENT)
        binding.glVideoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        binding.glVideoPlayer.setVideoCache(mVideoCache)
        binding.glVideoPlayer.gestureView.visibility = View.VISIBLE
        binding.glVideoPlayer.getGestureView().setEnableSingeTagUp(true)
        binding.glVideoPlayer.gestureView.initPlayerGesture(object : PlayerGesture {
            override fun getDuration(): Long {
                return binding.glVideoPlayer.playerGestureImp.duration
            }

            override fun getPosition(): Long {
                return binding.glVideoPlayer.playerGestureImp.position
            }

            override fun handleDoubleTap(event: MotionEvent?): Boolean {
                return false
            }

            override fun handleLongPress() {
            }

            override fun handleModifyProgress(progress: Long) {
            }

            override fun handleSingleTapUp(event: MotionEvent?): Boolean {
                // A single tap toggles playback; the videoStatus overlay is shown while paused and
                // hidden while playing.
                if (isPlaying()) {
                    binding.glVideoPlayer.pause()
                    binding.videoStatus.visibility = View.VISIBLE

                } else {
                    binding.glVideoPlayer.play()
                    binding.videoStatus.visibility = View.GONE

                }
                return true
            }

            override fun isVideoPrepare(): Boolean {
                return binding.glVideoPlayer.playerGestureImp.isVideoPrepare
            }

            override fun onContinueEvent() {
                binding.glVideoPlayer.playerGestureImp.onContinueEvent()
            }

        })
        // The control view is initialized before the bottom progress bar inside it is made
        // visible.
        binding.glVideoPlayer.coverView.initControlView()
        binding.glVideoPlayer.coverView.findViewById<View>(R.id.control_b_progress)
            .visibility = View.VISIBLE
    }

    /**
     * Only copies references; the player itself is configured later in initVideoPlayer.
     */
    open fun initView() {
        //播放器
        glVideoPlayer = binding.glVideoPlayer
        gestureView = glVideoPlayer?.gestureView
        coverView = glVideoPlayer?.coverView
    }

    override fun onBackPressed() {
        if (!hasDealBackPress()) {
            finish()
        }
    }

    /**
     * If the new orientation differs from resources.configuration, it is cached for
     * isPortraitCompat; if they match, the cache is cleared. The full-screen icon is then chosen
     * from the resulting orientation: the checkout icon for portrait, the exit icon for landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation != newConfig.orientation) {
            mCachedResourcesConfiguration = newConfig
        } else {
            mCachedResourcesConfiguration = null
        }
        if (this.isPortraitCompat()) {
            binding.ivBtnFullScreen.setImageResource(R.drawable.ic_control_checkout_screen)
        } else {
            binding.ivBtnFullScreen.setImageResource(R.drawable.ic_control_exit_screen)
        }
    }

    fun isPause(): Boolean {
        return binding.glVideoPlayer.isPause()
    }

    fun isPlaying(): Boolean {
        return binding.glVideoPlayer.isPlaying()
    }

    /**
     * Order matters: fullscreen flags before super and setContentView, binding before parseIntent
     * and initView, and initData last because it starts playback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.asFullscreen()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_default_vedio)
        Sdks.serviceShortVideoSdk.setSystemBarColor(this, getStatusBarColor())
        parseIntent()
        initView()
        initListener()
        initData()
    }

    /**
     * Drops the pending rotation and unbinds the shared player from this lifecycle owner before
     * stopping and releasing the view's player.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRunnable?.clear()
        boundPlayer?.unbindLifecycleOwner(this)
        boundPlayer = null
        binding.glVideoPlayer?.let {
            it.stop()
            it.release()
        }
    }

    /**
     * Logs the play state and position, then pauses only if the player was actually playing.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.i(Util.d(""), Util.d("") + binding.glVideoPlayer.isPlaying() + Util.d("") + binding.glVideoPlayer.getCurrentPosition())
        if (binding.glVideoPlayer.isPlaying) {
            binding.glVideoPlayer.pause()
            LogUtil.i(Util.d(""), Util.d(""))
        }
    }

    /**
     * A paused player is first restored with true, then play is called if it is still not playing.
     * The status overlay is hidden because playback is expected to continue.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.i(Util.d(""), Util.d("") + binding.glVideoPlayer.isPause() + Util.d("") + binding.glVideoPlayer.isPlaying() + Util.d("") + binding.glVideoPlayer.getCurrentPosition())
        if (binding.glVideoPlayer.isPause) {
            LogUtil.i(Util.d(""), Util.d(""))
            binding.glVideoPlayer.restore(true)
        }
        if (!binding.glVideoPlayer.isPlaying) {
            LogUtil.i(Util.d(""), Util.d(""))
            binding.glVideoPlayer.play()
        }
        binding.videoStatus.visibility = View.GONE
        LogUtil.i(Util.d(""), Util.d(""))
    }

    /**
     * color is a resource id resolved with the application context. Translucent status is cleared
     * and layout is extended under the status bar so the bar color shows over the content.
     */
    fun setSystemBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(AppProfile.getContext(), color)
    }

    /**
     * Logs the URL, start position and mute flag. It then gets a player from GLVideoPlayerManager
     * keyed by this activity's hashCode, binds it from ON_CREATE and starts it with mVideoCache.
     */
    open fun start() {
        LogUtil.i(Util.d(""), Util.d("") + videoMedia.url + Util.d("") + (mParams?.fromVideoPosition ?: 0L) + Util.d("") + mParams?.mute)
        binding.videoStatus.visibility = View.GONE
        boundPlayer = GLVideoPlayerManager.getIdleInstanceOrHijackOne(this.hashCode())
        boundPlayer?.bindLifecycleOwner(this, Lifecycle.Event.ON_CREATE)
        boundPlayer?.startVideo(mVideoCache)
    }
}
